/*
 * Bottom sheet dialog that lets the doctor pick one patient from a ListRecipel and hands the
 * choice to a ConfirmListener. Callers chain newInstance with a fragment manager, then setRecipel
 * and setConfirmListener, then showDialog. setRecipel must run before the view is built, because
 * initViews passes the patients list to the adapter. The height, dim amount and outside-cancel
 * flag are written to the saved state and read back in onCreate, while the patient list and the
 * listener live only in fields.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.ListRecipel;
import cn.fennoto.gancao.doctor.models.entity.ListRecipelData;
import cn.fennoto.gancao.doctor.ui.adapter.RecipelSelectAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 开处方 选择患者对话框
 */
public class PatientDialogFragment extends BottomDialogFragment2 implements View.OnClickListener {
    private static final String KEY_BOTTOM_HEIGHT = "bottom_height";
    private static final String KEY_BOTTOM_DIM = "bottom_dim";
    private static final String KEY_BOTTOM_CANCEL_OUTSIDE = "bottom_cancle_outside";

    @Bind(R.id.btnConfirm)
    Button btnConfirm;
    @Bind(R.id.tvTittle)
    TextView tvTittle;
    @Bind(R.id.rlCancle)
    RelativeLayout rlCancle;

    @Bind(R.id.listview)
    ListView mListview;

    private RecipelSelectAdapter patientAdapter;
    private List<ListRecipelData> patients;
    /**
     * These defaults come from the base class getters when the fragment is constructed;
     * setBottomHeight or a restored state can replace them.
     */
    private int bottomHeight = super.getBottomHeight();
    private float bottomDim = super.getDimAmount();
    private boolean bottomCancelOutside = super.isCancelOutside();
    private String title;
    public ConfirmListener confirmListener;
    private FragmentManager fragmentManager;
    /**
     * Stays null until a row is tapped.
     */
    private ListRecipelData selectedPatient;
    private boolean flag;


    public static PatientDialogFragment newInstance(FragmentManager fragmentManager) {
        PatientDialogFragment fragment = new PatientDialogFragment();
        fragment.setFragmentManager(fragmentManager);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Values are restored only after a recreation; a fresh fragment keeps its field values.
        if (savedInstanceState != null) {
            bottomHeight = savedInstanceState.getInt(KEY_BOTTOM_HEIGHT);
            bottomDim = savedInstanceState.getFloat(KEY_BOTTOM_DIM);
            bottomCancelOutside = savedInstanceState.getBoolean(KEY_BOTTOM_CANCEL_OUTSIDE);
        }
    }

    @Override
    public void bindView(View v) {
        ButterKnife.bind(this, v);
        initViews();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(KEY_BOTTOM_HEIGHT, bottomHeight);
        outState.putFloat(KEY_BOTTOM_DIM, bottomDim);
        outState.putBoolean(KEY_BOTTOM_CANCEL_OUTSIDE, bottomCancelOutside);
        super.onSaveInstanceState(outState);
    }

    private void initViews() {
        tvTittle.setText("选择患者");
        btnConfirm.setOnClickListener(this);
        rlCancle.setOnClickListener(this);

        patientAdapter = new RecipelSelectAdapter(getActivity(), this.patients);
        patientAdapter.setListener(new RecipelSelectAdapter.OnRecipelCheckedListener() {
            @Override
            public void click(int position) {
                // Clearing every row's flag before setting the tapped one keeps exactly one
                // patient marked.
                selectedPatient = patients.get(position);
                for (int i = 0; i < patients.size(); i++) {
                    patients.get(i).setSelect(false);
                }
                patients.get(position).setSelect(true);
                patientAdapter.notifyDataSetChanged();
            }
        });
        mListview.setAdapter(patientAdapter);
        if (!TextUtils.isEmpty(title)) {
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnConfirm: {//确定
                // The dialog closes before the listener runs; selectedPatient is passed as it is,
                // which is null when no row was tapped.
                dismissDialog();
                if (confirmListener != null) {
                    confirmListener.onPatientConfirm(selectedPatient);
                }
                break;
            }
            case R.id.rlCancle: {//取消
                dismissDialog();
                break;
            }
        }
    }

    /**
     * Overrides the base height so that the value set here or restored from state is the one used.
     */
    @Override
    public int getBottomHeight() {
        return this.bottomHeight;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_patient;
    }

    /**
     * Uses the manager given to newInstance or setFragmentManager.
     */
    public BottomDialogFragment2 showDialog() {
        show(fragmentManager);
        return this;
    }

    public PatientDialogFragment setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    public PatientDialogFragment setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    public PatientDialogFragment setBottomHeight(int bottomHeight) {
        this.bottomHeight = bottomHeight;
        return this;
    }

    public PatientDialogFragment setTitle(String title) {
        this.title = title;
        return this;
    }

    public PatientDialogFragment setRecipel(ListRecipel recipel) {
        // Each call starts a new list, and null or empty data leaves it empty. The ListRecipelData
        // objects are shared with recipel, so selection flags set in the dialog also show up
        // there.
        this.patients = new ArrayList<>();
        if (recipel.getData() != null && recipel.getData().size() > 0) {
            this.patients.addAll(recipel.getData());
        }
        return this;
    }

    public interface ConfirmListener {
        void onPatientConfirm(ListRecipelData patient);
    }
}
