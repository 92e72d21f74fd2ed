/*
 * On start, loads the saved share for the treatment's pay order and fills the two fields either
 * from it or from a generated summary. Saving sends the title, the text and the photo ids back
 * through the same SharePresenter. The load reply and the save reply both arrive at setData, and
 * the saving flag tells them apart.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.Prescription;
import cn.fennoto.gancao.doctor.models.entity.Share;
import cn.fennoto.gancao.doctor.models.entity.TMHistory;
import cn.fennoto.gancao.doctor.presenter.SharePresenter;
import cn.fennoto.gancao.doctor.presenter.impl.SharePresenterImpl;
import cn.fennoto.gancao.doctor.ui.activites.TreatmentShareActivity;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.DateUtil;
import cn.fennoto.gancao.doctor.utils.ToastUtils;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;
import cn.fennoto.gancao.doctor.utils.UserPrefs;

import java.util.List;

/**
 * 诊疗分享 — 编辑: the doctor edits the title and text of the share of one treatment
 * (TreatmentShareActivity.EXTRA_DATA) and saves them with the share's photos; the share screen
 * reloads them on return.
 */
public class TreatmentShareEditActivity extends SwipeBackActivity implements DataView<Share> {

	private EditText etTitle;
	private EditText etContent;
	private Button btnSave;

	private TMHistory.Data treatmentData;
	private SharePresenter presenter;
	/** Photo ids of the share, sent back unchanged on save. */
	private String photoIds = "";
	/** True while the save request runs, so its reply closes the screen. */
	private boolean saving;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_treatment_share_edit);
		App.getInstance().addActivity(this);
		ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, "编辑诊疗分享",
				R.mipmap.back, v -> onBackPressed());

		etTitle = (EditText) findViewById(R.id.etTitle);
		etContent = (EditText) findViewById(R.id.etContent);
		btnSave = (Button) findViewById(R.id.btnSave);

		treatmentData = getIntent().getParcelableExtra(TreatmentShareActivity.EXTRA_DATA);
		presenter = new SharePresenterImpl(this);
		btnSave.setOnClickListener(v -> save());
		// With no treatment data, no load is requested and save returns at once.
		if (treatmentData != null) {
			presenter.loadShare(treatmentData.getPay_orderid());
		}
	}

	private void save() {
		if (treatmentData == null) return;
		String content = etContent.getText().toString().trim();
		// Only the text is required; an empty title is sent as an empty string.
		if ("".equals(content)) {
			ToastUtils.showShort(this, "请填写医案内容");
			return;
		}
		// This is set before the request, so the next setData call is read as the reply to the
		// save.
		saving = true;
		presenter.shareWithDetails(treatmentData.getPay_orderid(), photoIds,
				etTitle.getText().toString().trim(), content);
	}

	@Override public void setData(Share share) {
		if (saving) {
			saving = false;
			// Status 1 counts as saved. Any other status shows the server's message and keeps the
			// edits on screen.
			if (share.getStatus() == 1) {
				ToastUtils.showShort(this, "已保存");
				finish();
			} else {
				ToastUtils.showShort(this, share.getMsg());
			}
			return;
		}
		Share.Data data = share.getData();
		if (data != null) {
			etTitle.setText(data.getTitle());
			etContent.setText(data.getContent());
			// A null photo field becomes "", so a later save never sends null.
			photoIds = data.getPhoto() == null ? "" : data.getPhoto();
		} else {
			// Nothing saved yet: start from the summary the share screen shows.
			etContent.setText(summary());
			// The title stays empty in this case, and the photos fall back to the treatment's own
			// ids.
			photoIds = treatmentData.getPhoto_ids() == null ? "" : treatmentData.getPhoto_ids();
		}
	}

	/** The same summary as TreatmentShareActivity builds for a treatment not shared yet. */
	private String summary() {
		// Sets the shared static prefs name before "uname" is read; the new value then stays in
		// place for every later use of UserPrefs.
		UserPrefs.prefsName = "user";
		StringBuilder medicine = new StringBuilder();
		List<Prescription> list = treatmentData.getContent();
		// A null prescription list gives an empty drug line.
		for (int i = 0; list != null && i < list.size(); i++) {
			Prescription p = list.get(i);
			// Each entry is getT, three spaces, then getK and getU. Unless the type id is "18",
			// getB follows, with a 、 between entries. For example, two entries give "T1
			// K1U1B1、T2   K2U2B2", while type "18" gives "T1   K1U1T2   K2U2".
			medicine.append(p.getT()).append("   ").append(p.getK()).append(p.getU());
			if (!"18".equals(treatmentData.getType_id())) {
				medicine.append(p.getB());
				if (i != list.size() - 1) medicine.append("、");
			}
		}
		// The patient appears as the first character of the name followed by 某某, and gender "0"
		// reads 女 while any other value reads 男. The timeline is parsed as seconds and multiplied
		// by 1000 to get the milliseconds the formatter takes, so "1500000000" becomes
		// 1500000000000. A null symptom or diagnosis reads 无.
		return "中 医 师：  " + UserPrefs.getValue(this, "uname", "")
				+ "\n\n患    者:   " + treatmentData.getPatient_name().substring(0, 1) + "某某，"
				+ ("0".equals(treatmentData.getPatient_gender()) ? "女，" : "男，") + treatmentData.getPatient_age() + "岁"
				+ "\n\n诊断时间:   " + DateUtil.formatDate("yyyy-MM-dd HH:mm", Long.parseLong(treatmentData.getTimeline()) * 1000L)
				+ "\n\n症状简述:   " + (treatmentData.getDescribe() == null ? "无" : treatmentData.getDescribe())
				+ "\n\n诊断建议:   " + (treatmentData.getResult() == null ? "无" : treatmentData.getResult())
				+ "\n\n用药详情:   " + medicine;
	}
}
