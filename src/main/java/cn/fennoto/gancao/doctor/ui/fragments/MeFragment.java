/*
 * Builds the doctor's personal page. It inflates its layout once and reuses that root view, loads
 * the doctor's info through InfoPresenter when the page becomes ready and visible, and routes taps
 * to other screens. showInfo receives the server data, switches the coupon and audit panels, and
 * writes many values into UserPrefs and DoctorPrefs. It then calls refreshUserInfo, which redraws
 * the header only from DoctorPrefs, so the same method also serves the offline case. The static
 * UserPrefs.prefsName is switched between "user" and "doctorupload" around preference calls, so
 * the order of those assignments matters. A static Handler lets other code ask this fragment to
 * open the share dialog.
 */
package cn.fennoto.gancao.doctor.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.AppConfig;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.entity.ConfigEntity;
import cn.fennoto.gancao.doctor.models.entity.Docks;
import cn.fennoto.gancao.doctor.models.entity.Info;
import cn.fennoto.gancao.doctor.models.prefs.DoctorPrefs;
import cn.fennoto.gancao.doctor.presenter.IConfigPresenter;
import cn.fennoto.gancao.doctor.presenter.DoctorInfoPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.ConfigPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.InfoPresenter;
import cn.fennoto.gancao.doctor.ui.activites.AuditActivity;
import cn.fennoto.gancao.doctor.ui.activites.ConsultRecordSelfActivity;
import cn.fennoto.gancao.doctor.ui.activites.MeImgActivity;
import cn.fennoto.gancao.doctor.ui.activites.MeKaifangActivity;
import cn.fennoto.gancao.doctor.ui.activites.MeRandomActivity;
import cn.fennoto.gancao.doctor.ui.activites.MyBillActivity;
import cn.fennoto.gancao.doctor.ui.activites.ServiceSettingActivity;
import cn.fennoto.gancao.doctor.ui.activites.SettingActivity;
import cn.fennoto.gancao.doctor.ui.activites.UserEditActivity;
import cn.fennoto.gancao.doctor.ui.addressmanage.AddressManageActivity;
import cn.fennoto.gancao.doctor.ui.common.BaseFragment;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.coupon.CouponActivity;
import cn.fennoto.gancao.doctor.ui.healthycommunity.activity.HealthyContainerActivity;
import cn.fennoto.gancao.doctor.ui.healthycommunity.activity.HealthyTopicActivity;
import cn.fennoto.gancao.doctor.ui.upload.UploadAuditTwoActivity;
import cn.fennoto.gancao.doctor.ui.upload.UploadStepOneActivity;
import cn.fennoto.gancao.doctor.ui.upload.UploadVerifyedActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.view.InfoView;
import cn.fennoto.gancao.doctor.ui.widgets.ShareBoardDialog;
import cn.fennoto.gancao.doctor.utils.AppPrefs;
import cn.fennoto.gancao.doctor.utils.FastClickGuard;
import cn.fennoto.gancao.doctor.utils.ImageLoader;
import cn.fennoto.gancao.doctor.utils.NetworkUtils;
import cn.fennoto.gancao.doctor.utils.PhoneDialer;
import cn.fennoto.gancao.doctor.utils.ShareUtils;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;
import cn.fennoto.gancao.doctor.utils.UserPrefs;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MeFragment extends BaseFragment implements View.OnClickListener, DataView, InfoView   {
    public static final String TAG = "MeFragment";
    public static final String ANSWER_KEY = "ANSWER";
    /**
     * Message code that messageHandler reacts to by showing the share dialog; other message codes
     * are ignored.
     */
    public static final int SHOW_DIALOG_WHAT = 1;
    @Bind(R.id.ivAvatar)
    CircleImageView ivAvatar;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvLevel)
    TextView tvLevel;
    @Bind(R.id.tvAddress)
    TextView tvAddress;
    @Bind(R.id.tvFansCount)
    TextView tvFansCount;
    @Bind(R.id.tvAnswerCount)
    TextView tvAnswerCount;
    @Bind(R.id.tvConsultCount)
    TextView tvConsultCount;
    @Bind(R.id.tvPrescriptCount)
    TextView tvPrescriptCount;
    @Bind(R.id.tvBalance)
    TextView tvBalance;
    @Bind(R.id.tvPatientCount)
    TextView tvPatientCount;
    @Bind(R.id.tvPhone)
    TextView tvPhone;
    @Bind(R.id.llPhoneTell)
    RelativeLayout llPhoneTell;

    @Bind(R.id.tv_tittle)
    TextView tv_tittle;

    @Bind(R.id.rlWenzhendan)
    RelativeLayout rlWenzhendan;
    @Bind(R.id.rlCoupon)
    LinearLayout rlCoupon;
    @Bind(R.id.tvCouponNum)
    TextView tvCouponNum;
    @Bind(R.id.ll_random)
    LinearLayout ll_random;
    @Bind(R.id.ll_inquiry)
    LinearLayout ll_inquiry;
    @Bind(R.id.ll_kaifang)
    LinearLayout ll_kaifang;

    @Bind(R.id.ll_me)
    LinearLayout ll_me;
    @Bind(R.id.rl_verify_second)
    RelativeLayout rl_verify_scond;
    @Bind(R.id.rl_verify_not)
    RelativeLayout rl_verify_not;
    @Bind(R.id.rl_verify_fail)
    RelativeLayout rl_verify_fail;
    @Bind(R.id.ll_go)
    LinearLayout ll_go;
    @Bind(R.id.btn_go)
    Button btn_go;
    @Bind(R.id.rlAddress)
    RelativeLayout rlAddress;
    @Bind(R.id.tv_left)
    ImageView tvLeft;
    /**
     * The Handler is created on the first inflation and nulled in onDestroy, so it is null before
     * the view exists and after destruction. Because it is public and static, code that posts to
     * it must check for null first.
     */
    public static Handler messageHandler;
    /**
     * Nothing in this class assigns dialogTitle, so the share dialog falls back to its default
     * title whenever the field is empty.
     */
    private String dialogTitle;
    private String subtitle;
    /**
     * content is filled by showInfo and used as the share dialog text; it is null until the first
     * successful info load.
     */
    private String content;

    @Bind(R.id.tvNew)
    TextView tvNew;

    /**
     * setData casts its argument to Docks before calling here, so passing any other type throws a
     * ClassCastException.
     */
    public void bindDocks(Docks data) {

    }

    /**
     * The presenter is created in initPresenterAndListeners. loadData can only reach it after
     * viewReady is true, which is set after that method has run.
     */
    private DoctorInfoPresenter presenter;
    /**
     * Holds the full avatar URL (App.uploadUrl plus the server path), set in showInfo and passed
     * to UserEditActivity. It stays null until the first info load.
     */
    private String doctorPhotoUrl;
    private IConfigPresenter configPresenter;

    @Override
    public void setData(Object data) {
        bindDocks((Docks) data);
    }
    /**
     * Set to true only at the end of the first inflation, so loadData never touches views or
     * presenters before they exist.
     */
    private boolean viewReady;
    /**
     * Kept across onDestroyView, so a recreated view reuses the same inflated tree and bound
     * fields instead of inflating again.
     */
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view can have only one parent. The cached root is therefore removed from its old
        // container before being returned, because adding it to a new one while still attached
        // would throw.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            rootView = inflater.inflate(R.layout.activity_user_center, container, false);
            // Runs MeFragment$$ViewBinder. It must come before any field access below, or those
            // fields are still null.
            ButterKnife.bind(this, rootView);
            messageHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == SHOW_DIALOG_WHAT) {
                        // Falls back to a fixed title when none has been set.
                        if (TextUtils.isEmpty(dialogTitle)) {
                            dialogTitle = "示例诊所-我的移动诊室";
                        }
                        // The share link is SHARE_DOCTOR_INFO_URL with the user id appended. The
                        // text is content, which may still be null if showInfo has not run yet.
                        ShareBoardDialog dialog = ShareBoardDialog.newInstance(dialogTitle,
                                content,AppConfig.SHARE_DOCTOR_INFO_URL + UserPrefs
                                        .getUserId(getActivity()), "");
                        dialog.setChannels(ShareBoardDialog.ShareChannel.socialChannels());
                        dialog.show(getChildFragmentManager());
                    }
                }
            };

            tv_tittle.setText("我的");
            // showInfo leaves prefsName set to "doctorupload", so this code sets "user" explicitly
            // rather than relying on whatever value was set last.
            UserPrefs.prefsName="user";
            // The tvNew badge shows only while "phone_tell" is empty. Tapping rlServiceSetting
            // stores "1" and openHealthyCommunity stores "open", and either one hides the badge
            // now and on later inflations.
            if (TextUtils.isEmpty((String)ShareUtils.get(getContext(),"phone_tell",""))){
            tvNew.setVisibility(View.VISIBLE);
        }else {
            tvNew.setVisibility(View.GONE);
        }
            initPresenterAndListeners();
            // With a network connection, the data arrives later through showInfo, which calls
            // refreshUserInfo itself. Offline, the cached DoctorPrefs values are drawn right away
            // instead.
            if (!NetworkUtils.isNetworkAvailable(getActivity())){
                refreshUserInfo();
            }

            viewReady = true;
        }
        return rootView;
    }

    private void initPresenterAndListeners() {
        // Passing this as the InfoView makes the presenter deliver its result to showInfo.
        presenter = new InfoPresenter(this);
        // These two views are not in the @OnClick list, so the fragment registers itself as their
        // listener. Their taps still reach the same onClick switch.
        rlAddress.setOnClickListener(this);
        tvLeft.setOnClickListener(this);
        // The config result comes back through this anonymous DataView. setData casts the result
        // to ConfigEntity and decides which screen to open.
        configPresenter = new ConfigPresenter(new DataView() {
            @Override
            public void setData(Object data) {
                onConfigLoaded((ConfigEntity) data);
            }
            public void onConfigLoaded(ConfigEntity responseEntity) {
                ConfigEntity.Data dataBean = responseEntity.getData();
                ConfigEntity.Data.Config configBean = dataBean.getConfig();
                // A community_init of exactly 1 opens the community container; any other value
                // opens the topic page.
                if (1 == configBean.getCommunity_init()) {
                    openHealthyCommunity();
                } else {
                    //此处跳转到专题页 startActivity
                    Intent topicIntent = new Intent(getContext(), HealthyTopicActivity.class);
                    startActivity(topicIntent);
                }
            }

            // Loading, token and error callbacks do nothing, so a failed config request opens no
            // screen and shows no message.
            @Override
            public void showLoading() {

            }

            @Override
            public void tokenError(Base base) {

            }

            @Override
            public void isUpdate(Base base) {

            }

            @Override
            public void hideLoading() {

            }

            @Override
            public void showError(String errorMsg) {

            }

        });
    }
    /**
     * When the fragment is shown again through a show/hide transaction, onResume is not called, so
     * the data is reloaded here instead.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadData();
        }
    }

    /**
     * Without a stored token, no request is sent and the page keeps its current values.
     */
    private void  loadDoctorInfo(){
        if (!TextUtils.isEmpty(UserPrefs.getUserToken(getContext()))) {
            presenter.loadInfo(UserPrefs.getUserId(getActivity()));
        }

    }

    @Override
    protected void loadData() {
        // Both flags are required: viewReady ensures the presenter and views exist, and
        // mUserVisible limits requests to times when the page is visible to the user.
        if (viewReady && mUserVisible) {
            loadDoctorInfo();
        }
    }

    @Override
    public void tokenError(Base base) {
        super.tokenError(base);
    }

    /**
     * Reads only DoctorPrefs and makes no network call. An empty photo path leaves the current
     * avatar in place, and an empty caste hides the level label.
     */
    public void refreshUserInfo() {
        //头像
        if (!TextUtils.isEmpty(DoctorPrefs.getDocPhoto(getActivity()))) {
            ImageLoader.displayImage(DoctorPrefs.getDocPhoto(getActivity()), ivAvatar);
        }
        //粉丝
        tvFansCount.setText(DoctorPrefs.getFollowUser(getActivity()));
        //次数
        tvAnswerCount.setText(DoctorPrefs.getRandomlyNum(getActivity()));
        //题数
        tvConsultCount.setText(DoctorPrefs.getInquiryNum(getActivity()));
        //处方收入
        tvPrescriptCount.setText(DoctorPrefs.getRecipelAllPay(getActivity()));
        //名称
        tvName.setText(DoctorPrefs.getNickname(getActivity()));
        //地址
        tvAddress.setText(DoctorPrefs.getAddressDetail(getActivity()));
        //医生级别
        if (!TextUtils.isEmpty(DoctorPrefs.getCaste(getActivity()))) {
            tvLevel.setText(DoctorPrefs.getCaste(getActivity()));
            tvLevel.setVisibility(View.VISIBLE);
        } else {
            tvLevel.setVisibility(View.GONE);
        }
    }

    @Override
    public void showInfo(Info infoEntity) {
        // A null response or one with null data is ignored, and the views keep their previous
        // state.
        if (infoEntity != null && infoEntity.getData() != null) {
            // The coupon row is hidden only when coupon_total is exactly "0". Any other value,
            // including null, shows the valid count with the suffix "张", so "3" becomes "3张".
            if ("0".equals(infoEntity.getData().getCoupon_total())) {
                rlCoupon.setVisibility(View.GONE);
            } else {
                tvCouponNum.setText(infoEntity.getData().getCoupon_valid_num() + "张");
                rlCoupon.setVisibility(View.VISIBLE);
            }
            // hideAllAuditViews runs first, so exactly one panel ends up visible: "0" shows
            // rl_verify_not, "2" shows rl_verify_scond, "4" shows rl_verify_fail, and any other
            // value, including null, shows ll_me.
            String audit = infoEntity.getData().getAudit();
            if ("0".equals(audit)) {
                hideAllAuditViews();
                rl_verify_not.setVisibility(View.VISIBLE);
            } else if ("2".equals(audit)) {
                hideAllAuditViews();
                rl_verify_scond.setVisibility(View.VISIBLE);
            } else if ("4".equals(audit)) {
                hideAllAuditViews();
                rl_verify_fail.setVisibility(View.VISIBLE);
            } else {
                hideAllAuditViews();
                ll_me.setVisibility(View.VISIBLE);
            }

            App.setOnlineStatus(getActivity(), infoEntity.getData().getIs_online());
            // The audit value saved here is what the rlQuality click reads later. The switch to
            // "doctorupload" just below is made only after these "user" writes, so that clearPrefs
            // acts on that name; prefsName is still set to it when this method returns.
            UserPrefs.prefsName="user";
            UserPrefs.putValue(getActivity(), "audit", infoEntity.getData().getAudit());
            UserPrefs.putValue(getActivity(), "recipe", infoEntity.getData().getPhoto_recipe_privilege());
            UserPrefs.putValue(getActivity(), "money", infoEntity.getData().getMoney());
            UserPrefs.putValue(getActivity(), Keys.followupOn, infoEntity.getData().getFollowup_on());
            UserPrefs.putValue(getActivity(), Keys.recipelInvestOn, infoEntity.getData().getRecipel_invest_on());
            content = infoEntity.getData().getContent();
            tvPatientCount.setText(infoEntity.getData().getPathology_contact_num());
            UserPrefs.prefsName = "doctorupload";
            UserPrefs.clearPrefs(getActivity());
            // The server returns a relative path, and App.uploadUrl is prefixed to build the full
            // URL.
            doctorPhotoUrl = App.uploadUrl + infoEntity.getData().getDoctor_photo();
            DoctorPrefs.setDocPhoto(getActivity(), App.uploadUrl + infoEntity.getData().getDoctor_photo());
            DoctorPrefs.setNickname(getActivity(), infoEntity.getData().getNickname());
            DoctorPrefs.setCaste(getActivity(), infoEntity.getData().getCaste());
            DoctorPrefs.setFollowUser(getActivity(), infoEntity.getData().getFollow_user());
            DoctorPrefs.setRandomlyNum(getActivity(), infoEntity.getData().getRandomly_num());
            DoctorPrefs.setInquiryNum(getActivity(), infoEntity.getData().getInquiry_num());
            DoctorPrefs.setRecipelAllPay(getActivity(), infoEntity.getData().getRecipel_all_pay());
            // addr and addr_name are concatenated with no separator, and a null part turns into
            // the text "null".
            DoctorPrefs.setAddressDetail(getActivity(), infoEntity.getData().getAddr() + infoEntity.getData().getAddr_name());

            // This call runs after the DoctorPrefs setters above, so the header shows the values
            // just saved.
            refreshUserInfo();

            // For each of these local photo fields, a null or empty value is stored as "0"
            // instead.
            if (infoEntity.getData().getPhoto() != null && !"".equals(infoEntity.getData().getPhoto())) {
                DoctorPrefs.setTxLocal(getActivity(), infoEntity.getData().getPhoto());
            } else {
                DoctorPrefs.setTxLocal(getActivity(), "0");
            }
            if (infoEntity.getData().getPhoto_idcard_front() != null && !"".equals(infoEntity.getData().getPhoto_idcard_front())) {
                DoctorPrefs.setSfzLocal(getActivity(), infoEntity.getData().getPhoto_idcard_front());
            } else {
                DoctorPrefs.setSfzLocal(getActivity(), "0");
            }
            if (infoEntity.getData().getPhoto_badge() != null && !"".equals(infoEntity.getData().getPhoto_badge())) {
                DoctorPrefs.setGpLocal(getActivity(), infoEntity.getData().getPhoto_badge());
            } else {
                DoctorPrefs.setGpLocal(getActivity(), "0");
            }
            if (infoEntity.getData().getPhoto_cert() != null && !"".equals(infoEntity.getData().getPhoto_cert())) {
                DoctorPrefs.setZczsLocal(getActivity(), infoEntity.getData().getPhoto_cert());
            } else {
                DoctorPrefs.setZczsLocal(getActivity(), "0");
            }
            // Joins the two reg photos with a comma. reg2 is skipped when it is empty or "0". For
            // example, "a.jpg" and "b.jpg" give "a.jpg,b.jpg", while an empty reg with "b.jpg"
            // gives ",b.jpg".
            String regPhoto = "";
            if (!TextUtils.isEmpty(infoEntity.getData().getPhoto_reg())) {
                regPhoto = infoEntity.getData().getPhoto_reg();
            }
            if (!TextUtils.isEmpty(infoEntity.getData().getPhoto_reg2()) && !"0".equals(infoEntity.getData().getPhoto_reg2())) {
                regPhoto += "," + infoEntity.getData().getPhoto_reg2();
            }
            DoctorPrefs.setZyzczPhoto(getActivity(), regPhoto);

            if (infoEntity.getData().getPhoto_occupation() != null && !"".equals(infoEntity.getData().getPhoto_occupation())) {
                DoctorPrefs.setYszgz1Local(getActivity(), infoEntity.getData().getPhoto_occupation());
            } else {
                DoctorPrefs.setYszgz1Local(getActivity(), "0");
            }
            if (infoEntity.getData().getPhoto_occupation2() != null && !"".equals(infoEntity.getData().getPhoto_occupation2())) {
                DoctorPrefs.setYszgz2Local(getActivity(), infoEntity.getData().getPhoto_occupation2());
            } else {
                DoctorPrefs.setYszgz2Local(getActivity(), "0");
            }


            // These values are stored as the raw server paths, without the App.uploadUrl prefix
            // that setDocPhoto received.
            DoctorPrefs.setTxNet(getActivity(), infoEntity.getData().getDoctor_photo());
            DoctorPrefs.setSfzNet(getActivity(), infoEntity.getData().getDoctor_photo_idcard_front());
            DoctorPrefs.setGpNet(getActivity(), infoEntity.getData().getDoctor_photo_badge());

            DoctorPrefs.setProvince(getActivity(), infoEntity.getData().getProvince());
            DoctorPrefs.setCity(getActivity(), infoEntity.getData().getCity());
            DoctorPrefs.setRegion(getActivity(), infoEntity.getData().getRegion());

            // Each comma-separated part is prefixed with App.uploadUrl and followed by a comma,
            // then reg2 is appended. With base U, "x,y" plus reg2 "z" gives "Ux,Uy,Uz", and with
            // no reg2 the result keeps a trailing comma: "Ux,Uy,".
            String znhz = infoEntity.getData().getDoctor_photo_reg();
            StringBuffer znhzLocal = new StringBuffer();
            if (!TextUtils.isEmpty(znhz)) {
                String[] znhzs = znhz.split(",");
                for (int i = 0; i < znhzs.length; i++) {
                    znhzLocal.append(App.uploadUrl + znhzs[i]);
                    znhzLocal.append(",");
                }
            }
            if (!TextUtils.isEmpty(infoEntity.getData().getDoctor_photo_reg2())) {
                znhzLocal.append(App.uploadUrl + infoEntity.getData().getDoctor_photo_reg2());
            }
            DoctorPrefs.setZyzczPath(getActivity(), znhzLocal.toString());
            // Unlike the block above, commas go only between parts: "p,q" gives "Up,Uq". An empty
            // or null value stores "".
            String zczs = infoEntity.getData().getDoctor_photo_cert();
            StringBuffer zczsLocal = new StringBuffer();
            if (!TextUtils.isEmpty(zczs)) {
                String[] zczss = zczs.split(",");
                for (int j = 0; j < zczss.length; j++) {
                    zczsLocal.append(App.uploadUrl + zczss[j]);
                    if (j < zczss.length - 1) {
                        zczsLocal.append(",");
                    }
                }
            }
            DoctorPrefs.setZczsNet(getActivity(), zczsLocal.toString());
            DoctorPrefs.setYszgz1Net(getActivity(), infoEntity.getData().getDoctor_photo_occupation());
            DoctorPrefs.setYszgz2Net(getActivity(), infoEntity.getData().getDoctor_photo_occupation2());
            DoctorPrefs.setHospital(getActivity(), infoEntity.getData().getHospital());
            DoctorPrefs.setSubject(getActivity(), infoEntity.getData().getDepartment());
            // addr_name is trimmed; a null value is stored as an empty string.
            DoctorPrefs.setAddress(getActivity(), infoEntity.getData().getAddr_name() == null ? "" : infoEntity.getData().getAddr_name().trim());
            // The phone numbers are joined with "-", so ["a","b"] becomes "a-b"; a null or empty
            // list stores "".
            List<String> doctor_work_phones = infoEntity.getData().getDoctor_work_phone();
            StringBuilder sb = new StringBuilder();
            if (doctor_work_phones != null && doctor_work_phones.size() > 0) {
                for (int i = 0; i < doctor_work_phones.size(); i++) {
                    if (i < doctor_work_phones.size() - 1) {
                        sb.append(doctor_work_phones.get(i) + "-");
                    } else {
                        sb.append(doctor_work_phones.get(i));
                    }
                }
            }

            DoctorPrefs.setWorkPhone(getActivity(), sb.toString());
        }
    }

    /**
     * Opens AuditActivity with the given URL under the extra key "text".
     */
    private void openAudit(String url) {
        Intent intent = new Intent(getActivity(), AuditActivity.class);
        intent.putExtra("text", url);
        startActivity(intent);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Together with onHiddenChanged, this reloads the data whichever way the page becomes
        // visible again; loadData applies its own checks.
        loadData();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // After super.onAttach the host activity is set, so getActivity is not null at this point.
        Log.d("devlog2",getActivity().getLocalClassName());

    }

    @Override
    public void onDestroyView() {
        // No unbind happens here, so the bound fields and rootView survive for reuse by the next
        // onCreateView.
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing pending messages and nulling the static field stops queued messages from
        // reaching this fragment once it is gone.
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
            messageHandler = null;
        }
    }

    @Override
    @OnClick({R.id.rlWenzhendan, R.id.rlCoupon, R.id.ll_random, R.id.rlQuality, R.id.rlBalance, R.id.rlPatient,
            R.id.ll_inquiry, R.id.ll_kaifang,R.id.tvPhone,R.id.llUserInfo,R.id.rlServiceSetting,R.id.ll_go,R.id.btn_go,R.id.tv_right})
    public void onClick(View v) {
        // Reached both through ButterKnife's @OnClick listeners and through the listeners set on
        // rlAddress and tvLeft. Each case starts a screen or an action chosen by view id.
        switch (v.getId()) {
            case R.id.llUserInfo:
            // The three guarded cases all pass the same id, R.id.tv_experience, to FastClickGuard.
            // When it reports a fast click, the case returns without opening anything.
            if (FastClickGuard.isFastDoubleClick(R.id.tv_experience)) {
                return;
            }
            // The event code is sent before the token check, so a tap while logged out still sends
            // it even though no screen opens.
            App.getInstance().sendCodeAndAttrs("078","");
            if (UserPrefs.getUserToken(getActivity()) == null || "".equals(UserPrefs.getUserToken(getActivity())))
                return;
            Intent userIntent = new Intent(getActivity(), UserEditActivity.class);
            userIntent.putExtra("caste", DoctorPrefs.getCaste(getActivity()));
            userIntent.putExtra(Keys.nickname, tvName.getText().toString());
            userIntent.putExtra(Keys.mePhoto, doctorPhotoUrl);
            startActivity(userIntent);
            break;
            case R.id.btn_go://上传资料
                Intent btn = new Intent(getActivity(), UploadStepOneActivity.class);
                btn.putExtra("from", "MeFragment");
                startActivity(btn);
                break;
            case R.id.ll_go://上传资料
                Intent go = new Intent(getActivity(), UploadStepOneActivity.class);
                go.putExtra("from", "MeFragment");
                startActivity(go);
                break;
            case R.id.rlBalance:
                App.getInstance().sendCodeAndAttrs("104","");
                if (FastClickGuard.isFastDoubleClick(R.id.tv_experience)) {
                    return;
                }
                // This stores a boolean under the key "MeFragment" before MyBillActivity starts.
                AppPrefs.saveBoolean(getActivity(), "MeFragment", true);
                ToolbarHelper.getInstance().startActivity(getActivity(), MyBillActivity.class);
                break;
            case R.id.rlWenzhendan:
                // When online, the target screen is chosen later in onConfigLoaded from the config
                // response. Offline, the community opens directly.
                if (NetworkUtils.isNetworkAvailable(getContext())){
                    configPresenter.loadConfig("1");
                    }
                else {
                    openHealthyCommunity();
                }
                break;
            case R.id.rlPatient:
                //接诊量
                Intent intent = new Intent(getActivity(), ConsultRecordSelfActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_random:
                //抢答
                App.getInstance().sendCodeAndAttrs("075","");
                ToolbarHelper.getInstance().startActivity(getAttachedActivity(), MeRandomActivity.class);
                break;
            case R.id.ll_inquiry:
                //图文问诊
                App.getInstance().sendCodeAndAttrs("076","");
                ToolbarHelper.getInstance().startActivity(getAttachedActivity(), MeImgActivity.class);
                break;
            case R.id.ll_kaifang:
                //开方
                App.getInstance().sendCodeAndAttrs("077","");
                ToolbarHelper.getInstance().startActivity(getAttachedActivity(), MeKaifangActivity.class);
                break;
            case R.id.rlServiceSetting:
                //服务状态设置
                UserPrefs.prefsName = "user";
                ShareUtils.put(getContext(),"phone_tell","1");
                tvNew.setVisibility(View.GONE);

              App.getInstance().sendCodeAndAttrs("072","");
                ToolbarHelper.getInstance().startActivity(getActivity(), ServiceSettingActivity.class);

                               break;
            case R.id.rlQuality:
                App.getInstance().sendCodeAndAttrs("073","");
                // Uses the audit value saved by showInfo. "0" goes to the first upload step, "2"
                // or "5" goes to UploadAuditTwoActivity, and any other value goes to
                // UploadVerifyedActivity.
                if (UserPrefs.getUserAudit(getActivity()).equals("0")) {
                    Intent intentOne = new Intent(getActivity(), UploadStepOneActivity.class);
                    intentOne.putExtra("from", "MeFragment");
                    startActivity(intentOne);

                } else if (UserPrefs.getUserAudit(getActivity()).equals("2") || UserPrefs.getUserAudit(getActivity()).equals("5")) {
                    ToolbarHelper.getInstance().startActivity(getActivity(), UploadAuditTwoActivity.class);
                } else {
                    Intent intentThree = new Intent(getActivity(), UploadVerifyedActivity.class);
                    intentThree.putExtra("from", "MeFragment");
                    startActivity(intentThree);
                }
                break;
            case R.id.rlCoupon:
                //优惠卡券
                App.getInstance().sendCodeAndAttrs("074","");
                ToolbarHelper.getInstance().startActivity(getActivity(), CouponActivity.class);
                break;
            case R.id.tv_left:
                App.getInstance().sendCodeAndAttrs("100","");
                // Dials a fixed number through PhoneDialer after sending event "100".
                PhoneDialer.dial(getContext(),"4000000000");
                break;
            case R.id.tvPhone:
                // ACTION_DIAL opens the dialer with the trimmed number filled in but does not
                // place the call.
                Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + tvPhone.getText().toString().trim()));
                startActivity(phoneIntent);
                break;
            case R.id.rlAddress:
                //地址管理
                App.getInstance().sendCodeAndAttrs("121","");
                if (FastClickGuard.isFastDoubleClick(R.id.tv_experience)) {
                    return;
                }
                Intent addressIntent = new Intent(getContext(), AddressManageActivity.class);
                startActivity(addressIntent);
                break;
        case R.id.tv_right://设置界面
            App.getInstance().sendCodeAndAttrs("096","");
            ToolbarHelper.getInstance().startActivity(getAttachedActivity(), SettingActivity.class);
            break;
        }
    }

    /**
     * Called both offline and when community_init is 1. It stores "open" for "phone_tell", hides
     * the badge and the llPhoneTell row, and then opens the community screen.
     */
    private void openHealthyCommunity() {
        UserPrefs.prefsName = "user";
        ShareUtils.put(getContext(),"phone_tell","open");
        tvNew.setVisibility(View.GONE);
        llPhoneTell.setVisibility(View.GONE);
        App.getInstance().sendCodeAndAttrs("071","");
        ToolbarHelper.getInstance().startActivity(getActivity(), HealthyContainerActivity.class);
    }

    /**
     * Hides all four audit panels so that showInfo can make exactly one of them visible
     * afterwards.
     */
    public void hideAllAuditViews() {
        ll_me.setVisibility(View.GONE);
        rl_verify_scond.setVisibility(View.GONE);
        rl_verify_not.setVisibility(View.GONE);
        rl_verify_fail.setVisibility(View.GONE);
    }
}
