/*
 * Shows a deleted prescription with two actions, delete and visit, both handled by the host
 * MedicineDetailActivity. onCreateView inflates and caches the layout once, binds btnVisit and
 * looks up the delete button by id. It then registers this fragment as the click listener for both
 * buttons.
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

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.TMHistory;
import cn.fennoto.gancao.doctor.ui.common.BaseFragment;
import cn.fennoto.gancao.doctor.ui.medicine_revision.MedicineDetailActivity;

@SuppressLint("ValidFragment")
public class DeletedFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.btnVisit)
    Button btnVisit;
    /**
     * Found with findViewById rather than bound, so unbind does not clear it.
     */
    private Button deleteButton;
    private TMHistory.Data data;
    private View rootView;
    private Context context;
    MedicineDetailActivity activity;

    @SuppressLint("ValidFragment")
    public DeletedFragment(TMHistory.Data data) {
        this.data = data;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The reused view is detached from its previous parent before being returned; listeners
        // are set only once, on the first inflate.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_deleted, container, false);
            ButterKnife.bind(this, rootView);
            deleteButton = (Button) rootView.findViewById(R.id.btnDelet);
            // Requires the host to be a MedicineDetailActivity; the cast fails otherwise.
            activity = (MedicineDetailActivity) getActivity();
            setupListeners();
        }
        return rootView;
    }

    private void setupListeners() {
        btnVisit.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {
        // Delete asks the host to confirm and visit opens the complete information; any other id
        // is ignored.
        switch (v.getId()) {
            case R.id.btnDelet:
                activity.confirmDelete();
                break;
            case R.id.btnVisit:
                activity.openCompleteInfo();
                break;
            default:
                break;
        }
    }
}
