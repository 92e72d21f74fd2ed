/*
 * Single setData callback through which a screen receives a ContentStorageJudge result.
 */
package cn.fennoto.gancao.doctor.ui.view;

import cn.fennoto.gancao.doctor.models.entity.ContentStorageJudge;
import cn.fennoto.gancao.doctor.ui.common.BaseView;

public interface ContentStorageJudgeView extends BaseView {
    void setData(ContentStorageJudge mContentStorageJudge);
}
