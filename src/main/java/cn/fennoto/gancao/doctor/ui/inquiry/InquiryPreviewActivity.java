/*
 * Shows a read-only preview of an inquiry form and lets the doctor save it, send it into a chat,
 * share it, open it for editing or delete it. onCreate reads the form's id, name, type, mode and
 * send target from the Intent. It then runs initEvent, which sets up the buttons and creates the
 * presenter that every later request needs. Questions either arrive in the Intent and are drawn at
 * once, or are fetched through the presenter. Every server reply returns through setData, which
 * branches on the reply's class, and sharing likewise finishes there when the SendInquiry reply
 * arrives.
 */
package cn.fennoto.gancao.doctor.ui.inquiry;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.ConsultationPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.InquiryPresenter;
import cn.fennoto.gancao.doctor.models.entity.Answer_list;
import cn.fennoto.gancao.doctor.models.entity.CreateInquiry;
import cn.fennoto.gancao.doctor.models.entity.DeleteInquiry;
import cn.fennoto.gancao.doctor.models.entity.InquiryAnswer;
import cn.fennoto.gancao.doctor.models.entity.InquiryDetail;
import cn.fennoto.gancao.doctor.models.entity.InquiryMannager;
import cn.fennoto.gancao.doctor.models.entity.Question_list;
import cn.fennoto.gancao.doctor.models.entity.SendInquiry;
import cn.fennoto.gancao.doctor.models.event.ImMessageEvent;
import cn.fennoto.gancao.doctor.models.prefs.DoctorPrefs;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.dialog.ConfirmDialog;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.BitmapUtil;
import cn.fennoto.gancao.doctor.utils.RxBus;
import cn.fennoto.gancao.doctor.utils.ToastUtils;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements DataView so the presenter can push its results into setData, and serves as the click
 * listener for the toolbar icons, share views and bottom buttons.
 */
public class InquiryPreviewActivity extends SwipeBackActivity implements View.OnClickListener, DataView<Object> {

    @Bind(R.id.llContainer)
    LinearLayout llContainer;
    @Bind(R.id.btn_submit)
    Button btn_submit;
    /**
     * Holds the dialog built by showConfirmDialog so mClickListener can dismiss it; it stays null
     * until that method has run.
     */
    AlertDialog dialog;
    /**
     * The questions currently drawn; replaced when an InquiryDetail reply arrives and handed on to
     * InquiryDetailActivity.
     */
    private List<Question_list> questionList;
    private String inquiryName;
    private String inquiryId;
    private ConsultationPresenter presenter;
    /**
     * Passed to sendInquiry; onCreate turns the caller's type name into the numeric code this
     * request uses.
     */
    private String inquiryType = "";
    /**
     * Collects one entry per question for saveInquiry to serialise; saveInquiry clears it before
     * refilling it.
     */
    private List<InquiryAnswer> answers;
    /**
     * Non-null only when the caller supplied Keys.orderId, which turns the submit button from save
     * into send.
     */
    private String sendType;
    private String questionTitle;
    /**
     * Reassigned for every rendered question, so after rendering it points at the last question's
     * placeholder.
     */
    private LinearLayout emptyLayout;
    private ImageView ivChange;
    private ImageView ivService;
    private TextView shareText;
    /**
     * Taken from the "state" extra: STATE_EDIT picks the edit layout, and any non-empty value
     * sends a SendInquiry reply to sharing instead of the chat.
     */
    private String mode;
    @Bind(R.id.tv_create)
    TextView tv_create;
    @Bind(R.id.tv_edit)
    TextView tv_edit;
    @Bind(R.id.tv_tip)
    TextView tv_tip;
    @Bind(R.id.ll_btn)
    FrameLayout ll_btn;

