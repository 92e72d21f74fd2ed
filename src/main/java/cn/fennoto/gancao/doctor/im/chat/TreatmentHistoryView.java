/*
 * Opens the treatment detail screen for the first entry of a treatment-history result, passing it
 * as the "data" extra; an empty list opens nothing. Token errors are handed to
 * BaseActivity.tokenError, and loading and error callbacks are ignored.
 */
package cn.fennoto.gancao.doctor.im.chat;

import android.content.Intent;

import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.entity.TMHistory;
import cn.fennoto.gancao.doctor.ui.activites.TreatmentDetailActivity;
import cn.fennoto.gancao.doctor.ui.common.BaseActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;

class TreatmentHistoryView implements DataView<TMHistory> {
    final ChatActivity chatActivity;

    TreatmentHistoryView(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void setData(TMHistory tmHistory) {
        // getData() must be non-null here, because isEmpty is called on it directly.
        if (tmHistory.getData().isEmpty()) {
            return;
        }
        Intent intent = new Intent(chatActivity, TreatmentDetailActivity.class);
        // Only the first entry is passed, and the rest of the history list is not sent to the
        // detail screen.
        intent.putExtra("data", tmHistory.getData().get(0));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        chatActivity.startActivity(intent);
    }

    @Override
    public void showLoading() {
        // do nothing
    }

    @Override
    public void hideLoading() {
        // do nothing
    }

    @Override
    public void showError(String msg) {
        // do nothing
    }

    @Override
    public void tokenError(Base base) {
        BaseActivity.tokenError(chatActivity, base);
    }
}
