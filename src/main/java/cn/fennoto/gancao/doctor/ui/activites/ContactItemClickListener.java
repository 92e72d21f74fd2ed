package cn.fennoto.gancao.doctor.ui.activites;

import android.view.View;
import android.widget.AdapterView;

import cn.fennoto.gancao.doctor.models.entity.UserContact;

/**
 * A patient picked from the name dropdown of AddPatientActivity: name, age and gender are taken
 * from that patient and the dropdown closes.
 */
public class ContactItemClickListener implements AdapterView.OnItemClickListener {
    private final AddPatientActivity activity;
    private final UserContact contact;

    public ContactItemClickListener(AddPatientActivity activity, UserContact contact) {
        this.activity = activity;
        this.contact = contact;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        UserContact.Data data = contact.getData().get(position);
        activity.mName.setText(data.getRealname());
        activity.et_age.setText(data.getAge());
        if ("1".equals(data.getGender())) {
            activity.man.setChecked(true);
        } else {
            activity.woman.setChecked(true);
        }
        if (activity.dropDownWindow != null) {
            activity.dropDownWindow.dismiss();
        }
    }
}
