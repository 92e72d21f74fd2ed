/*
 * Shows one patient's screen: a header with avatar, name, sex, age and tags sits above a list of
 * that patient's timeline entries, with rows for notes, chat and an advice prescription. onCreate
 * binds the views, initViews reads the intent extras and builds the header, and initEvent creates
 * three presenters. Every presenter result comes back through setData, which dispatches on the
 * result's class. Patient details fill fields such as uid, phone and openid, and the later click
 * handlers and openCompleteInfo read them, so those actions depend on that data having arrived.
 * onResume reloads the timeline each time the screen returns.
 */
package cn.fennoto.gancao.doctor.ui.casemanager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.AdviceContract;
import cn.fennoto.gancao.doctor.presenter.ConsultationPresenter;
import cn.fennoto.gancao.doctor.presenter.PatientPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.InquiryPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.PatientPresenterImpl;
import cn.fennoto.gancao.doctor.presenter.impl.PushInfoPresenterImpl;
import cn.fennoto.gancao.doctor.models.entity.ConsultationList;
import cn.fennoto.gancao.doctor.models.entity.ListRecipelData;
import cn.fennoto.gancao.doctor.models.entity.MyPatient;
import cn.fennoto.gancao.doctor.models.entity.PatientInfo;
import cn.fennoto.gancao.doctor.models.entity.Power;
import cn.fennoto.gancao.doctor.models.entity.PushInfo;
import cn.fennoto.gancao.doctor.models.entity.Tag_list;
import cn.fennoto.gancao.doctor.models.entity.Tags;
import cn.fennoto.gancao.doctor.nim.ContactInfo;
import cn.fennoto.gancao.doctor.nim.session.SessionHelper;
import cn.fennoto.gancao.doctor.ui.activites.AddDetailActivity;
import cn.fennoto.gancao.doctor.ui.activites.ChatInfoActivity;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.inquiry.ChatInquiryDetailActivity;
import cn.fennoto.gancao.doctor.ui.medicine_revision.CompleteInfoActivity;
import cn.fennoto.gancao.doctor.ui.medicine_revision.MedicineDetailActivity;
import cn.fennoto.gancao.doctor.ui.medicine_revision.RecordChatActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.AgeFormatter;
import cn.fennoto.gancao.doctor.utils.DateUtil;
import cn.fennoto.gancao.doctor.utils.ImageLoader;
import cn.fennoto.gancao.doctor.utils.ToastUtils;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 患者信息
 */
public class PatientInfoActivity extends SwipeBackActivity implements View.OnClickListener, DataView<Object> {
    /**
     * Request code for MyLabelActivity; onActivityResult matches it to take back the edited tag
     * list.
     */
    public static final int REQUEST_EDIT_TAGS = 2;// 编辑标签
    @Bind(R.id.listview)
    ListView listView;
    @Bind(R.id.ll_note)
    LinearLayout ll_note;
    @Bind(R.id.ll_message)
    LinearLayout ll_message;
    @Bind(R.id.ll_advise)
    LinearLayout ll_advise;
    @Bind(R.id.iv_advise)
    ImageView iv_advise;
    @Bind(R.id.tv_advise)
    TextView tv_advise;
    private Context context;
    /**
     * Most of these are copied from the first contact in bindPatientInfo and stay null until then.
     * uid, contactId, fromPage and fromPageId start from the intent, and uid is later overwritten.
     * The click handlers and openCompleteInfo read whatever values these hold at that moment.
     */
    private String realname, gender, age, userPhoto, contactId, uid,
            patientId, fromPage, fromPageId, openid, phone, tagName;
    /**
     * Holds the last consultation result; only its first entry is used to open a chat session.
     */
    private List<ConsultationList.Data> consultationList;

