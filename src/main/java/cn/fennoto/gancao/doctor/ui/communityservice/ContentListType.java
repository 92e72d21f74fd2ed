package cn.fennoto.gancao.doctor.ui.communityservice;

import cn.fennoto.gancao.doctor.models.entity.CommunityAdviseContent;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson type of the herb list (content JSON) of a community advice prescription.
 */
public class ContentListType extends TypeToken<List<CommunityAdviseContent>> {
    public ContentListType(CommunityAdviseDetail activity) {
    }
}
