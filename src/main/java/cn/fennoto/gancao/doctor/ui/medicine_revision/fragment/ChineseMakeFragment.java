/*
 * Shows a prescription record's receiver details and a visit button. onCreateView inflates and
 * caches the layout once, then setupView fills in the receiver block and wires up the button. A
 * click on the button asks the host MedicineDetailActivity to open the complete information.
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
public class ChineseMakeFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.tvTittle)
    TextView tvTittle;
    @Bind(R.id.tvTag)
    TextView tvTag;
    @Bind(R.id.btnVisit)
    Button btnVisit;
    private TMHistory.Data data;

    private View rootView;

    /**
     * Host cast in onCreateView; the fragment must be attached to a MedicineDetailActivity, or the
     * cast throws ClassCastException.
     */
    MedicineDetailActivity activity;
    private LinearLayout receiverLayout;
    private TextView receiverName;
    private TextView receiverPhone;
    private TextView receiverAddress;

    @SuppressLint("ValidFragment")
    public ChineseMakeFragment(TMHistory.Data data) {
        this.data = data;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The cached view is detached from its old parent and reused. setupView runs only on the
        // first inflate, so the receiver data is not refreshed on later calls.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_make_chinese, container, false);
            ButterKnife.bind(this, rootView);
            receiverLayout = (LinearLayout) rootView.findViewById(R.id.ll_receive);
            receiverName = (TextView) rootView.findViewById(R.id.reciver_name);
            receiverPhone = (TextView) rootView.findViewById(R.id.reciver_phone);
            receiverAddress = (TextView) rootView.findViewById(R.id.reciver_addr);

            activity = (MedicineDetailActivity) getActivity();
            setupView();
        }
        return rootView;
    }

    private void setupView() {
        // The receiver block is shown and filled only when pay_on_source is 1; otherwise its
        // visibility stays as the layout defines it.
        if ("1".equals(data.getPay_on_source())) {
            receiverLayout.setVisibility(View.VISIBLE);
            receiverName.setText(data.getReceiver_name());
            receiverPhone.setText(data.getReceiver_phone());
            receiverAddress.setText(data.getReceiver_addr());
        }
        btnVisit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; btnVisit is the only view registered with this listener.
        switch (v.getId()) {
            case R.id.btnVisit:
                activity.openCompleteInfo();
                break;
            default:
                break;
        }
    }

    @Override
    protected void loadData() {

    }
}
