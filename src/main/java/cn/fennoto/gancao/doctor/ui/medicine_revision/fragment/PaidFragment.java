/*
 * Shows the paid state of a prescription order from the TMHistory.Data passed to its constructor.
 * When the order is paid on source, the receiver's name, phone and address are shown. The visit
 * button asks the hosting MedicineDetailActivity to open its completion info. The view is
 * inflated, bound and filled only on the first onCreateView call.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.TMHistory;
import cn.fennoto.gancao.doctor.ui.common.BaseFragment;
import cn.fennoto.gancao.doctor.ui.medicine_revision.MedicineDetailActivity;

/**
 * The lint check for fragments with non-default constructors is silenced because the order data
 * arrives as a constructor argument.
 */
@SuppressLint("ValidFragment")
public class PaidFragment extends BaseFragment implements View.OnClickListener {

    private View rootView;

    @Bind(R.id.btnVisit)
    Button btnVisit;

    MedicineDetailActivity activity;
    private LinearLayout receiverLayout;
    private TextView receiverNameView;
    private TextView receiverPhoneView;
    private TextView receiverAddrView;

    private TMHistory.Data data;

    public PaidFragment(TMHistory.Data data) {
        this.data = data;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_paid, container, false);
            ButterKnife.bind(this, rootView);

            receiverLayout = (LinearLayout) rootView.findViewById(R.id.ll_receive);
            receiverNameView = (TextView) rootView.findViewById(R.id.reciver_name);
            receiverPhoneView = (TextView) rootView.findViewById(R.id.reciver_phone);
            receiverAddrView = (TextView) rootView.findViewById(R.id.reciver_addr);

            // The host must be a MedicineDetailActivity, or this cast throws ClassCastException.
            activity = (MedicineDetailActivity) getActivity();
            setupViews();
        }
        return rootView;
    }

    private void setupViews() {
        // data must be non-null here. Only a pay_on_source value of "1" reveals the receiver
        // block; for any other value the block keeps the layout's default visibility and text.
        if ("1".equals(data.getPay_on_source())) {
            receiverLayout.setVisibility(View.VISIBLE);
            receiverNameView.setText(data.getReceiver_name());
            receiverPhoneView.setText(data.getReceiver_phone());
            receiverAddrView.setText(data.getReceiver_addr());
        }

        btnVisit.setOnClickListener(this);
    }


    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // btnVisit is the only view this listener is attached to.
            case R.id.btnVisit:
                activity.openCompleteInfo();
                break;
        }
    }
}
