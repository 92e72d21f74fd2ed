/*
 * Shows a fragment with two buttons that hand their actions to the hosting MedicineDetailActivity.
 * One sends a code through App and then opens the complete info; the other asks the activity to
 * confirm a delete. The view is inflated once and reused on later onCreateView calls.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.TMHistory;
import cn.fennoto.gancao.doctor.ui.common.BaseFragment;
import cn.fennoto.gancao.doctor.ui.medicine_revision.MedicineDetailActivity;

@SuppressLint("ValidFragment")
public class InvalidFragment extends BaseFragment implements View.OnClickListener {


    private TMHistory.Data data;
    private Context context;
    private View rootView;
    MedicineDetailActivity detailActivity;

    private Button deleteButton;

    public InvalidFragment(TMHistory.Data data){
        this.data = data;
    }

    @Bind(R.id.btnVisit)
    Button btnVisit;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // On a repeat call, the cached view is detached from its old parent so it can be returned
        // and attached again. Binding, the delete-button lookup and the listeners are set up only
        // on the first inflation.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_invlid, container, false);
            ButterKnife.bind(this,rootView);
            deleteButton = (Button)rootView.findViewById(R.id.btnDel);
            // This cast throws ClassCastException unless the host activity is a
            // MedicineDetailActivity.
            detailActivity = (MedicineDetailActivity) getActivity();
            bindListeners();
        }
        return rootView;
    }

    private void bindListeners() {
        btnVisit.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnVisit:
                // Sends code "046" with an empty attribute before opening the complete info.
                App.getInstance().sendCodeAndAttrs("046","");
                detailActivity.openCompleteInfo();
                break;
            case R.id.btnDel:
                detailActivity.confirmDelete();
                break;
        }
    }
}
