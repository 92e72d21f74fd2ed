package cn.fennoto.gancao.doctor.ui.activites;

import cn.fennoto.gancao.doctor.models.entity.TMHistory;

/**
 * Order detail of TreatmentDetailActivity: the first record becomes the screen's order, which
 * every button then reads, and is drawn.
 */
public class DetailCallback2 extends ScreenCallback<TreatmentDetailActivity, TMHistory> {

    public DetailCallback2(TreatmentDetailActivity activity) {
        super(activity);
    }

    @Override
    public void setData(TMHistory history) {
        if (history.getData() != null && history.getData().size() > 0) {
            activity.data = history.getData().get(0);
            activity.showDetail(activity.data);
        }
    }
}
