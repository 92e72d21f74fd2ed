/*
 * Shows a fragment whose button hands control to the hosting MedicineDetailActivity. When
 * getPay_on_source() on the constructor's data is "1", it also fills in the receiver name, phone
 * and address. The view is inflated and filled once, then reused on later onCreateView calls.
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

@SuppressLint("ValidFragment")
public class MakeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Comes from the constructor and is read in bindData. It must be non-null, since bindData
     * calls its getters directly.
     */
    private TMHistory.Data data;
    private View rootView;
    MedicineDetailActivity detailActivity;

    private LinearLayout receiverLayout;

    private TextView receiverNameView;
    private TextView receiverPhoneView;
    private TextView receiverAddressView;


    public MakeFragment(TMHistory.Data data) {
        this.data = data;
    }

    @Bind(R.id.tvTittle)
    TextView tvTittle;

    @Bind(R.id.tvTag)
    TextView tvTag;

    @Bind(R.id.btnVisit)
    Button btnVisit;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A cached view is detached from its former parent before being returned again. The
        // lookups, bindData and the click listener run only on the first inflation.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_make, container, false);
            ButterKnife.bind(this, rootView);
            receiverLayout = (LinearLayout) rootView.findViewById(R.id.ll_receive);
            receiverNameView = (TextView) rootView.findViewById(R.id.reciver_name);
            receiverPhoneView = (TextView) rootView.findViewById(R.id.reciver_phone);
            receiverAddressView = (TextView) rootView.findViewById(R.id.reciver_addr);
            // Throws ClassCastException unless the host activity is a MedicineDetailActivity.
            detailActivity = (MedicineDetailActivity) getActivity();
            bindData();
        }
        return rootView;
    }

    private void bindData() {

        // Calling equals on "1" keeps a null value from throwing. For any other value, the
        // receiver block is left as the layout sets it.
        if ("1".equals(data.getPay_on_source())) {
            receiverLayout.setVisibility(View.VISIBLE);
            receiverNameView.setText(data.getReceiver_name());
            receiverPhoneView.setText(data.getReceiver_phone());
            receiverAddressView.setText(data.getReceiver_addr());
        }

        btnVisit.setOnClickListener(this);

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {
        // Only btnVisit has this fragment as its listener, and it opens the complete info without
        // sending a code.
        switch (v.getId()) {
            case R.id.btnVisit:
                detailActivity.openCompleteInfo();
                break;
        }
    }
}
