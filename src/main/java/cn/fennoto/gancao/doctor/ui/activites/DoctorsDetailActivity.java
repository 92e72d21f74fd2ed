/*
 * Shows and edits the signed-in doctor's profile. initData creates the presenter, starts
 * fetchDoctor, and fills the name and photo straight away from values stored in the "user"
 * preferences. When the fetch returns, onDataLoaded replaces the photo and fills subject, title
 * and hospital. The three edit buttons open an EditTextDialogFragment seeded with the field's
 * current text and a tag naming that field. onCreate skips initViews because ButterKnife.bind has
 * already filled the view fields.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.DoctorDetailPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.DoctorDetailPresenterImpl;
import cn.fennoto.gancao.doctor.utils.NavigationHelper;
import cn.fennoto.gancao.doctor.utils.SharedPrefs;
import cn.fennoto.gancao.doctor.models.entity.Doctor;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.fragments.EditTextDialogFragment;
import cn.fennoto.gancao.doctor.ui.view.GenericView;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class DoctorsDetailActivity extends SwipeBackActivity implements GenericView<Doctor> {

  private DoctorDetailPresenter presenter;
  @Bind(R.id.name) TextView mName;
  @Bind(R.id.subject) TextView mSubject;
  @Bind(R.id.title) TextView mTitle;
  @Bind(R.id.hospital) TextView mHospital;
  @Bind(R.id.doctors_image) CircleImageView mImage;
  @Bind(R.id.content) TextView mContent;
  @Bind(R.id.intro_bg) TextView mBg;
  @Bind(R.id.intro_achievement) TextView mAchievement;
  private EditTextDialogFragment editDialog;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_doctors_detail);
    ButterKnife.bind(this);
    NavigationHelper.getInstance()
        .setupToolbar(this, "常用信息编辑", R.mipmap.back, new DoctorsDetailBackListener(this));
    initData();
  }

  @Override protected void initData() {
    // The presenter is given the user id here, and the same id is passed again with each
    // fetchDoctor call.
    presenter = new DoctorDetailPresenterImpl(this);
    presenter.setUserId(SharedPrefs.getUserId(this));
    loadDoctor();
    mName.setText(getStoredString("nickname"));
    getStoredString("photo");
    if (!"".equals(getStoredString("photo"))) {
      Picasso.with(this)
          .load(getStoredString("photo"))
          .placeholder(R.mipmap.user)
          .config(Bitmap.Config.RGB_565)
          .into(mImage);
    }
  }

  public void loadDoctor() {
    // The response comes back through DoctorDataCallback, which is built with this activity.
    presenter.fetchDoctor(SharedPrefs.getUserId(this), new DoctorDataCallback(this));
  }

  @OnClick(R.id.edit_content) public void editContent() {
    showEditDialog("content", mContent.getText().toString());
  }

  @OnClick(R.id.edit_bg) public void editBg() {
    showEditDialog("intro_bg", mBg.getText().toString());
  }

  @OnClick(R.id.edit_achievement) public void editAchievement() {
    showEditDialog("intro_achievement", mAchievement.getText().toString());
  }

  /**
   * Each tap builds a new fragment and stores it in editDialog. "data" carries the current text
   * and "tag" carries the field key, such as "intro_bg", which tells the dialog which field it is
   * editing.
   */
  private void showEditDialog(String tag, String content) {
    editDialog = new EditTextDialogFragment();
    Bundle bundle = new Bundle();
    bundle.putString("data", content);
    bundle.putString("tag", tag);
    editDialog.setArguments(bundle);
    editDialog.show(getSupportFragmentManager(), "editDialog");
  }

  /**
   * prefsName is a public static field, so setting it on every call keeps "user" in effect for any
   * other SharedPrefs reads after this method returns.
   */
  public String getStoredString(String key) {
    // values are read from the "user" preferences file
    SharedPrefs.prefsName = "user";
    return (String) SharedPrefs.getPref(this, key, "");
  }

  @Override public void onDataLoaded(Doctor doctor) {
    if (doctor.getData() != null) {
      // Only the first entry of the returned list is shown.
      Doctor.Data data = doctor.getData().get(0);
      String url = data.getPhoto();
      // An empty photo value keeps the picture that initData set from preferences.
      if (!url.equals("")) {
        Picasso.with(this).load(App.uploadUrl + url).placeholder(R.mipmap.user).config(Bitmap.Config.RGB_565).into(mImage);
      }

      mSubject.setText(data.getCaste_title());
      mTitle.setText(data.getType_title());
      mHospital.setText(data.getHospital());
    }
  }
}
