/*
 * Screen where a doctor views, composes and sends a share of one treatment record passed in under
 * EXTRA_DATA. Each onResume asks the SharePresenter for the record's share by pay order id, and
 * the presenter's callback takes one of three paths. A share with a URL opens the share board at
 * once. A share without a URL fills the title, text and photos from it. No share builds the text
 * from the treatment record itself. photoUrls and photoIds, filled by that callback, drive the
 * photo strip and the id list that the send button posts with the title and text.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.SharePresenter;
import cn.fennoto.gancao.doctor.presenter.impl.SharePresenterImpl;
import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.entity.Prescription;
import cn.fennoto.gancao.doctor.models.entity.Share;
import cn.fennoto.gancao.doctor.models.entity.TMHistory;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.medicine_revision.activity.TreatmentShareEditActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.widgets.ShareBoardDialog;
import cn.fennoto.gancao.doctor.utils.ImageLoader;
import cn.fennoto.gancao.doctor.utils.UserPrefs;
import cn.fennoto.gancao.doctor.utils.ToastUtils;
import cn.fennoto.gancao.doctor.utils.DateUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.iwf.photopicker.PhotoPreview;

/**
 * 诊疗分享 — 查看 / 生成 / 发送
 */
public class TreatmentShareActivity extends SwipeBackActivity implements View.OnClickListener {
	private static final int MAX_PHOTOS = 9;

	@Bind(R.id.tvTitlle) TextView tvTitlle;
	@Bind(R.id.tvContent) TextView tvContent;

	@Bind(R.id.btnEdit) Button btnEdit;
	@Bind(R.id.btnShare) Button btnShare;

	@Bind(R.id.photoContainer) LinearLayout photoContainer;
	@Bind(R.id.llBack) LinearLayout llBack;

	/**
	 * Treatment record from the intent; if the extra is absent it stays null, so onResume loads
	 * nothing and the send button returns early.
	 */
	private TMHistory.Data treatmentData;
	public static final String EXTRA_DATA = "data";

