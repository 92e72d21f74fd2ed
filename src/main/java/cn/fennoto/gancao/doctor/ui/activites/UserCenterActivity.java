/*
 * Shows the doctor's user center: name, level, balance and avatar, unread-message dots, and rows
 * that open the related screens. onCreate sends a user with no stored id to LoginActivity and
 * otherwise starts a UserCenterPresenter load; it then builds the title bar, finds the views and
 * makes this activity the click listener. onResume refreshes the header from the user preferences
 * and loads again when an id is stored. The presenter answers through onUserInfoLoaded, which
 * stores the audit status and money and shows the balance and level. Each method that reads
 * preferences first sets the static SharedPrefs.prefsName to user.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.UserCenterPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.UserCenterPresenterImpl;
import cn.fennoto.gancao.doctor.utils.NavigationHelper;
import cn.fennoto.gancao.doctor.utils.MoneyFormatter;
import cn.fennoto.gancao.doctor.utils.SharedPrefs;
import cn.fennoto.gancao.doctor.im.chat.util.ConversationHelper;
import cn.fennoto.gancao.doctor.models.entity.Info;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.UserCenterView;

import com.easemob.chat.EMChatManager;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 用户中心
 */
public class UserCenterActivity extends SwipeBackActivity implements View.OnClickListener, UserCenterView {

