/*
 * A bottom dialog, titled 用药确认, that lists flagged medicines and shows the doctor's signature
 * image before a submit or edit choice. Callers create it with newInstance, then pass three
 * medicine lists and a title through setData and attach a listener before calling show. bindData
 * reads the lists once, when the view is built. Each list renders as a single line of name, amount
 * and unit, and any section whose text comes out empty is hidden. All three buttons close the
 * dialog, and Edit and Submit then notify the listener.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.prefs.DoctorPrefs;
import cn.fennoto.gancao.doctor.models.entity.Prescription;
import cn.fennoto.gancao.doctor.utils.TextHelper;

import com.squareup.picasso.Picasso;

import java.util.List;

public class SignDialogFragment extends BottomDialogFragment2 implements View.OnClickListener {
	private static final String KEY_BOTTOM_HEIGHT = "bottom_height";
	private static final String KEY_BOTTOM_DIM = "bottom_dim";
	private static final String KEY_BOTTOM_CANCLE_OUTSIDE = "bottom_cancle_outside";

	/**
	 * These start from the base class defaults, and onCreate replaces them from saved state after
	 * recreation.
	 */
	private int bottomHeight = super.getBottomHeight();
	private float bottomDim = super.getDimAmount();
	private boolean cancelOutside = super.isCancelOutside();
	/**
	 * Held only for show(). It is not written to saved state.
	 */
	private FragmentManager fragmentManager;

	private List<Prescription> excessList; // 处方过量
	private List<Prescription> restrictList; // 限制用药
	/**
	 * An optional third group, shown under the caller-supplied difTitle. Like restrictList, it
	 * displays getK amounts.
	 */
	private List<Prescription> difList;
	private String difTitle;
	private LinearLayout difLayout;
	private TextView difTitleView;
	private TextView difView;
	private View difDivider;


	@Bind(R.id.tvExcess)
	TextView tvExcess;
	@Bind(R.id.tvRestrict)
	TextView tvRestrict;

	/**
	 * 编辑，提交
	 */
	@Bind(R.id.btnEdit)
	Button btnEdit;
	@Bind(R.id.btnSubmit)
	Button btnSubmit;
	@Bind(R.id.ivSign)
	ImageView ivSign;

	@Bind(R.id.tvTittle)
	TextView tvTittle;
	@Bind(R.id.rlCancle)
	RelativeLayout rlCancle;

	@Bind(R.id.llRestrict)
	LinearLayout llRestrict;

	@Bind(R.id.llExcess)
	LinearLayout llExcess;

	/**
	 * Stores the manager that show() later uses.
	 */
	public static SignDialogFragment newInstance(FragmentManager fragmentManager) {
		SignDialogFragment dialogFragment = new SignDialogFragment();
		dialogFragment.setFragmentManager(fragmentManager);
		return dialogFragment;
	}

	@Override
	public int getLayoutId() {
		return R.layout.dialog_sign;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			bottomHeight = savedInstanceState.getInt(KEY_BOTTOM_HEIGHT);
			bottomDim = savedInstanceState.getFloat(KEY_BOTTOM_DIM);
			cancelOutside = savedInstanceState.getBoolean(KEY_BOTTOM_CANCLE_OUTSIDE);
		}
	}

	@Override
	public void bindView(View view) {
		// ButterKnife fields must be bound before bindClickListeners and bindData use them. The
		// dif views have no @Bind, so they are looked up by hand.
		ButterKnife.bind(this, view);//View绑定
		difLayout = (LinearLayout) view.findViewById(R.id.llDif);
		difTitleView = (TextView) view.findViewById(R.id.tvDifTitle);
		difView = (TextView) view.findViewById(R.id.tvDif);
		difDivider = view.findViewById(R.id.viewDif);
		bindClickListeners();
		bindData();
	}

	private void bindClickListeners() {
		rlCancle.setOnClickListener(this);
		btnEdit.setOnClickListener(this);
		btnSubmit.setOnClickListener(this);
	}

	private void bindData() {
		tvTittle.setText("用药确认");
		// formatAmount returns "" for a null or empty list, so the whole dif section and its
		// divider hide when difList has nothing.
		if (!TextUtils.isEmpty(formatAmount(difList))) {
			difLayout.setVisibility(View.VISIBLE);
			difDivider.setVisibility(View.VISIBLE);
			difTitleView.setText(difTitle);
			difView.setText(formatAmount(difList));
		} else {
			difLayout.setVisibility(View.GONE);
			difDivider.setVisibility(View.GONE);
		}

		// Excess entries show getAmount_max, while restrict and dif entries show getK.
		if (!TextUtils.isEmpty(formatAmountMax(excessList))) {
			tvExcess.setText(formatAmountMax(excessList));
		} else {
			llExcess.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(formatAmount(restrictList))) {
			tvRestrict.setText(formatAmount(restrictList));
		} else {
			llRestrict.setVisibility(View.GONE);
		}

		String photoUrl = DoctorPrefs.getDoctorPhotoSignature(getActivity());
		if (!TextUtils.isEmpty(photoUrl)) {
			// RGB_565 uses half the memory per pixel of ARGB_8888 and drops alpha. Without a
			// stored URL, the image view keeps whatever the layout gives it.
			Picasso.with(App.context).load(photoUrl).config(Bitmap.Config.RGB_565).into(ivSign);
		}
	}

	/**
	 * Concatenates each entry as name, two spaces, the formatted amount_max, the unit, then four
	 * spaces. For entry name T with unit U this gives "T  <amount>U    ", and the trailing spaces
	 * stay after the last entry.
	 */
	private String formatAmountMax(List<Prescription> list) {
		String result = "";

		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				result = result + list.get(i).getT() + "  " + TextHelper.formatTwoDecimalsPlain(list.get(i).getAmount_max()) + list.get(i).getU() + "    ";
			}
		}
		return result;
	}

	/**
	 * Same layout as formatAmountMax, but the amount comes from getK.
	 */
	private String formatAmount(List<Prescription> list) {
		String result = "";
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				result = result + list.get(i).getT() + "  " + TextHelper.formatTwoDecimalsPlain(list.get(i).getK()) + list.get(i).getU() + "    ";
			}
		}
		return result;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Saves only the three display settings that onCreate restores. The listener, lists and
		// manager are not included.
		outState.putInt(KEY_BOTTOM_HEIGHT, bottomHeight);
		outState.putFloat(KEY_BOTTOM_DIM, bottomDim);
		outState.putBoolean(KEY_BOTTOM_CANCLE_OUTSIDE, cancelOutside);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onClick(View v) {
		// Every branch dismisses first, so the listener runs after the dialog has been asked to
		// close.
		switch (v.getId()) {
			case R.id.rlCancle:
				dismissDialog();
				break;
			case R.id.btnEdit:
				dismissDialog();
				if (listener != null) {
					listener.onEdit();
				}
				break;
			case R.id.btnSubmit:
				dismissDialog();
				if (listener != null) {
					listener.onSubmit();
				}
				break;
		}
	}

	@Override
	public int getBottomHeight() {
		return bottomHeight;
	}

	public BottomDialogFragment2 show() {
		// Uses the manager from newInstance or setFragmentManager.
		show(fragmentManager);
		return this;
	}

	/**
	 * Public and may stay null. onClick checks it before each call.
	 */
	public OnSignActionListener listener;

	public interface OnSignActionListener {
		void onSubmit();

		void onEdit();
	}

	public SignDialogFragment setListener(OnSignActionListener listener) {
		this.listener = listener;
		return this;
	}

	public SignDialogFragment setFragmentManager(FragmentManager fragmentManager) {
		this.fragmentManager = fragmentManager;
		return this;
	}

	/**
	 * Returns this for chaining. Also changes what getBottomHeight reports.
	 */
	public SignDialogFragment setBottomHeight(int bottomHeight) {
		this.bottomHeight = bottomHeight;
		return this;
	}

	/**
	 * Stores the references as given. A null list is accepted, and its section then hides in
	 * bindData.
	 */
	public SignDialogFragment setData(List<Prescription> excessList,
																		List<Prescription> restrictList,
																		List<Prescription> difList,
																		String difTitle) {
		this.excessList = excessList;
		this.restrictList = restrictList;
		this.difList = difList;
		this.difTitle = difTitle;
		return this;
	}
}
