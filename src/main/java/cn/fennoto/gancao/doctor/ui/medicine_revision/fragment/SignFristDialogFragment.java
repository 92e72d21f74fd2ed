/*
 * Shows a bottom dialog where the user draws a signature, saves it as a PNG file and records it as
 * the doctor's photo_signature. bindView binds the views and calls setupViews, which wires the
 * clicks, switches the button look on the drawing view's start and clear events, and creates an
 * upload presenter and a doctor presenter. Submit saves the drawing and passes the file to the
 * upload presenter, which has this fragment as its DataView; setData casts the incoming object to
 * Upload and calls uploadSignature. That method sends the returned data as a status change and, on
 * reply, stores the full URL, dismisses the dialog and notifies any SignCallback.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision.fragment;

import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.entity.Doctor;
import cn.fennoto.gancao.doctor.models.entity.Status;
import cn.fennoto.gancao.doctor.models.entity.Upload;
import cn.fennoto.gancao.doctor.models.prefs.DoctorPrefs;
import cn.fennoto.gancao.doctor.presenter.ListService;
import cn.fennoto.gancao.doctor.presenter.UploadPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.DoctorPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.UploadPresenter2;
import cn.fennoto.gancao.doctor.ui.medicine_revision.BottomDialogFragment2;
import cn.fennoto.gancao.doctor.ui.medicine_revision.GestureSignatureView;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.ToastUtils;
import cn.fennoto.gancao.doctor.utils.UserPrefs;

import java.io.File;
import java.io.IOException;

import retrofit.mime.TypedFile;

public class SignFristDialogFragment extends BottomDialogFragment2 implements View.OnClickListener, DataView {

	/**
	 * Computed once when the class loads, from the external storage root; every submission saves
	 * under this single file name.
	 */
	public static String signaturePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "signature" + ".png";

	@Bind(R.id.tvTittle)
	TextView  tvTittle;
	@Bind(R.id.rlCancle)
	RelativeLayout       rlCancle;
	@Bind(R.id.btnResign)
	Button               btnResign;
	@Bind(R.id.btnSubmit)
	Button               btnSubmit;
	@Bind(R.id.signView)
	GestureSignatureView signView;
	@Bind(R.id.tvTip)
	TextView  tvTip;

	private static final String KEY_BOTTOM_HEIGHT = "bottom_height";
	private static final String KEY_BOTTOM_DIM = "bottom_dim";
	private static final String KEY_BOTTOM_CANCEL_OUTSIDE = "bottom_cancle_outside";

	/**
	 * These three start from the base class's getters when the instance is built. onCreate
	 * replaces them with saved values, and setBottomHeight can change the height.
	 */
	private int     bottomHeight = super.getBottomHeight();
	private float   dimAmount = super.getDimAmount();
	private boolean cancelOutside = super.isCancelOutside();

	private FragmentManager   fragmentManager;


	public SignCallback callback;

	/**
	 * showFragment shows the dialog through the manager stored here, so use this factory or
	 * setFragmentManager before showing.
	 */
	public static SignFristDialogFragment newInstance(FragmentManager fm) {
		SignFristDialogFragment f = new SignFristDialogFragment();
		f.setFragmentManager(fm);
		return f;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only a recreated fragment receives a bundle; the keys must match the ones written in
		// onSaveInstanceState.
		if (savedInstanceState != null) {
			bottomHeight = savedInstanceState.getInt(KEY_BOTTOM_HEIGHT);
			dimAmount = savedInstanceState.getFloat(KEY_BOTTOM_DIM);
			cancelOutside = savedInstanceState.getBoolean(KEY_BOTTOM_CANCEL_OUTSIDE);
		}
	}

	@Override
	public void bindView(View view) {
		ButterKnife.bind(this, view);
		setupViews();
		initData();
	}

	private void initData() {
	}

	private ListService doctorUpdater;

	private void setupViews() {
		tvTittle.setText("签名");
		// The buttons start with the disabled look because nothing is drawn yet. The look is
		// cosmetic only: clicks stay registered, and onClick checks getTouched itself.
		setDisabledStyle();
		btnResign.setOnClickListener(this);
		btnSubmit.setOnClickListener(this);
		rlCancle.setOnClickListener(this);
		// The first stroke hides the tip and switches to the enabled look; clearing the drawing
		// restores both.
		signView.setSignTouchListener(new cn.fennoto.gancao.doctor.ui.medicine_revision.GestureSignatureView.SignTouchListener() {
			@Override
			public void onSignStart() {
				tvTip.setVisibility(View.GONE);
				setEnabledStyle();
			}

			@Override
			public void onSignClear() {
				tvTip.setVisibility(View.VISIBLE);
				setDisabledStyle();
			}
		});
		// Both presenters are created here, so uploadSignature depends on bindView having run. The
		// doctor presenter gets its own DataView, so its results do not reach this fragment's
		// setData, which casts to Upload.
		signUploader = new UploadPresenter2(this);
		doctorUpdater = new DoctorPresenter(new DataView() {
			@Override
			public void setData(Object o) {
				Doctor doctor = (Doctor) o;
				updateDoctorData(doctor);
			}

			@Override
			public void showError(String error) {

			}

			@Override
			public void showLoading() {

			}

			@Override
			public void tokenError(Base base) {

			}

			@Override
			public void hideLoading() {

			}

			@Override
			public void isUpdate(Base base) {

			}

			public void updateDoctorData(Doctor doctor) {

			}
		});
	}

	public void setDisabledStyle() {
		btnResign.setBackground(getResources().getDrawable(R.drawable.biankuang_transparent));
		btnResign.setTextColor(getResources().getColor(R.color.tv_disable));

		btnSubmit.setBackground(getResources().getDrawable(R.drawable.biankuang_disable));
		btnSubmit.setTextColor(getResources().getColor(R.color.tv_disable));
	}

	public void setEnabledStyle() {
		btnResign.setBackground(getResources().getDrawable(R.drawable.biankuang_wrap));
		btnResign.setTextColor(getResources().getColor(R.color.tv_title));

		btnSubmit.setBackground(getResources().getDrawable(R.drawable.btn_main_normal_shape));
		btnSubmit.setTextColor(getResources().getColor(R.color.tv_title));
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putInt(KEY_BOTTOM_HEIGHT, bottomHeight);
		outState.putFloat(KEY_BOTTOM_DIM, dimAmount);
		outState.putBoolean(KEY_BOTTOM_CANCEL_OUTSIDE, cancelOutside);

		super.onSaveInstanceState(outState);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rlCancle:
			dismissDialog();
			break;
		case R.id.btnResign:
			signView.clear();
			break;
		case R.id.btnSubmit:
			// Without a stroke, nothing is saved or uploaded; a toast asks for a signature
			// instead.
			if (!signView.getTouched()) {
				ToastUtils.showShort(getActivity(), "请手写签名");
				return;
			}
			try {
				File signFile = signView.save(signaturePath);
				// A null file ends the submit quietly, with no toast.
				if (signFile == null) {
					return;
				}
				final TypedFile typedFile = new TypedFile("image/png", signFile);

				// The dialog stays open here; it closes only after the status update in
				// uploadSignature replies.
				signUploader.uploadFile(typedFile, "0");
			} catch (IOException e) {
				com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
				ToastUtils.showShort(getActivity(), "签名保存失败");
			}
			break;
		default:
			break;
		}

	}

	@Override
	public int getLayoutId() {
		return R.layout.dialog_first_sign;
	}

	@Override
	public int getBottomHeight() {
		return bottomHeight;
	}

	public BottomDialogFragment2 showFragment() {
		this.show(this.fragmentManager);
		return this;
	}

	public SignFristDialogFragment setFragmentManager(FragmentManager fragmentManager) {
		this.fragmentManager = fragmentManager;
		return this;
	}

	public SignFristDialogFragment setBottomHeight(int bottomHeight) {
		this.bottomHeight = bottomHeight;
		return this;
	}

	private UploadPresenter signUploader;

	private String signatureData;

	private String signatureUrl;

	public void uploadSignature(Upload upload) {
		// The data string is what goes to the server. The URL is App.uploadUrl joined directly to
		// the returned path with no separator added, and it is what gets stored locally.
		signatureData = upload.getData();
		signatureUrl = App.uploadUrl + upload.getUrl();

		// An empty or null data string skips the update, which leaves the dialog open and the
		// callback unfired.
		if (!TextUtils.isEmpty(signatureData)) {
			doctorUpdater.changeStatus(UserPrefs.getUserId(getActivity()), "photo_signature", signatureData, new DoctorPresenter.StatusListener() {
				@Override
				public void onStatus(Status status) {
					// The reply's status is not inspected. Any onStatus call stores the URL,
					// dismisses the dialog and notifies the callback, in that order.
					DoctorPrefs.setDoctorPhotoSignature(getActivity(), signatureUrl);
					dismissDialog();
					if (callback != null) {
						callback.onSigned();
					}
				}
			});
		}
	}

	@Override
	public void setData(Object data) {
		uploadSignature((Upload) data);
	}

	public SignFristDialogFragment setCallback(SignCallback callback) {
		this.callback = callback;
		return this;
	}

	public interface SignCallback {
		void onSigned();
	}


}