	private SharePresenter presenter;
	/**
	 * Full image URLs, App.uploadUrl plus the stored path; the i-th entry backs the i-th thumbnail
	 * in photoContainer.
	 */
	private List<String> photoUrls;
	/**
	 * Photo ids with empty and "0" entries already dropped; joined into photoIdsParam on send.
	 */
	private List<String> photoIds;
	private String photoIdsParam = "";
	/**
	 * Set from the trimmed text views on send; content is also overwritten with the share-board
	 * text when a share with a URL arrives.
	 */
	private String title, content;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_treatment_share_create);
		ButterKnife.bind(this);
		App.getInstance().addActivity(TreatmentShareActivity.this);

		llBack.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) { onBackPressed(); }
		});

		// initEvent has to run before onResume, because it creates presenter and the two photo
		// lists that the load callback fills.
		initEvent();
		treatmentData = getIntent().getParcelableExtra(EXTRA_DATA);
	}

	@Override protected void onResume() {
		super.onResume();
		if (treatmentData != null) {
			// Runs on every resume, not only the first, so returning from
			// TreatmentShareEditActivity reloads the share and redraws the screen.
			presenter.loadShare(treatmentData.getPay_orderid());
		}
	}

	@Override protected void initEvent() {
		photoUrls = new ArrayList<>();
		photoIds = new ArrayList<>();

		presenter = new SharePresenterImpl(new DataView() {
			@Override public void setData(Object data) {
				// The presenter hands back a Share here; the cast fails for any other type.
				bindShareData((Share) data);
			}

			private void bindShareData(Share shareInfo) {
				Share.Data shareData = shareInfo.getData();

				if (shareData != null) {
					// 已分享 → 直接弹分享面板
					if (!TextUtils.isEmpty(shareInfo.getData().getUrl())) {
						// prefsName is a shared static field, so it is set right before each uname
						// read.
						UserPrefs.prefsName = "user";
						String title = UserPrefs.getValue(TreatmentShareActivity.this, "uname", "") + "医生的诊疗笔记";

						// The board's text is the title currently on screen, with a fixed slogan
						// when that view is empty.
						if (!TextUtils.isEmpty(tvTitlle.getText().toString())) {
							content = tvTitlle.getText().toString();
						} else {
							content = "安和健康，您的24小时移动诊室";
						}

						String imageUrl = "";
						// The first photo, if there is one, becomes the share image; otherwise an
						// empty string is passed.
						if (photoUrls != null && photoUrls.size() > 0) {
							imageUrl = photoUrls.get(0);
						}

						// Adds share=true with & when the URL already has a query and with ?
						// otherwise, so a URL ending in ?id=5 ends in ?id=5&share=true.
						ShareBoardDialog shareDialog = ShareBoardDialog.newInstance(title, content,
								shareInfo.getData().getUrl() + (shareInfo.getData().getUrl().contains("?") ? "&" : "?") + "share=true", imageUrl);
						shareDialog.setChannels(ShareBoardDialog.ShareChannel.socialChannels());
						shareDialog.show(getSupportFragmentManager());
					} else {
						// 渲染诊疗分享信息
						if (!TextUtils.isEmpty(shareInfo.getData().getTitle())) {
							tvTitlle.setText(shareInfo.getData().getTitle());
							tvTitlle.setVisibility(View.VISIBLE);
						} else {
							tvTitlle.setVisibility(View.GONE);
						}
						tvContent.setText(shareInfo.getData().getContent());

						List<String> list = new ArrayList<>();
						// Splits the stored comma-separated paths; for "a.jpg,,b.jpg" the empty
						// middle entry is skipped below, leaving two URLs, each prefixed with
						// App.uploadUrl.
						list.addAll(Arrays.asList(shareInfo.getData().getPhoto_url().split(",")));
						photoUrls.clear();
						photoIds.clear();
						if (list != null && list.size() > 0) {
							for (int i = 0; i < list.size(); i++) {
								if (!"".equals(list.get(i))) {
									photoUrls.add(App.uploadUrl + list.get(i));
								}
							}
						}
						if (shareInfo.getData().getPhoto() != null) {
							String[] ss = shareInfo.getData().getPhoto().split(",");
							if (ss != null && ss.length > 0) {
								for (int i = 0; i < ss.length; i++) {
									// Keeps only real ids: "12,0,,15" gives [12, 15].
									if (!"".equals(ss[i]) && !"0".equals(ss[i])) photoIds.add(ss[i]);
								}
							}
						}
						refreshPhotoViews();
					}
				} else {
					// 未分享 → 从诊疗数据自动生成内容
					tvTitlle.setVisibility(View.GONE);
					UserPrefs.prefsName = "user";
					// The patient name is cut to its first character plus a placeholder, gender
					// "0" reads as female and any other value as male. timeline is read as seconds
					// and scaled to milliseconds ("1500000000" becomes 1500000000000) before
					// formatting. A null description or result is shown as the word for none.
					String doctorInfo = "中 医 师：  " + UserPrefs.getValue(TreatmentShareActivity.this, "uname", "")
							+ "\n\n患    者:   " + treatmentData.getPatient_name().substring(0, 1) + "某某，"
							+ ("0".equals(treatmentData.getPatient_gender()) ? "女，" : "男，") + treatmentData.getPatient_age() + "岁"
							+ "\n\n诊断时间:   " + DateUtil.formatDate("yyyy-MM-dd HH:mm", Long.parseLong(treatmentData.getTimeline()) * 1000L)
							+ "\n\n症状简述:   " + (treatmentData.getDescribe() == null ? "无" : treatmentData.getDescribe())
							+ "\n\n诊断建议:   " + (treatmentData.getResult() == null ? "无" : treatmentData.getResult())
							+ "\n\n用药详情:   " + buildPrescriptionText(treatmentData.getContent());
					tvContent.setText(doctorInfo);

					// Both lists are cleared before refilling, so a second load does not append the
					// same ids again or keep photos that are gone.
					photoUrls.clear();
					// Here the photo paths come as a list on the record rather than as a comma
					// string; empty entries are skipped.
					if (treatmentData.getPhoto() != null && treatmentData.getPhoto().size() > 0) {
						for (int i = 0; i < treatmentData.getPhoto().size(); i++) {
							if (!"".equals(treatmentData.getPhoto().get(i))) {
								photoUrls.add(App.uploadUrl + treatmentData.getPhoto().get(i));
							}
						}
					}
					photoIds.clear();
					// Uses the same id filtering as the saved-share path.
					if (treatmentData.getPhoto_ids() != null) {
						String[] ss = treatmentData.getPhoto_ids().split(",");
						if (ss != null && ss.length > 0) {
							for (int i = 0; i < ss.length; i++) {
								if (!"".equals(ss[i]) && !"0".equals(ss[i])) photoIds.add(ss[i]);
							}
						}
					}
					refreshPhotoViews();
				}
			}

			// The remaining callbacks forward to the activity's own loading, error, token and
			// update handling.
			@Override public void showLoading() { TreatmentShareActivity.this.showLoading(); }
			@Override public void hideLoading() { TreatmentShareActivity.this.hideLoading(); }
			@Override public void showError(String msg) { TreatmentShareActivity.this.showError(msg); }
			@Override public void tokenError(Base base) { TreatmentShareActivity.this.tokenError(base); }
			@Override public void isUpdate(Base base) { TreatmentShareActivity.super.isUpdate(base); }
		});
		btnEdit.setOnClickListener(this);
		btnShare.setOnClickListener(this);
	}

	// ========== 照片展示 ==========

	private void refreshPhotoViews() {
		// The container is emptied first, so with no photos it shows nothing.
		photoContainer.removeAllViews();
		if (photoUrls == null || photoUrls.size() <= 0) return;

		for (int i = 0; i < photoUrls.size(); i++) {
			// Inflated with attachToRoot false so the view is returned, then added explicitly
			// below, one thumbnail per URL in photoUrls order.
			ImageView photoView = (ImageView) LayoutInflater.from(this).inflate(R.layout.img, photoContainer, false);
			// A final copy of i is captured so each thumbnail opens its own photo.
			final int index = i;
			photoView.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) { openPhotoPreview(index); }
			});
			ImageLoader.display(photoUrls.get(i), photoView);
			photoContainer.addView(photoView);
		}
	}

	// ========== 处方文本拼装 ==========

	private String buildPrescriptionText(List<Prescription> prescriptions) {
		StringBuilder sb = new StringBuilder();
		// With no prescriptions the result is an empty string, shown right after its label.
		if (prescriptions == null || prescriptions.size() <= 0) return sb.toString();

		// Each entry appends T, three spaces, K and U. Unless type_id is "18" it also appends B,
		// and every entry but the last gets a 、 separator, so two entries give T1   K1U1B1、T2
		// K2U2B2.
		for (int i = 0; i < prescriptions.size(); i++) {
			if (i == prescriptions.size() - 1) {
				sb.append(prescriptions.get(i).getT()).append("   ").append(prescriptions.get(i).getK())
						.append(prescriptions.get(i).getU());
				if (!"18".equals(treatmentData.getType_id())) sb.append(prescriptions.get(i).getB());
			} else {
				sb.append(prescriptions.get(i).getT()).append("   ").append(prescriptions.get(i).getK())
						.append(prescriptions.get(i).getU());
				if (!"18".equals(treatmentData.getType_id())) sb.append(prescriptions.get(i).getB()).append("、");
			}
		}
		return sb.toString();
	}

	// ========== 事件处理 ==========

	@Override public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnEdit :
				// Passes the same record to the edit screen under EXTRA_DATA; the reload on return
				// comes from onResume.
				Intent intent = new Intent(this, TreatmentShareEditActivity.class);
				intent.putExtra(EXTRA_DATA, treatmentData);
				startActivity(intent);
				break;

			case R.id.btnShare :
				if (treatmentData == null) return;

				// Sends exactly what is on screen, trimmed, whichever load path filled it.
				title = tvTitlle.getText().toString().trim();
				content = tvContent.getText().toString().trim();

				// Reset on each press so ids from an earlier send are not kept; [12, 15] is joined
				// as "12,15".
				photoIdsParam = "";
				if (photoIds != null && photoIds.size() > 0) {
					for (int i = 0; i < photoIds.size(); i++) {
						if (!"".equals(photoIds.get(i)) && !"0".equals(photoIds.get(i))) {
							if (i != photoIds.size() - 1) photoIdsParam += photoIds.get(i) + ",";
							else photoIdsParam += photoIds.get(i);
						}
					}
				}

				// Empty content stops the send and shows a toast asking for the case text; the
				// title may be empty.
				if ("".equals(content)) {
					ToastUtils.showShort(this, "请填写医案内容");
				} else {
					presenter.shareWithDetails(treatmentData.getPay_orderid(), photoIdsParam, title, content);
				}
				break;
		}
	}

	private void openPhotoPreview(int position) {
		// Previews only the tapped photo, as a one-item list opened at item 0 with deleting turned
		// off.
		ArrayList<String> photos = new ArrayList<>();
		if (photoUrls != null && photoUrls.size() > 0) {
			photos.add(photoUrls.get(position));
			PhotoPreview.builder()
					.setPhotos(photos)
					.setCurrentItem(0).setShowDeleteButton(false)
					.start(this);
		}
	}
}
