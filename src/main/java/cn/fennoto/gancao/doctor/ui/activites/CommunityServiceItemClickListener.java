package cn.fennoto.gancao.doctor.ui.activites;

import android.view.View;
import android.view.ViewGroup;

import cn.fennoto.gancao.doctor.models.entity.CommunityService;
import cn.fennoto.gancao.doctor.ui.adapter.OnItemClickListener;

/**
 * A tap on a service order opens its chat: the order's patient fields are put on the screen
 * first, as startChat reads them from there. The chat can be written to while time is left.
 */
public class CommunityServiceItemClickListener implements OnItemClickListener {
    private final CommunityServiceActivity activity;

    public CommunityServiceItemClickListener(CommunityServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, Object item, int position) {
        CommunityService.Data data = (CommunityService.Data) item;
        activity.nickname = data.getU_nickname();
        activity.sex = "1".equals(data.getGender()) ? "男" : "女";
        activity.age = data.getU_age();
        activity.bbsId = data.getDid_bbs();
        activity.easemobOrderId = data.getOrderid_easemob();
        if (data.getDoctor_is_replay() != null) {
            activity.doctorReplayFlag = data.getDoctor_is_replay();
        }
        int chatable = data.getTimeleft() > 0 ? CommunityServiceActivity.STATE_OPEN : CommunityServiceActivity.STATE_CLOSED;
        activity.startChat(data.getUser_easename(), data.getOrderid(), CommunityServiceAdapter.modelType(data), chatable);
    }

    @Override
    public boolean onItemLongClick(ViewGroup parent, View view, Object item, int position) {
        return false;
    }
}
