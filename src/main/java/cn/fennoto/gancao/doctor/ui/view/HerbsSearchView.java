/*
 * Single callback that hands a screen a HerbsSearch result.
 */
package cn.fennoto.gancao.doctor.ui.view;

import cn.fennoto.gancao.doctor.models.entity.HerbsSearch;
import cn.fennoto.gancao.doctor.ui.common.BaseView;

public interface HerbsSearchView extends BaseView {
    void showHerbsSearch(HerbsSearch mHerbsSearch);
}