    private TableRow aptitudeUploadRow;
    private TableRow tariffSettingRow;
    private TableRow prescriptEditorRow;
    private TableRow studioRow;//工作室
    private TableRow useMedicineHistoryRow;
    private TableRow consultHistoryRow;
    private TableRow addHistoryRow;
    private TableRow msgCenterRow;
    private TableRow aboutOursRow;
    private TableRow alterPasswordRow;
    private TableRow loginOutsRow;
    private Button billButton;
    private Button editButton;
    private TextView nameText;
    private TextView levelText;
    private TextView balanceText;
    /**
     * Level text from the last loaded info, passed to UserEditActivity as the caste extra; it
     * stays null until onUserInfoLoaded has run with data.
     */
    private String caste;
    private UserCenterPresenter presenter;
    private CircleImageView avatarImage;
    private ImageView consultMsgImage;
    private ImageView prescriptMsgImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center2);
        // prefsName is a static field shared by every SharedPrefs caller; setting it to user here
        // makes the id check below read the user preferences.
        SharedPrefs.prefsName = "user";

        // 判断登录状态
        if (SharedPrefs.get(this, "id", "").equals("")) {
            // A missing id reads back as the default empty string, so a missing id and an empty id
            // both lead to the login screen.
            NavigationHelper.getInstance().startActivity(this, LoginActivity.class);
            finish();
        } else {
            // onResume runs right after onCreate and calls loadPresenter again when an id is
            // stored, so a new presenter is built on each resume.
            loadPresenter();
        }

        NavigationHelper.getInstance().initTitleBar(this, getString(R.string.user_center), R.mipmap.back, new UserCenterBackListener(this));
        findViews();
        initListeners();
    }

    private void findViews() {
        aptitudeUploadRow = (TableRow) findViewById(R.id.user_center_aptitude_upload);
        tariffSettingRow = (TableRow) findViewById(R.id.user_center_tariff_setting);
        prescriptEditorRow = (TableRow) findViewById(R.id.user_center_prescript_editor);
        studioRow = (TableRow) findViewById(R.id.studio);
        useMedicineHistoryRow = (TableRow) findViewById(R.id.user_center_usemedicine_histroy);
        consultHistoryRow = (TableRow) findViewById(R.id.user_center_consult_histroy);
        addHistoryRow = (TableRow) findViewById(R.id.user_center_add_histroy);
        msgCenterRow = (TableRow) findViewById(R.id.user_center_msg_center);
        aboutOursRow = (TableRow) findViewById(R.id.user_center_about_ours);
        alterPasswordRow = (TableRow) findViewById(R.id.user_center_alter_password);
        loginOutsRow = (TableRow) findViewById(R.id.user_center_login_outs);
        billButton = (Button) findViewById(R.id.btn_bill);
        editButton = (Button) findViewById(R.id.btn_edit);
        nameText = (TextView) findViewById(R.id.tv_name);
        levelText = (TextView) findViewById(R.id.tv_level);
        balanceText = (TextView) findViewById(R.id.balance_money);
        avatarImage = (CircleImageView) findViewById(R.id.user_center_image);
        consultMsgImage = (ImageView) findViewById(R.id.consult_msg);
        prescriptMsgImage = (ImageView) findViewById(R.id.prescipt_msg);
        // prescriptMsgImage is visible only when hasUnreadMessage reports unread messages for type
        // "2"; both dots are set once, here, during onCreate.
        if (ConversationHelper.hasUnreadMessage(UserCenterActivity.this, "2")) {
            prescriptMsgImage.setVisibility(View.VISIBLE);
        } else {
            prescriptMsgImage.setVisibility(View.GONE);
        }

        // consultMsgImage is visible when type "0" or type "1" has unread messages; the "1" check
        // is skipped once "0" returns true.
        if (ConversationHelper.hasUnreadMessage(UserCenterActivity.this, "0") || ConversationHelper.hasUnreadMessage(UserCenterActivity.this, "1")) {
            consultMsgImage.setVisibility(View.VISIBLE);
        } else {
            consultMsgImage.setVisibility(View.GONE);
        }
    }

    /**
     * Makes this activity the listener for every row, both buttons and the avatar, so all taps
     * reach onClick and are told apart by view id.
     */
    protected void initListeners() {
        aptitudeUploadRow.setOnClickListener(this);
        tariffSettingRow.setOnClickListener(this);
        prescriptEditorRow.setOnClickListener(this);
        studioRow.setOnClickListener(this);
        useMedicineHistoryRow.setOnClickListener(this);
        consultHistoryRow.setOnClickListener(this);
        addHistoryRow.setOnClickListener(this);
        msgCenterRow.setOnClickListener(this);
        aboutOursRow.setOnClickListener(this);
        alterPasswordRow.setOnClickListener(this);
        loginOutsRow.setOnClickListener(this);
        billButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        avatarImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.studio:
                /**
                 * 工作室
                 */
                NavigationHelper.getInstance().startActivity(this, StudioActivity.class);
                break;

            case R.id.btn_edit:
                Intent toEditUserInfo = new Intent(this, UserEditActivity.class);
                toEditUserInfo.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // caste is null until onUserInfoLoaded has set it, so a tap before the load
                // finishes passes a null extra.
                toEditUserInfo.putExtra("caste", caste);
                startActivity(toEditUserInfo);
                break;

            case R.id.btn_bill:
                NavigationHelper.getInstance().startActivity(this, MyBillActivity.class);
                break;

            // getAudit is read up to three times; any value other than "0", "2" or "1" falls
            // through to the break, and nothing opens.
            case R.id.user_center_aptitude_upload:
                // 资质上传
                if (SharedPrefs.getAudit(this).equals("0")) {
                    // 未填写详细资料，提示完善资料
                    NavigationHelper.getInstance().startActivity(UserCenterActivity.this, UploadInfoActivity2.class);
                    // return and break both end onClick here, because no code follows the switch.
                    return;
                } else if (SharedPrefs.getAudit(this).equals("2")) {
                    // 等待审核
                    startAuditActivity("您的资料正在审核中");
                    return;
                } else if (SharedPrefs.getAudit(this).equals("1")) {
                    // 审核通过
                    startAuditActivity("您的资料已经通过审核");
                    return;
                }

                break;

            case R.id.user_center_usemedicine_histroy:
                // 用药解惑历史
                NavigationHelper.getInstance().startActivity(this, AnswerHistoryActivity.class);
                break;

            case R.id.user_center_consult_histroy:
                // 咨询历史
                NavigationHelper.getInstance().startActivity(this, TalkHistoryActivity.class);
                break;

            case R.id.user_center_add_histroy:
                // 添加的病人
                NavigationHelper.getInstance().startActivity(this, AddHistoryActivity.class);
                break;

            case R.id.user_center_tariff_setting:
                // 设置

                NavigationHelper.getInstance().startActivity(this, ServiceActivity.class);
                break;

            case R.id.user_center_prescript_editor:
                // 编辑处方清单
                Intent toCommonHerbs = new Intent(this, CommonHerbsActivity.class);
                toCommonHerbs.putExtra("flag", true);
                startActivity(toCommonHerbs);
                break;

            case R.id.user_center_msg_center:
                // 消息中心
                NavigationHelper.getInstance().startActivity(this, MessageActivity.class);
                break;

            case R.id.user_center_about_ours:
                // 关于我们
                NavigationHelper.getInstance().startActivity(this, AboutOursActivity.class);
                break;

            case R.id.user_center_alter_password:
                // 修改登陆密码
                NavigationHelper.getInstance().startActivity(this, FindPwdActivity.class);
                break;

            case R.id.user_center_login_outs:
                // Same logout sequence as the security screen: the preferences are cleared, the
                // chat session is ended and MainActivity is started.
                SharedPrefs.clear(this);
                EMChatManager.getInstance().logout();
                NavigationHelper.getInstance().startActivity(this, MainActivity.class);

                break;

        }
    }

    /**
     * Builds a new UserCenterPresenterImpl on each call and asks it to load info for the stored
     * user id; the result arrives in onUserInfoLoaded.
     */
    private void loadPresenter() {
        presenter = new UserCenterPresenterImpl(this);
        presenter.loadInfo(SharedPrefs.getUserId(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshUserInfo();
        // refreshUserInfo runs even without an id and shows the empty defaults; the network load
        // runs only when an id is stored.
        if (!SharedPrefs.getUserId(this).equals("")) {
            loadPresenter();
        }
    }

    private void refreshUserInfo() {
        // prefsName is reset before these reads because it is a public static field, and any other
        // caller may have changed it since onCreate.
        SharedPrefs.prefsName = "user";

        nameText.setText((String) SharedPrefs.get(this, "nickname", ""));
        // MoneyFormatter receives the stored money string, or the empty default before any load
        // has stored one.
        balanceText.setText(MoneyFormatter.format((String) SharedPrefs.get(this, "money", "")));

        String head_image = (String) SharedPrefs.get(this, "photo", "");
        // With no stored photo URL the avatar keeps its layout image; otherwise Picasso loads the
        // URL with the user placeholder and RGB_565, which uses 2 bytes per pixel instead of the 4
        // that ARGB_8888 uses.
        if(!head_image.equals("")) {
            com.squareup.picasso.Picasso.with(this).load(head_image).placeholder(R.mipmap.user)
                    .config(Bitmap.Config.RGB_565).into(avatarImage);
        }

        // Only the exact value "0" hides the studio row; any other value, including the empty
        // default, leaves its visibility unchanged.
        if (((String) SharedPrefs.get(this, "is_studio", "")).equals("0")) {
            studioRow.setVisibility(View.GONE);
        }
    }

    /**
     * AuditActivity receives the status message in the text extra.
     */
    private void startAuditActivity(String text) {
        Intent toAudit = new Intent(this, AuditActivity.class);
        toAudit.putExtra("text", text);
        startActivity(toAudit);
    }

    @Override
    public void onUserInfoLoaded(Info info) {
        // Info with null data is ignored, so the stored audit status, the money and the shown
        // level stay as they were.
        if(info.getData() != null){
            SharedPrefs.prefsName = "user";
            // money is saved under the key that refreshUserInfo reads and then read back for
            // display, so the balance shown now matches what a later resume shows.
            SharedPrefs.put(this, "audit", info.getData().getAudit());
            SharedPrefs.put(this, "money", info.getData().getMoney());
            balanceText.setText(MoneyFormatter.format((String) SharedPrefs.get(this, "money", "")));
            // Both the level text and the caste extra for the edit screen come from getCaste.
            caste = info.getData().getCaste();
            levelText.setText(caste);
        }
    }
}
