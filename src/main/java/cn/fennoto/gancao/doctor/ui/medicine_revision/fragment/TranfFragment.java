/*
 * Shows delivery details for a record passed in at construction and forwards two button clicks to
 * the hosting MedicineDetailActivity. onCreateView inflates the layout once, binds two views
 * through ButterKnife and looks up the rest by id. bindReceiverInfo then fills the receiver block
 * and registers this fragment as the click listener.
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
 * Takes its record through a constructor; a system-recreated instance uses the no-argument
 * constructor and has null data. The lint warning about this is suppressed.
 */
@SuppressLint("ValidFragment")
public class TranfFragment extends BaseFragment implements View.OnClickListener {


	@Bind(R.id.btnVisit)
	Button        btnVisit;
	@Bind(R.id.rlLogistics)
	RelativeLayout rlLogistics;


	private LinearLayout receiveLayout;
	private TextView  receiverName;
	private TextView  receiverPhone;
	private TextView  receiverAddress;
	private Button checksButton;
	MedicineDetailActivity activity;

	private   View            rootView;
	private TMHistory.Data data;

	public TranfFragment() {
	}

	/**
	 * The record is read only in bindReceiverInfo, during the first onCreateView.
	 */
	public TranfFragment(TMHistory.Data data) {
		this.data = data;
	}


	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The cached view is detached from any earlier parent so it can be attached again; its
		// views and listeners are kept.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		} else {
			rootView = inflater.inflate(R.layout.fragment_transit, container, false);
			ButterKnife.bind(this, rootView);
			checksButton = (Button) rootView.findViewById(R.id.btnChecks);
			receiveLayout = (LinearLayout) rootView.findViewById(R.id.ll_receive);
			receiverName = (TextView) rootView.findViewById(R.id.reciver_name);
			receiverPhone = (TextView) rootView.findViewById(R.id.reciver_phone);
			receiverAddress = (TextView) rootView.findViewById(R.id.reciver_addr);

			// The host must be a MedicineDetailActivity or this cast throws; onClick calls its
			// methods.
			activity = (MedicineDetailActivity) getActivity();

			bindReceiverInfo();
		}
		return rootView;
	}

	private void bindReceiverInfo() {
		// The receiver block is filled only when a record exists and its pay_on_source is "1";
		// otherwise its visibility stays as the layout sets it.
		if (data != null && "1".equals(data.getPay_on_source())) {
			receiveLayout.setVisibility(View.VISIBLE);
			receiverName.setText(data.getReceiver_name());
			receiverPhone.setText(data.getReceiver_phone());
			receiverAddress.setText(data.getReceiver_addr());
		}
		// The listeners are registered whether or not a record is present.
		btnVisit.setOnClickListener(this);
		checksButton.setOnClickListener(this);
	}

	@Override
	protected void loadData() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnChecks:
			activity.openLogistics();
			break;
		case R.id.btnVisit:
			activity.openCompleteInfo();
			break;
		default:


			break;
		}
	}
}