    private List<InquiryMannager.Data2Bean> listData;
    private RelativeLayout shareLayout;
    public static final String STATE_EDIT = "EDIT";
    public static final String STATE_CREATE = "CREATE";
    private String title = "预览";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inquiry_preview);
        ButterKnife.bind(this);
        // Registers this screen so that finishSearchActivities, called after a successful save,
        // closes it together with the other registered screens.
        App.getInstance().addSearchActivity(this);
        // The view held in ivChange uses the id ivChagne, and onClick deletes the form for that
        // id; ivService shows the change icon and opens the editor.
        ivChange = (ImageView) findViewById(R.id.ivChagne);
        ivService = (ImageView) findViewById(R.id.ivService);
        shareLayout = (RelativeLayout) findViewById(R.id.rl_share);
        ivService.setImageResource(R.mipmap.ic_change);
        shareText = (TextView) findViewById(R.id.tvShare);
        ivChange.setVisibility(View.VISIBLE);
        ivService.setVisibility(View.VISIBLE);
        mode = getIntent().getStringExtra("state");
        inquiryName = getIntent().getStringExtra(Keys.title);
        inquiryId = getIntent().getStringExtra(Keys.idKey);
        sendType = getIntent().getStringExtra(Keys.orderId);
        inquiryType = getIntent().getStringExtra(Keys.typeKey);
        listData = (List<InquiryMannager.Data2Bean>) getIntent().getSerializableExtra("list_data");
        // Maps the caller's type name to a request code, for example "FOLLOWUP" becomes "2"; any
        // other value, null included, passes through unchanged.
        if ("RANDOM".equals(inquiryType)) {
            inquiryType = "1";
        } else if ("INQUIRY".equals(inquiryType)) {
            inquiryType = "0";
        } else if ("FOLLOWUP".equals(inquiryType)) {
            inquiryType = "2";
        }

        questionList = (List<Question_list>) getIntent().getSerializableExtra("LIST");
        // Must run before the load below, because initEvent is where presenter is created.
        initEvent();
        if (questionList != null && questionList.size() > 0) {
            Log.e("asdasdasd","123445465");
            renderQuestions(questionList);
        } else {
            // The reply reaches setData as an InquiryDetail, which draws it.
            presenter.loadInquiryDetail(inquiryId, "doctor");
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the list and container references when the screen is destroyed, and only when both
        // are still set.
        if (questionList != null && llContainer != null) {
            questionList = null;
            llContainer = null;
        }
    }

    /**
     * Appends one inflated item per question to llContainer without clearing it first, so callers
     * that redraw must remove the old views beforehand.
     */
    private void renderQuestions(List<Question_list> data) {
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                final Question_list question = data.get(i);
                LayoutInflater inflater = getLayoutInflater();
                View view = inflater.inflate(R.layout.item_form, null);
                TextView tvTitle = (TextView) view.findViewById(R.id.tv);
                final TextView tvName = (TextView) view.findViewById(R.id.tvQuestionName);
                emptyLayout = (LinearLayout) view.findViewById(R.id.llEmpty);
                final LinearLayout flowLayout = (LinearLayout) view.findViewById(R.id.flowLayout);
                // Type "1" is single choice and "2" is multiple choice, and both show their
                // options; any other type counts as a short answer, which shows the empty
                // placeholder and hides the option row.
                if ("1".equals(question.getDefQuestion_type())) {
                    tvName.setText(question.getDefQuestion_name() + "(单选)");
                    // Numbers questions from one, so the third question (i = 2) gets "第3题".
                    questionTitle = "第" + (i + 1) + "题";
                    emptyLayout.setVisibility(View.GONE);
                    flowLayout.setVisibility(View.VISIBLE);
                } else if ("2".equals(question.getDefQuestion_type())) {
                    tvName.setText(question.getDefQuestion_name() + "(多选)");
                    questionTitle = "第" + (i + 1) + "题";
                    emptyLayout.setVisibility(View.GONE);
                    flowLayout.setVisibility(View.VISIBLE);
                } else {
                    tvName.setText(question.getDefQuestion_name() + "(简答题)");
                    questionTitle = "第" + (i + 1) + "题";
                    emptyLayout.setVisibility(View.VISIBLE);
                    flowLayout.setVisibility(View.GONE);
                }
                tvTitle.setText(questionTitle);
                final String type = question.getDefQuestion_type();
                // Option checkboxes are added for every type, but for short-answer questions they
                // land in the hidden flowLayout and never show.
                for (int j = 0; j < question.getAnswer_list().size(); j++) {
                    Answer_list ansWer_List = question.getAnswer_list().get(j);
                    // Inflated with the row as parent but not attached, so addView below attaches
                    // it once; every option gets the same unchecked round drawable.
                    CheckBox cb = (CheckBox) getLayoutInflater().inflate(R.layout.fl_cb_circle, flowLayout, false);
                    if ("1".equals(type)) {
                        cb.setButtonDrawable(R.mipmap.cb_unchecked_round);
                    } else {
                        cb.setButtonDrawable(R.mipmap.cb_unchecked_round);
                    }
                    cb.setText(ansWer_List.getDefAnswer_name());
                    flowLayout.addView(cb);
                }

                llContainer.addView(view);
            }
        }
    }

    @Override
    protected void initEvent() {
        //是创建还是编辑
        if (STATE_EDIT.equals(mode)) {
            title = "问诊单";
            btn_submit.setVisibility(View.GONE);
            ll_btn.setVisibility(View.VISIBLE);
        } else {
            title = "预览";
            btn_submit.setVisibility(View.VISIBLE);
            ll_btn.setVisibility(View.GONE);
        }

        // A send target overrides the title and turns the submit button into "发送", which sends the
        // form rather than saving it.
        if (sendType != null) {
            title = "问诊单";
            btn_submit.setText("发送");
            tv_tip.setText("以下为患者看到的问诊单实际效果，您可以在【我的】-【问诊单管理】编辑您的问诊单");
            btn_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendInquiry();
                }
            });
        } else {
            btn_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveInquiry();
                }
            });
        }
        // Runs after both branches have settled the title, so the toolbar shows the final value.
        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, title, R.mipmap.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        answers = new ArrayList<>();
        // Created here, so no presenter call is possible before initEvent has run.
        presenter = new InquiryPresenter(this);
        tv_create.setOnClickListener(this);
        tv_edit.setOnClickListener(this);
        ivService.setOnClickListener(this);
        ivChange.setOnClickListener(this);
        shareText.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        // tv_edit and ll_btn have no case in onClick, so clicking them does nothing here.
        ll_btn.setOnClickListener(this);
    }

    /**
     * The SendInquiry reply is handled in setData.
     */
    public void sendInquiry() {
        presenter.sendInquiry(inquiryId, sendType, inquiryType);
    }

    /**
     * Builds one answer record per question and submits them with the form name; the presenter
     * replies with a CreateInquiry.
     */
    public void saveInquiry() {
        answers.clear();
        if (questionList != null) {
            InquiryAnswer answer;
            for (int i = 0; i < questionList.size(); i++) {
                Question_list question = questionList.get(i);
                String questionId = question.getDefQuestion_id();
                // Order is one-based from list position, so three questions get invest_order "1",
                // "2" and "3".
                String index = String.valueOf(i + 1);
                String questionType = question.getDefQuestion_type();
                answer = new InquiryAnswer();
                answer.setDefQuestion_id(questionId);
                answer.setInvest_order(index);
                answer.setDefQuestion_dtype(questionType);
                answers.add(answer);
            }
        }
        String answerStr = new Gson().toJson(answers);
        // The name is checked only after the JSON is built, so an empty name still leaves the new
        // entries in answers.
        if (TextUtils.isEmpty(inquiryName)) {
            ToastUtils.showShort(this, "请填写问诊单名称");
            return;
        }
        Log.d("devtester", "加油骚年" + inquiryId);
        // With no id, "0" goes to the presenter in its place.
        if (!TextUtils.isEmpty(inquiryId)) {
            presenter.createInquiry(inquiryId, inquiryName, answerStr);
        } else {
            presenter.createInquiry("0", inquiryName, answerStr);
        }
    }

    /**
     * Branches on the reply's class; replies of any other type are ignored.
     */
    @Override
    public void setData(Object data) {
        if (data instanceof CreateInquiry) {
            ToastUtils.showShort(this, ((CreateInquiry) data).getMsg());
            // Closes every screen registered through addSearchActivity, this one included.
            App.getInstance().finishSearchActivities();
        } else if (data instanceof InquiryDetail) {
            InquiryDetail inquiryDetail = (InquiryDetail) data;
            if (inquiryDetail.getData() != null) {
                // Clears the old list and views before redrawing, because renderQuestions only
                // appends.
                if (questionList != null && llContainer != null) {
                    questionList.clear();
                    llContainer.removeAllViews();
                }
                if (inquiryDetail.getData().getQuestion_list() != null) {
                    questionList = inquiryDetail.getData().getQuestion_list();
                    Log.e("asdasdasd","222222"+questionList.size());
                    renderQuestions(questionList);
                }
            }
        } else if (data instanceof SendInquiry) {
            Log.e("asdsada","id"+DoctorPrefs.getNickname(this)+"==");
            // A non-empty mode means the send came from share(), so the returned serial goes into
            // the mini-program message.
            if(!TextUtils.isEmpty(mode)){
                String invest_serial = ((SendInquiry) data).getData().getInvest_serial();
                Log.e("asdsada","id"+DoctorPrefs.getNickname(this)+"=="+inquiryId+"++++++"+invest_serial);
                shareToWeChat(invest_serial);
            }else {
                ToastUtils.showShort(this, "发送成功");
                String invest_serial = ((SendInquiry) data).getData().getInvest_serial();
                // Posts an IM event of kind 5 with the serial and form name for the chat screen,
                // then closes the selection screen and this one.
                RxBus.getInstance().post(new ImMessageEvent(5, invest_serial, inquiryName, ""));
                // InquirySelectActivity sets its static instance when this screen is opened from
                // it, and clears it when destroyed.
                if (InquirySelectActivity.instance != null) {
                    InquirySelectActivity.instance.finish();
                }
                onBackPressed();
            }
        } else if (data instanceof DeleteInquiry) {
            ToastUtils.showShort(this, ((DeleteInquiry) data).getMsg());
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.tv_create:
                intent = new Intent(this, InquiryDetailActivity.class);
                intent.putExtra("LIST", (Serializable) questionList);
                startActivity(intent);
                break;
            // Opens the editor with the current id, name and lists; its result comes back in
            // onActivityResult under REQUEST_INQUIRY_DETAIL.
            case R.id.ivService:
               App.getInstance().sendCodeAndAttrs("135","");
                intent = new Intent(this, InquiryDetailActivity.class);
                intent.putExtra(Keys.title, inquiryName);
                intent.putExtra(Keys.idKey, inquiryId);
                intent.putExtra(Keys.preview, "preview");
                Log.d("devtester", "bbbbbbbb" + inquiryId);
                intent.putExtra("LIST", (Serializable) questionList);
                intent.putExtra("list_data", (Serializable) listData);
                startActivityForResult(intent, REQUEST_INQUIRY_DETAIL);
                break;
            case R.id.ivChagne:
                App.getInstance().sendCodeAndAttrs("134","");
                // Deletes only after confirmation; the DeleteInquiry reply toasts and closes this
                // screen.
                ConfirmDialog.showConfirm(this, "是否确认删除该问诊单？", "暂不删除", "删除", new ConfirmDialog.ConfirmListener() {

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {
                        presenter.deleteInquiry(inquiryId);
                    }
                });
                break;
            // Both share views call share(), but only rl_share reports the code first.
            case R.id.rl_share:
                App.getInstance().sendCodeAndAttrs("133","");
                share();
                break;
            case R.id.tvShare:
                share();
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_INQUIRY_DETAIL) {
            // Nothing is reloaded if the editor closed without returning data.
            if (data == null)
                return;
            // Stores the returned id in the field, so the reload and later requests use it.
            inquiryId = data.getStringExtra("invest_id");
            presenter.loadInquiryDetail(inquiryId, "doctor");
        }
    }


    /**
     * Sharing first resends the form; the SendInquiry reply reaches shareToWeChat only when mode
     * is non-empty.
     */
    public void share() {
        presenter.resendInquiry(inquiryId,"cxc9999");
    }

    /**
     * 分享问诊单小程序到微信
     */
    private void shareToWeChat(String invest_serial) {
        // The message title is the doctor's nickname followed by "医生的问诊单".
        String title = DoctorPrefs.getNickname(this)+"医生的问诊单";
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "http://www.qq.com"; // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
        // The mini-program page gets the doctor name, form id and serial as query parameters, none
        // of them encoded.
        miniProgramObj.path = "pages/question/main?doctorName="+DoctorPrefs.getNickname(this)+"&id="+inquiryId+"&invest_serial="+invest_serial;  //小程序页面路径
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);

        msg.title = title;                    // 小程序消息title
        msg.description = "";               // 小程序消息desc
        msg.thumbData = getThumbnail();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Produces "webpage" followed by the current time in milliseconds, so each request gets
        // its own transaction id.
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // Sends to a chat session rather than to moments or favourites.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * Converts the bundled icon to bytes for the message thumbnail, then recycles the bitmap,
     * which is no longer needed once the bytes exist.
     */
    private byte[] getThumbnail() {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_miniss);
        byte[] result = BitmapUtil.bitmapToBytes(bitmap, true);
        bitmap.recycle();
        return result;
    }

    /**
     * With a null type the transaction id is just the millisecond time.
     */
    private static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Shows a custom confirm dialog with msg as its text; its buttons are handled by
     * mClickListener, and it cannot be dismissed by tapping outside.
     */
    public void showConfirmDialog(String msg) {
        View contentView = getLayoutInflater().inflate(R.layout.dialog_mrli, null);
        TextView tvSure = (TextView) contentView.findViewById(R.id.tv_msg);
        TextView tvCancle = (TextView) contentView.findViewById(R.id.tv_cancle);
        TextView tvOk = (TextView) contentView.findViewById(R.id.tv_ok);
        tvSure.setText(msg);
        tvCancle.setOnClickListener(mClickListener);
        tvOk.setOnClickListener(mClickListener);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(contentView);

        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);

        dialog.show();
        // Set after show so the custom layout's own shape shows through a transparent window.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));// 透明背景
    }

    /**
     * Handles the dialog's two buttons; both rely on dialog having been set by showConfirmDialog.
     */
    View.OnClickListener mClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_cancle:
                    dialog.dismiss();
                    break;
                case R.id.tv_ok:
                    // Starts the delete, then closes the dialog without waiting for the reply.
                    presenter.deleteInquiry(inquiryId);
                    dialog.dismiss();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Request code that marks the editor's result in onActivityResult.
     */
    public static final int REQUEST_INQUIRY_DETAIL = 0x78;
}