    private PatientChatAdapter adapter;
    View headerView;
    private LinearLayout tagContainer;
    private CircleImageView avatarView;
    private TextView nameView;
    private TextView sexView;
    private TextView ageView;
    private TextView labelView;
    /**
     * Flattened timeline rows shown by the adapter; setData refills this list in place, so the
     * adapter keeps the same list instance.
     */
    private List<PatientInfo.Data> patientInfoList;
    /**
     * Contacts from the MyPatient result; bindPatientInfo reads only index 0.
     */
    private List<MyPatient.Data.Contact_list> contactList;
    @Bind(R.id.empty)
    RelativeLayout empty;
    /**
     * Each presenter is created with this activity as its DataView, so its responses arrive in
     * setData.
     */
    private ConsultationPresenter chatPresenter;
    private PatientPresenter patientPresenter;
    private AdviceContract advicePresenter;
    /**
     * Tag catalogue from the intent, forwarded unchanged to MyLabelActivity.
     */
    private List<Tag_list> tagList;
    /**
     * Tags currently assigned to this patient. The label text is rebuilt from this list, and the
     * list is sent to MyLabelActivity for editing.
     */
    private List<Tags> tags;

    @Bind(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_info);
        // Binding right after setContentView fills the @Bind fields, which initViews and initEvent
        // use straight away.
        ButterKnife.bind(this);
        context = this;
        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, "患者信息", R.mipmap.back,
                view -> onBackPressed());
        // initViews must run first, because it creates tags and labelView, and refreshTagText at
        // the end of initEvent reads both.
        initViews();
        initEvent();
    }

    public void initViews() {
        tags = new ArrayList<>();
        // This is null when the caller sent no tag list; the value is only passed on to the label
        // editor.
        tagList = (List<Tag_list>) getIntent().getSerializableExtra(Keys.data);
        contactId = getIntent().getStringExtra(Keys.contactId);
        uid = getIntent().getStringExtra(Keys.uid);
        // fromPage and fromPageId are read under the nickname and photo keys. openCompleteInfo
        // hands them back under the same keys.
        fromPage = getIntent().getStringExtra(Keys.userNickname);
        fromPageId = getIntent().getStringExtra(Keys.userPhoto);
        headerView = View.inflate(context, R.layout.patient_info_new_header, null);
        avatarView = (CircleImageView) headerView.findViewById(R.id.ivAvatar);
        nameView = (TextView) headerView.findViewById(R.id.tvName);
        tagContainer = (LinearLayout) headerView.findViewById(R.id.ll_tag_container);
        LinearLayout frameLayout = (LinearLayout) headerView.findViewById(R.id.frame);
        sexView = (TextView) headerView.findViewById(R.id.tv_sex);
        ageView = (TextView) headerView.findViewById(R.id.tvAge);
        labelView = (TextView) headerView.findViewById(R.id.tvLabel);
        // Opens the tag editor with the catalogue, the current tags and patientId. patientId is
        // only set once bindPatientInfo has run. The edited tags return through onActivityResult.
        labelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                App.getInstance().sendCodeAndAttrs("061", "");
                Intent intent = new Intent(context, MyLabelActivity.class);
                intent.putExtra(Keys.data, (Serializable) tagList);
                intent.putExtra(Keys.bindData, (Serializable) tags);
                intent.putExtra(Keys.idKey, patientId);
                startActivityForResult(intent, REQUEST_EDIT_TAGS);
            }
        });
        // The header is added before initEvent sets the adapter, which older ListView versions
        // require. Because of the header, list positions are offset by one.
        listView.addHeaderView(headerView);
    }

    @Override
    protected void initEvent() {
        patientPresenter = new PatientPresenterImpl(this);
        chatPresenter = new InquiryPresenter(this);
        advicePresenter = new PushInfoPresenterImpl(this);
        ll_message.setOnClickListener(this);
        ll_note.setOnClickListener(this);
        patientInfoList = new ArrayList<>();
        contactList = new ArrayList<>();
        consultationList = new ArrayList<>();
        // The adapter keeps a reference to patientInfoList, so setData only has to change the list
        // and notify.
        adapter = new PatientChatAdapter(this, patientInfoList);
        listView.setAdapter(adapter);
        // Routes a tapped row by its chat type to the matching detail screen; INQUIRY rows and
        // unlisted types open nothing.
        listView.setOnItemClickListener((adapterView, view, position, l) -> {
            // The item is taken from adapterView's adapter, which wraps the header, so positions
            // line up with rows. The header row yields null, which the check below ignores.
            Adapter adapter = adapterView.getAdapter();
            PatientInfo.Data data = (PatientInfo.Data) adapter.getItem(position);
            if (data == null) return;
            String chatType = data.getChattype();
            String orderId = data.getOrderid();
            Intent intent;
            if ("RECIPEL".equals(chatType)) {
                intent = new Intent(context, MedicineDetailActivity.class);
                intent.putExtra(Keys.orderId, orderId);
                intent.putExtra(Keys.statusPay, "1");
                startActivity(intent);
            } else if ("USER_PLUS".equals(chatType)) {
                intent = new Intent(context, AddDetailActivity.class);
                intent.putExtra(Keys.orderId, orderId);
                startActivity(intent);
            } else if (!"INQUIRY".equals(chatType)) {
                // The report id comes from the second content entry and is put under both the
                // literal orderId key and Keys.idKey.
                if ("MEDICALRECORD".equals(chatType)) {
                    intent = new Intent(context, PatientResultActivity.class);
                    if (data.getContent() != null && data.getContent().get(1) != null) {
                        String reportId = data.getContent().get(1).getC2();
                        intent.putExtra("orderId", reportId);
                        intent.putExtra(Keys.idKey, reportId);
                    }
                    startActivity(intent);
                } else if ("RANDOM".equals(chatType)) {
                    intent = new Intent(context, ChatInfoActivity.class);
                    if (data.getContent() != null && data.getContent().get(1) != null) {
                        intent.putExtra("orderId", data.getContent().get(1).getC2());
                    }
                    intent.putExtra("type", String.valueOf(1));
                    startActivity(intent);
                } else if ("NOTE".equals(chatType)) {
                    intent = new Intent(context, NoteDisplayActivity.class);
                    intent.putExtra(Keys.uid, data.getUid());
                    intent.putExtra(Keys.contactId, data.getContact_id());
                    intent.putExtra(Keys.noteId, data.getId());
                    // The first two parts returned by DateUtil.parseYearMonthDay are joined with a
                    // slash, so parts Y, M and D give Y/M.
                    final String[] date = DateUtil.parseYearMonthDay(data.getTime_create());
                    intent.putExtra(Keys.date, date[0] + "/" + date[1]);
                    // Photo paths are joined into one semicolon-separated string. The first
                    // content entry supplies the photo ids and the second supplies the note text.
                    intent.putExtra("PHOTO_PATH", joinPhotoPaths(data.getPhoto_urls()));
                    if (data.getContent() != null) {
                        intent.putExtra("PHOTO_IDS", data.getContent().get(0).getC1());
                        intent.putExtra(Keys.note, data.getContent().get(1).getC2());
                    }
                    startActivity(intent);
                } else if ("INVITE".equals(chatType)) {
                    // plusOrderId stays empty when there is no content, so the detail screen still
                    // opens, with an empty id.
                    String plusOrderId = "";
                    if (data.getContent() != null && data.getContent().get(0) != null)
                        plusOrderId = data.getContent().get(0).getC1();
                    intent = new Intent(context, ChatInquiryDetailActivity.class);
                    intent.putExtra(Keys.idKey, plusOrderId);
                    intent.putExtra(Keys.typeKey, chatType);
                    context.startActivity(intent);
                }
            }
        });
        // Looks up this contact through the patient presenter using a field#value filter, e.g.
        // contact_id#42. The response reaches setData.
        String param = "contact_id#" + contactId;
        patientPresenter.addPatient(param, "999", "0", "chat", "", "");
        // Pull-to-refresh reloads only the timeline, the same call onResume makes; setData stops
        // the spinner.
        swipeRefresh.setOnRefreshListener(() -> refreshPatientData());
        // Draws the label once with the still-empty tags list, so it shows the edit prompt until
        // tags arrive.
        refreshTagText();
    }

    private void refreshPatientData() {
        patientPresenter.loadPatientInfo(contactId);
    }

    /**
     * Prefixes each non-empty path with App.uploadUrl and joins them with semicolons. For example,
     * ["a.jpg", "", "b.jpg"] gives uploadUrl+"a.jpg;"+uploadUrl+"b.jpg". Null or empty input gives
     * an empty string.
     */
    public String joinPhotoPaths(List<String> path) {
        String paths = "";
        if (path != null && path.size() > 0) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < path.size(); i++) {
                if (!TextUtils.isEmpty(path.get(i))) {
                    sb.append(App.uploadUrl + path.get(i));
                    sb.append(";");
                }
            }
            // all entries may be empty, leaving nothing to trim
            if (sb.length() > 0) {
                // Drops the single trailing semicolon left by the loop.
                paths = sb.substring(0, sb.toString().length() - 1);
            }
        }
        return paths;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a confirmed result is applied; a cancelled editor leaves the current tags
        // untouched.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_EDIT_TAGS:
                    List<Tags> tags2 = (List<Tags>) data.getSerializableExtra(Keys.bindData);
                    // The list is cleared and refilled rather than replaced, so the same instance
                    // is sent to MyLabelActivity the next time.
                    tags.clear();
                    tags.addAll(tags2);
                    refreshTagText();
                    break;
            }
        }
    }

    /**
     * 刷新标签显示
     */
    public void refreshTagText() {
        StringBuffer sb = new StringBuffer();
        String labelString;
        // Each tag name is followed by three spaces; then the last character is dropped and two
        // spaces are added. Tags A and B give "A   B  " plus "  ", that is "A   B    ". The text
        // colour differs depending on whether tags exist.
        if (tags != null && tags.size() > 0) {
            for (int i = 0; i < tags.size(); i++) {
                sb.append(tags.get(i).getTag_name() + "   ");
            }
            labelString = sb.substring(0, sb.length() - 1) + "  ";
            labelView.setTextColor(Color.parseColor("#444444"));
        } else {
            // With no tags, the label shows an invitation to edit instead.
            labelString = "编辑标签  ";
            labelView.setTextColor(Color.parseColor("#7c4527"));
        }
        SpannableStringBuilder spannable = new SpannableStringBuilder(labelString);
        Drawable drawable = getResources().getDrawable(R.mipmap.patient_edit);
        // Setting the bounds is needed because an ImageSpan draws its drawable within those
        // bounds, which start out empty for a freshly loaded drawable.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // separatorText is appended after the label and then covered by an ImageSpan showing the
        // edit icon, so its characters are never displayed. The span starts at
        // labelString.length(), so it covers exactly the appended text.
        String imgTxt = separatorText;
        spannable.append(imgTxt);
        spannable.setSpan(new ImageSpan(drawable), labelString.length(), spannable.length(), Spanned.SPAN_COMPOSING);
        labelView.setText(spannable);
    }

    /**
     * Text placed under the edit-icon span; being non-empty, it gives that span a range to cover.
     */
    String separatorText = "  b/12";

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_note:
                App.getInstance().sendCodeAndAttrs("062", "");
                Intent intent = new Intent(context, NoteActivity.class);
                intent.putExtra(Keys.uid, uid);
                intent.putExtra(Keys.contactId, contactId);
                startActivity(intent);
                break;
            case R.id.ll_message:
                App.getInstance().sendCodeAndAttrs("063", "");
                // Requests this contact's consultations. The reply in setData opens a chat with
                // the first one, or shows a toast if there are none.
                String param = "contact_id#" + contactId;
                chatPresenter.loadConsultationList(param, "0", "0", "0");
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes a prescribe dialog left open when another screen was launched from it, then
        // reloads the timeline so changes made elsewhere show up.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        refreshPatientData();
    }

    @Override
    public void setData(Object data) {
        // The spinner is stopped before dispatch, so any response, whatever its type, ends a
        // running pull-to-refresh.
        if (swipeRefresh.isRefreshing())
            swipeRefresh.setRefreshing(false);
        if (data instanceof PatientInfo) {
            PatientInfo info = (PatientInfo) data;
            // The data arrives grouped as a list of lists. The first row of each group is flagged
            // to show its year, and the groups are flattened in order. For example, groups [a,b]
            // and [c] become a,b,c with a and c flagged.
            if (info.getData() != null && info.getData().size() > 0) {
                patientInfoList.clear();
                for (int i = 0; i < info.getData().size(); i++) {
                    List<PatientInfo.Data> infoList = info.getData().get(i);
                    infoList.get(0).setIsShowYear(true);
                    patientInfoList.addAll(infoList);
                }
                adapter.notifyDataSetChanged();
                empty.setVisibility(View.GONE);
            } else {
                // The empty view is shown here and hidden again when a later refresh brings data.
                empty.setVisibility(View.VISIBLE);
            }
        } else if (data instanceof ConsultationList) {
            ConsultationList listBean = (ConsultationList) data;
            if (listBean.getData() != null && listBean.getData().size() > 0) {
                consultationList.clear();
                consultationList.addAll(listBean.getData());
                // Only the first consultation is used. Its fields go into ContactInfo before the
                // P2P session starts, so the contact is already set when the session opens.
                ConsultationList.Data d = consultationList.get(0);
                ContactInfo.set(d.getUid(), d.getContact_id(), d.getUser_accid(), d.getOrderid(), d.getChattype(), d.getContact_realname(), d.getUser_photo(), d.getTimeunit(), d.getDoctor_is_replay(), d.getUser_phone(), d.getId());
                SessionHelper.startP2PSession(PatientInfoActivity.this);
            } else {
                ToastUtils.showShort(context, "该患者信息为空");
            }
        } else if (data instanceof MyPatient) {
            MyPatient myPatient = (MyPatient) data;
            // Without data nothing is bound; a non-empty contact list replaces the old one and
            // refills the header.
            if (myPatient.getData() == null) return;
            if (myPatient.getData().getContact_list() != null && myPatient.getData().getContact_list().size() > 0) {
                contactList.clear();
                contactList.addAll(myPatient.getData().getContact_list());
                bindPatientInfo();
            }
        } else if (data instanceof PushInfo) {
            ToastUtils.showShort(context, "已邀请患者完善信息");
        } else if (data instanceof Power) {
            Power power = (Power) data;
            if (power != null) {
                // Only the exact string ok shows the advice row; any other value hides it. This
                // result follows the loadPower call in bindPatientInfo.
                if ("ok".equals(power.getData())) {
                    ll_advise.setVisibility(View.VISIBLE);
                } else {
                    ll_advise.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Copies the first contact's details into the fields and header views and asks for the advice
     * permission. It then builds the tag area differently depending on whether the patient has a
     * phone number.
     */
    public void bindPatientInfo() {
        if (contactList.get(0) == null) return;
        // Tags are only replaced when the contact has some, so an empty tag list leaves the
        // current label as it is.
        if (contactList.get(0).getTags() != null && contactList.get(0).getTags().size() > 0) {
            tags.clear();
            tags.addAll(contactList.get(0).getTags());
            refreshTagText();
        }
        patientId = contactList.get(0).getId();
        uid = contactList.get(0).getUid();
        realname = contactList.get(0).getRealname();
        if (!TextUtils.isEmpty(realname)) {
            nameView.setText(realname);
        }
        gender = contactList.get(0).getGender();
        tagName = contactList.get(0).getTag_name();
        // Gender code 2 hides the sex view, 1 shows male, and any other non-empty code shows
        // female. An empty value leaves the view unchanged.
        if (!TextUtils.isEmpty(gender)) {
            if ("2".equals(gender)) {
                sexView.setVisibility(View.GONE);
            } else {
                sexView.setText("1".equals(gender) ? "男" : "女");
            }
        }
        age = contactList.get(0).getAge();
        // An empty age or an age of 0 hides the age view; otherwise AgeFormatter decides the text.
        if (!TextUtils.isEmpty(age) && !age.equals("0")) {
            AgeFormatter.setAgeOrMonthText(ageView, age);
        } else {
            ageView.setVisibility(View.GONE);
        }
        userPhoto = contactList.get(0).getUser_photo();
        if (!TextUtils.isEmpty(userPhoto)) {
            ImageLoader.loadImage(App.uploadUrl + userPhoto, avatarView);
        }
        openid = contactList.get(0).getOpenid();
        phone = contactList.get(0).getPhone();
        // The answer comes back as a Power result in setData and toggles ll_advise.
        patientPresenter.loadPower(uid);

        // With a phone number, each comma-separated entry of patient_flag becomes its own tag
        // view, so "x,y" adds two views. The advice row is then labelled as the prescription
        // action.
        if (!TextUtils.isEmpty(phone)) {
            String patientFlag = contactList.get(0).getPatient_flag();
            if (!TextUtils.isEmpty(patientFlag)) {
                String[] ss = patientFlag.split(",");
                for (int i = 0; i < ss.length; i++) {
                    TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.tag_patient, tagContainer, false);
                    textView.setText(ss[i]);
                    tagContainer.addView(textView);
                }
            }
            iv_advise.setImageResource(R.mipmap.patient_advise);
            tv_advise.setText("开建议方");
        } else {
            // Without a phone number, a prompt view is added; tapping it sends an invitation
            // through openid, and setData then confirms with a toast. Nothing is sent when openid
            // is empty.
            TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.patient_tv_new, tagContainer, false);
            tagContainer.addView(textView);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(openid)) {
                        advicePresenter.loadPushInfo(openid);
                    }
                }
            });
        }
        // This listener is set here rather than in initEvent, so the advice row only acts after
        // the patient fields it passes on have been filled.
        ll_advise.setOnClickListener((v) -> {
            App.getInstance().sendCodeAndAttrs("064", "");
            openCompleteInfoType1();
        });
    }

    private Dialog dialog;
    /**
     * Shared by the three dialog buttons built in showPrescribeDialog; as a field, one instance
     * serves every dialog created.
     */
    View.OnClickListener dialogClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_fuzhen:
                    startRecordChat();
                    break;
                case R.id.ll_common:
                    openCompleteInfoType1();
                    break;
                case R.id.tv_cancle:
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    break;
            }
        }
    };

    /**
     * Builds a full-width dialog anchored at the bottom: y is set to the screen height so the
     * window sits at its lowest position. The ll_fuzhen section is hidden. Each call replaces the
     * dialog field, which onResume and the cancel button use to dismiss it.
     */
    public void showPrescribeDialog() {
        dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.medicine_dialog_kaifang, null);
        TextView tv_fuzhen = (TextView) view.findViewById(R.id.tv_fuzhen);
        LinearLayout ll_common = (LinearLayout) view.findViewById(R.id.ll_common);
        LinearLayout ll_fuzhen = (LinearLayout) view.findViewById(R.id.ll_fuzhen);
        ll_fuzhen.setVisibility(View.GONE);
        TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
        tv_fuzhen.setOnClickListener(dialogClickListener);
        ll_common.setOnClickListener(dialogClickListener);
        tv_cancle.setOnClickListener(dialogClickListener);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;// 新位置X坐标
        lp.y = getWindowManager().getDefaultDisplay().getHeight();// 新位置Y坐标
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        // Applying the changed attributes makes the new position and size take effect before show.
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 新纪录线下见面
     */
    public void startRecordChat() {
        // Passes the phone and uid filled by bindPatientInfo; phone is null until then.
        Intent intent = new Intent(this, RecordChatActivity.class);
        intent.putExtra(Keys.phone, phone);
        intent.putExtra(Keys.uid, uid);
        startActivity(intent);
    }

    /**
     * 开建议方
     */
    public void openCompleteInfoType1() {
        openCompleteInfo("1");
    }

    public void openCompleteInfoType3() {
        openCompleteInfo("3");
    }

    public void openCompleteInfoType2() {
        openCompleteInfo("2");
    }

    public void openCompleteInfoType18() {
        openCompleteInfo("18");
    }

    /**
     * 跳转到处方单完善信息界面
     */
    public void openCompleteInfo(String type) {
        // Packs the patient fields into a ListRecipelData for CompleteInfoActivity; values that
        // have not loaded yet stay null.
        ListRecipelData listRecipelData = new ListRecipelData();
        listRecipelData.setRealname(realname);
        listRecipelData.setPhone(phone);
        listRecipelData.setGender(gender);
        listRecipelData.setAge(age);
        Intent intent = new Intent(context, CompleteInfoActivity.class);
        // When the patient has no phone number, the request is marked as from wechat_commonfang,
        // and the phone field gets a fixed eleven-digit number instead of being left empty.
        if (TextUtils.isEmpty(phone)) {
            intent.putExtra("from", "wechat_commonfang");
            listRecipelData.setPhone("99999999999");
        }
        intent.putExtra(Keys.uid, uid);
        // The nickname and photo keys carry back the values received from the intent in initViews.
        intent.putExtra(Keys.userNickname, fromPage);
        intent.putExtra(Keys.userPhoto, fromPageId);
        intent.putExtra(Keys.data, listRecipelData);
        startActivity(intent);
    }
}
