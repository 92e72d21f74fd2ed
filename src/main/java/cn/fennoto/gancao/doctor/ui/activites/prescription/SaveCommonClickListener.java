package cn.fennoto.gancao.doctor.ui.activites.prescription;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.prefs.DoctorPrefs;

/**
 * "OK" of the name-the-prescription dialog in OpenPrescriptionActivity: the rows are saved as a
 * common prescription under the typed name (/prescript/create); the reply's message reaches
 * showMessage.
 */
public class SaveCommonClickListener implements DialogInterface.OnClickListener {
    private final OpenPrescriptionActivity activity;
    private final View dialogLayout;

    public SaveCommonClickListener(OpenPrescriptionActivity activity, View dialogLayout) {
        this.activity = activity;
        this.dialogLayout = dialogLayout;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EditText input = (EditText) dialogLayout.findViewById(R.id.input);
        activity.prescriptionPresenter.queryPrescriptions(DoctorPrefs.getDid(activity),
                input.getText().toString(), activity.buildPrescriptionJson());
    }
}
