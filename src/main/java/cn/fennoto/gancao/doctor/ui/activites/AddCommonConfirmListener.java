/*
 * Handles OK on the dialog whose entry view holds the name field. It reads the typed name, builds
 * the prescription JSON from the activity, and passes both with 3 to the activity's
 * prescriptionPresenter.save. Success shows a confirmation alert, and an error shows its message
 * through the activity.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.Callback;
import cn.fennoto.gancao.doctor.models.entity.Ticket;

/**
 * "OK" of the save-as-common-prescription dialog in AddMedicineActivity: the rows are saved under
 * the typed name and a confirmation is shown.
 */
public class AddCommonConfirmListener implements DialogInterface.OnClickListener {
    private final AddMedicineActivity activity;
    /**
     * The dialog's content view. R.id.input is looked up in it on each click and is not cached.
     */
    private final View entryView;

    public AddCommonConfirmListener(AddMedicineActivity activity, View entryView) {
        this.activity = activity;
        this.entryView = entryView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EditText input = (EditText) entryView.findViewById(R.id.input);
        // The name goes to the presenter exactly as typed. Nothing here rejects an empty name.
        activity.prescriptionPresenter.save(activity.buildPrescriptionJson(), input.getText().toString(), 3,
                new Callback<Ticket>() {
                    @Override
                    public void onSuccess(Ticket data) {
                        new AlertDialog.Builder(activity).setTitle("已添加到常用药方列表")
                                .setPositiveButton("确定", null).show();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // getMessage may be null, and it is handed to showError unchanged.
                        activity.showError(e.getMessage());
                    }
                });
    }
}
