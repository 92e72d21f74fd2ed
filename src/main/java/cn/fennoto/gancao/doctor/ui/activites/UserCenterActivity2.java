/*
 * Shows the signed-in doctor's own profile screen and routes taps on its rows to the matching
 * screens. In onCreate, an empty stored "id" sends the user to LoginActivity. Otherwise the
 * presenter is asked for fresh account info, and onInfoReceived writes the audit status and
 * balance back into the "user" preferences and shows the returned caste as the level. onResume
 * first redraws the cached nickname, balance, photo and studio visibility, then reloads from the
 * presenter. SharedPrefs.prefsName is a static shared by every screen, and the "prescription"
 * screens switch it to "transfer", so this class sets it back to "user" before each preference
 * access.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.Info;
import cn.fennoto.gancao.doctor.presenter.UserCenterPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.UserCenterPresenterImpl;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.UserCenterView;
import cn.fennoto.gancao.doctor.util.MoneyFormatter;
import cn.fennoto.gancao.doctor.util.NavigationHelper;
import cn.fennoto.gancao.doctor.util.SharedPrefs;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserCenterActivity2 extends SwipeBackActivity implements View.OnClickListener, UserCenterView {

    /**
     * Row views from activity_user_center, found in initViews and given this activity as their
     * click listener in setListeners.
     */
    private LinearLayout answerHistory;
    private LinearLayout talkHistory;
    private LinearLayout messageCenter;
    private LinearLayout serviceLayout;
    private LinearLayout securityCenter;
    private LinearLayout studioLayout;
    private LinearLayout addLayout;
    private LinearLayout addressLayout;
    private LinearLayout mineLayout;
    private UserCenterPresenter presenter;
    /**
     * Level text from the last onInfoReceived; it stays null until that callback runs and is
     * forwarded to UserEditActivity.
     */
    private String caste;
    private TextView nameView, levelView, moneyView;
    private CircleImageView avatar;
    private ImageView editIcon;
    private Button billButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center);
        // Must be set before SharedPrefs.get, because another screen may have left the shared
        // static name on "transfer".
        SharedPrefs.prefsName = "user";
        // 未登录时跳转到登录页
        if (SharedPrefs.get(this, "id", "").equals("")) {
            // finish() does not end onCreate, so the title bar, views and listeners below are
            // still set up on this path.
            NavigationHelper.getInstance().openActivity(this, LoginActivity.class);
            finish();
        } else {
            loadUserInfo();
        }
        NavigationHelper.getInstance().initTitleBar(this, this.getString(R.string.user_center),
                R.mipmap.back, new UserCenterBackListener2(this));
        initViews();
        setListeners();
    }
    /**
     * Each call creates a new presenter bound to this view. On a first start, onCreate and
     * onResume both call it, so loadInfo runs twice.
     */
    private void loadUserInfo() {
        presenter = new UserCenterPresenterImpl(this);
        presenter.loadInfo(SharedPrefs.getUserId(this));
    }
    @Override
    protected void onResume() {
        super.onResume();
        refreshUserInfo();
        // Skips the network load while no user id is stored, leaving only the cached values shown.
        if(!SharedPrefs.getUserId(this).equals(""))
            loadUserInfo();
    }

    @Override
    protected void initViews() {
        editIcon = (ImageView)findViewById(R.id.user_center_edit);
        securityCenter = (LinearLayout)findViewById(R.id.security_center);
        studioLayout = (LinearLayout) findViewById(R.id.studio);
        answerHistory = (LinearLayout) findViewById(R.id.answer_history);
        talkHistory = (LinearLayout) findViewById(R.id.talk_history);
        messageCenter = (LinearLayout) findViewById(R.id.message_center);
        serviceLayout = (LinearLayout) findViewById(R.id.service);
        addressLayout = (LinearLayout) findViewById(R.id.address);
        nameView = (TextView) findViewById(R.id.name);
        levelView = (TextView) findViewById(R.id.level);
        moneyView = (TextView) findViewById(R.id.money);
        avatar = (CircleImageView) findViewById(R.id.image);
        addLayout = (LinearLayout) findViewById(R.id.add);
        mineLayout = (LinearLayout) findViewById(R.id.mine);
        billButton = (Button)findViewById(R.id.btnMyBill);

    }

    @Override
    protected void setListeners() {
        addLayout.setOnClickListener(this);
        editIcon.setOnClickListener(this);
        securityCenter.setOnClickListener(this);
        studioLayout.setOnClickListener(this);
        answerHistory.setOnClickListener(this);
        talkHistory.setOnClickListener(this);
        messageCenter.setOnClickListener(this);
        serviceLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        avatar.setOnClickListener(this);
        mineLayout.setOnClickListener(this);
        billButton.setOnClickListener(this);
    }

    /**
     * Redraws from cached preferences only; the server values arrive later through onInfoReceived.
     */
    private void refreshUserInfo() {
        SharedPrefs.prefsName = "user";
        nameView.setText((String) SharedPrefs.get(this, "nickname", ""));
        moneyView.setText(MoneyFormatter.format((String) SharedPrefs.get(this, "money", "")));
        String photo = (String) SharedPrefs.get(this, "photo", "");
        // With an empty photo URL, Picasso is not called and the avatar keeps its layout image.
        if(!photo.equals(""))
            com.squareup.picasso.Picasso.with(this).load(photo)
                    .placeholder(R.mipmap.user)
                    .config(Bitmap.Config.RGB_565)
                    .into(avatar);
        // Only an exact "0" hides the studio row. Any other value, including a missing "" one,
        // leaves it as laid out, and nothing here makes it visible again.
        if (((String) SharedPrefs.get(this, "is_studio", "")).equals("0"))
            studioLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.user_center_edit:
                Intent intent = new Intent(this, UserEditActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // caste may still be null if the info request has not returned yet.
                intent.putExtra("caste", caste);
                this.startActivity(intent);
                break;
            case R.id.security_center:
                NavigationHelper.getInstance().openActivity(this, SecurityActivity.class);
                break;
            case R.id.studio:
                NavigationHelper.getInstance().openActivity(this, StudioActivity.class);
                break;
            case R.id.answer_history:
                NavigationHelper.getInstance().openActivity(this, AnswerHistoryActivity.class);
                break;
            case R.id.talk_history:
                NavigationHelper.getInstance().openActivity(this, TalkHistoryActivity.class);
                break;
            case R.id.message_center:
                NavigationHelper.getInstance().openActivity(this, MessageActivity.class);
                break;
            case R.id.service:
                NavigationHelper.getInstance().openActivity(this, ServiceActivity.class);
                break;
            case R.id.address:
                NavigationHelper.getInstance().openActivity(this, AddressActivity.class);
                break;
            case R.id.image:
                // Audit status "0" opens the upload form, "2" shows the in-review text and "1"
                // shows the approved text. Any other value, such as "", makes the tap do nothing.
                if (SharedPrefs.getAuditStatus(this).equals("0")) {
                    NavigationHelper.getInstance().openActivity(this, UploadInfoActivity2.class);
                } else if (SharedPrefs.getAuditStatus(this).equals("2")) {
                    openAuditPage("您的资料正在审核中");
                } else if (SharedPrefs.getAuditStatus(this).equals("1")) {
                    openAuditPage("您的资料已经通过审核");
                }
                break;
            case R.id.add:
                NavigationHelper.getInstance().openActivity(this, AddHistoryActivity.class);
                break;
            case R.id.mine:
                Intent commonIntent = new Intent(this, CommonHerbsActivity.class);
                // Boolean extra "flag" = true is read by CommonHerbsActivity.
                commonIntent.putExtra("flag", true);
                startActivity(commonIntent);
                break;
            case R.id.btnMyBill:
                NavigationHelper.getInstance().openActivity(this, MyBillActivity.class);
                break;
        }
    }

    /**
     * AuditActivity only receives the message to display in its "text" extra.
     */
    private void openAuditPage(String text) {
        // 跳转到审核页面
        Intent intent = new Intent(this, AuditActivity.class);
        intent.putExtra("text", text);
        startActivity(intent);
    }

    /**
     * Presenter callback for loadInfo. A response with null data changes nothing on screen or in
     * preferences.
     */
    @Override
    public void onInfoReceived(Info info) {
        if (info.getData() != null) {
            SharedPrefs.prefsName = "user";
            SharedPrefs.put(this, "audit", info.getData().getAudit());
            SharedPrefs.put(this, "money", info.getData().getMoney());
            // The balance is written to preferences first and then read back and formatted, the
            // same path refreshUserInfo uses, so both show the same text.
            moneyView.setText(MoneyFormatter.format((String) SharedPrefs.get(this, "money", "")));
            caste = info.getData().getCaste();
            levelView.setText(caste);
        }
    }

}
