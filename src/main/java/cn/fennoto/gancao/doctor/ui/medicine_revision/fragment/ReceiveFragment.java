/*
 * Shows receiver details and two navigation buttons for a TMHistory.Data record. When the record's
 * pay_on_source is "1", the receiver's name, phone and address are filled in. The buttons call the
 * host MedicineDetailActivity to open logistics or complete info. Views come partly from
 * ButterKnife and partly from findViewById, all during the one-time inflation in onCreateView.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.TMHistory;
import cn.fennoto.gancao.doctor.ui.common.BaseFragment;
import cn.fennoto.gancao.doctor.ui.medicine_revision.MedicineDetailActivity;

/**
 * The lint suppression covers the constructor that takes the data record instead of using a
 * no-argument constructor.
 */
@SuppressLint("ValidFragment")
public class ReceiveFragment extends BaseFragment implements View.OnClickListener {

    @Override
    protected void loadData() {
    }

    private TextView reciverName;

    private TextView reciverPhone;

    private TextView reciverAddr;

    private Button btnCheck;

    private View rootView;

    private TMHistory.Data data;

    private LinearLayout llReceive;

    /**
     * A fragment created through this empty constructor has null data, so initViews leaves the
     * receiver block at its layout visibility.
     */
    public ReceiveFragment() {
    }

    public ReceiveFragment(TMHistory.Data data) {
        this.data = data;
    }

    @Bind(R.id.rlLogistics)
    RelativeLayout rlLogistics;


    @Bind(R.id.btnVisit)
    Button btnVisit;


    MedicineDetailActivity activity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view, its lookups and the host cast are done once; later calls detach and return the
        // same view.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_receive, container, false);
            ButterKnife.bind(this, rootView);

            btnCheck = (Button) rootView.findViewById(R.id.btnCheck);

            llReceive = (LinearLayout) rootView.findViewById(R.id.ll_receive);

            reciverName = (TextView) rootView.findViewById(R.id.reciver_name);

            reciverPhone = (TextView) rootView.findViewById(R.id.reciver_phone);

            reciverAddr = (TextView) rootView.findViewById(R.id.reciver_addr);

            // The cast requires the host to be MedicineDetailActivity, and onClick calls it for
            // both buttons.
            activity = (MedicineDetailActivity) getActivity();

            initViews();
        }
        return rootView;
    }

    private void initViews() {
        // Only a pay_on_source of exactly "1" shows and fills the receiver block; any other value
        // or null data leaves llReceive at its layout visibility.
        if (data != null && "1".equals(data.getPay_on_source())) {
            llReceive.setVisibility(View.VISIBLE);
            reciverName.setText(data.getReceiver_name());
            reciverPhone.setText(data.getReceiver_phone());
            reciverAddr.setText(data.getReceiver_addr());
        }
        btnVisit.setOnClickListener(this);
        btnCheck.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks from views other than the two buttons fall through the switch and do nothing.
        switch (v.getId()) {
            case R.id.btnCheck:
                activity.openLogistics();
                break;
            case R.id.btnVisit:
                activity.openCompleteInfo();
                break;
        }
    }
}
