/*
 * Handles taps on push notifications. onReceive acts only on the notification-opened broadcast: it
 * builds a consultation presenter and a message presenter, then passes the JSON extra to
 * dispatchPush. dispatchPush parses the extra into Extras, asks the message presenter to load the
 * message with msg_id, and picks a target screen by jpush_code. It falls back to the message
 * center when the extra, its parse result or its code is missing, or when the code is unknown.
 * Consultation codes start no screen directly; they request a consultation list, and the anonymous
 * view's setData opens a peer chat from the first entry.
 */
package cn.fennoto.gancao.doctor.ui.receivers;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.fennoto.gancao.doctor.AppConfig;
import cn.fennoto.gancao.doctor.models.prefs.DoctorPrefs;
import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.entity.ConsultationList;
import cn.fennoto.gancao.doctor.models.entity.Extras;
import cn.fennoto.gancao.doctor.models.entity.Message;
import cn.fennoto.gancao.doctor.nim.ContactInfo;
import cn.fennoto.gancao.doctor.nim.IMHelper;
import cn.fennoto.gancao.doctor.nim.session.SessionHelper;
import cn.fennoto.gancao.doctor.presenter.ConsultationPresenter;
import cn.fennoto.gancao.doctor.presenter.MessagePresenter;
import cn.fennoto.gancao.doctor.presenter.impl.InquiryPresenter;
import cn.fennoto.gancao.doctor.ui.activites.AddDetailActivity;
import cn.fennoto.gancao.doctor.ui.activites.MainActivity;
import cn.fennoto.gancao.doctor.ui.activites.MessageActivity;
import cn.fennoto.gancao.doctor.ui.activites.PasteActivity;
import cn.fennoto.gancao.doctor.ui.activites.PasteActivity_Banner;
import cn.fennoto.gancao.doctor.ui.casemanager.MyPatientActivity;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.coupon.CouponActivity;
import cn.fennoto.gancao.doctor.ui.fragments.HomeFragment;
import cn.fennoto.gancao.doctor.ui.healthycommunity.activity.AnswerDetailActivity;
import cn.fennoto.gancao.doctor.ui.healthycommunity.activity.ArticleDetailActivity;
import cn.fennoto.gancao.doctor.ui.healthycommunity.activity.HealthyContainerActivity;
import cn.fennoto.gancao.doctor.ui.healthymall.MallListActivity;
import cn.fennoto.gancao.doctor.ui.invite.InviteHomeActivity;
import cn.fennoto.gancao.doctor.ui.medicine_revision.MedicineDetailActivity;
import cn.fennoto.gancao.doctor.ui.upload.UploadStepOneActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import com.google.gson.Gson;
import com.m7.imkfsdk.KfStartHelper;

/**
 * Acts as a DataView only so the message presenter can report back; its loading, error, update and
 * token callbacks do nothing.
 */
public class JPushReceiver extends BroadcastReceiver implements DataView {
    public static final String MESSAGE_EXTRA = "msg";
    private static final String TAG = "JPush";
    /**
     * Both presenters are rebuilt on each opened notification, and dispatchPush reads them, so
     * they must be set before it runs.
     */
    private MessagePresenter messagePresenter;
    private ConsultationPresenter consultationPresenter;


    @Override
    public void setData(Object data) {
        // Results from the message presenter are cast to Message, so any other type makes this
        // throw ClassCastException.
        handleMessage((Message) data);
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        Bundle bundle = intent.getExtras();

        // Every action other than the notification-opened one falls through with no work done.
        if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            //拉取问诊数据
            consultationPresenter = new InquiryPresenter(new DataView() {
                @Override
                public void showLoading() {

                }

                @Override
                public void hideLoading() {

                }

                @Override
                public void showError(String error) {

                }

                @Override
                public void isUpdate(Base bean) {

                }

                @Override
                public void tokenError(Base bean) {

                }

                @Override
                public void setData(Object data) {
                    if (data instanceof ConsultationList) {
                        ConsultationList consultationlist = (ConsultationList) data;
                        // A null or empty list opens no chat; only the first entry is used even
                        // when several come back, and a null first entry also stops here.
                        if (consultationlist.getData() != null && !consultationlist.getData().isEmpty()) {
                            ConsultationList.Data mData = consultationlist.getData().get(0);
                            if (mData == null) return;

                            // Copies the entry's user, contact, account, order, chat type, name,
                            // photo, time unit, reply flag, phone and id into ContactInfo before
                            // the session starts.
                            ContactInfo.set(mData.getUid(), mData.getContact_id(),
                                    mData.getUser_accid(), mData.getOrderid(), mData.getChattype(),
                                    mData.getContact_realname(), mData.getUser_photo(),
                                    mData.getTimeunit(), mData.getDoctor_is_replay(),
                                    mData.getUser_phone(), mData.getId());

                            SessionHelper.startP2PSession(context);
                        }
                    }
                }
            });

            //拉取消息中心数据
            messagePresenter = new cn.fennoto.gancao.doctor.presenter.impl.MessagePresenter(this);

            // The presenters are already built at this point, so even a tap without extras leaves
            // them set; with no extras the message center opens.
            if (bundle == null) {
                openMessageActivity(context);
                return;
            }
            String data = bundle.getString("cn.jpush.android.EXTRA");
            dispatchPush(context, bundle.getString("cn.jpush.android.EXTRA"));
        }
    }

    private void dispatchPush(Context context, String json) {
        // An empty or null string, or a bare "{}" object, carries no routing data and opens the
        // message center.
        if (TextUtils.isEmpty(json) || "{}".equals(json)) {
            openMessageActivity(context);
            return;
        }

        Gson gson = new Gson();
        Extras data = gson.fromJson(json, Extras.class);

        // fromJson can still return null, for example for the JSON text null, so this case also
        // falls back to the message center.
        if (data == null) {
            openMessageActivity(context);
            return;
        }
        String jpushCode = data.getJpush_code();

        // A missing or empty jpush_code gives no routing target, so the message center opens.
        if (TextUtils.isEmpty(jpushCode)) {
            openMessageActivity(context);
            return;
        }

        String msgId = data.getMsg_id();

        // The message is loaded for every code that reaches this point, before routing, including
        // codes that end in the message center.
        messagePresenter.loadMessage(msgId);

        // Branch order matters: exact codes are tested before the substring checks, and
        // COMMUNITY_THREAD and COMMUNITY_HOME come before the contains("COMMUNITY") branch that
        // would otherwise catch them. Each started activity gets FLAG_ACTIVITY_NEW_TASK, because
        // the receiver's context may not be an activity and Android requires the flag when
        // starting from such a context.
        if ("MALL_MSG_CENTRA".equals(jpushCode)) {
            context.startActivity(new Intent(context, MallListActivity.class)
                    .putExtra("extra_url", data.getUrl()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else if ("RECIPEL".equals(jpushCode)) {
            Intent intent = new Intent(context, MedicineDetailActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            intent.putExtra(Keys.orderId, data.getOrderid());
            // Every RECIPEL push opens the detail with statusPay set to "1".
            intent.putExtra(Keys.statusPay, "1");
            context.startActivity(intent);
        } else if ("RANDOMLY".equals(jpushCode) || "INQUIRY".equals(jpushCode)
                || "FOLLOWUP".equals(jpushCode) || "CALL".equals(jpushCode)) {
            // The order id goes out as a single filter string, so order 123 gives "orderid#123",
            // with the other three arguments empty; the anonymous view above then opens the chat.
            consultationPresenter.loadConsultationList(
                    "orderid#" + data.getOrderid(), "", "", "");
        } else if (jpushCode.contains("ENVELOPE")) {
            Intent intent = new Intent(context, PasteActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle bundle = new Bundle();
            bundle.putString("title", "示例诊所春节不打烊");
            bundle.putString("url", AppConfig.ENVELOPE_URL);
            intent.putExtras(bundle);

            context.startActivity(intent);
        } else if (jpushCode.equals("PLUS")) {
            Intent intent = new Intent(context, AddDetailActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            intent.putExtra(Keys.orderId, data.getOrderid());
            context.startActivity(intent);
        } else if (jpushCode.equals("FLAG_SCAN_LIST")) {//跳转到扫描列表
            Intent intent = new Intent(context, MyPatientActivity.class);
            intent.putExtra("isScan",true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (jpushCode.equals("COUPON")) {//跳转到优惠券列表
            Intent intent = new Intent(context, CouponActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }else if ("COMMUNITY_THREAD".equals(jpushCode)) {//到帖子详情
            String tid = data.getTid();
            Intent intent = new Intent(context, ArticleDetailActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(Keys.idKey,tid);
            context.startActivity(intent);
        }
        else if ("COMMUNITY_HOME".equals(jpushCode)) {//社区首页
            context.startActivity(new Intent(context, HealthyContainerActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

        } else if (jpushCode.contains("COMMUNITY")) {//跳转到社区
            String type = data.getType();
            String pid = data.getPid();
            String tid = data.getTid();
            if ("ANSWER".equals(type)) {

                Intent intent = new Intent(context, AnswerDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                intent.putExtra(Keys.idKey, pid);

                context.startActivity(intent);

            } else if ("COMMENT_ARTICLE".equals(type)) {//到帖子评论
                Intent intent = new Intent(context, ArticleDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                intent.putExtra(Keys.idKey, tid);

                context.startActivity(intent);
            } else if ("COMMENT_ANSWER".equals(type)) {//问答评论
                Intent intent = new Intent(context, AnswerDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(Keys.idKey, pid);
                context.startActivity(intent);
            } else if ("SUPPORT_ARTICLE".equals(type)) {//帖子点赞
                Intent intent = new Intent(context, ArticleDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                intent.putExtra(Keys.idKey, tid);

                context.startActivity(intent);
            } else if ("SUPPORT_ANSWER".equals(type)) {//问答点赞
                Intent intent = new Intent(context, AnswerDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                intent.putExtra(Keys.idKey, pid);

                context.startActivity(intent);
            } else if ("COMMENT_ANSWER_@".equals(type)) {//问答评论@我
                Intent intent = new Intent(context, AnswerDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                intent.putExtra(Keys.idKey, pid);

                context.startActivity(intent);
            } else if ("COMMENT_ARTICLE_@".equals(type)) {//帖子评论@我
                Intent intent = new Intent(context, ArticleDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                intent.putExtra(Keys.idKey, tid);

                context.startActivity(intent);
            }
        } else if ("HELPER".equals(jpushCode)) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Clears the shared static HomeFragment.firstLoad flag before launching, so it already
            // reads false when MainActivity starts with from=helper.
            HomeFragment.firstLoad = false;
            intent.putExtra("from", "helper");
            context.startActivity(intent);
        } else if ("DOCTOR_INVITE".equals(jpushCode)) {
            Intent intent = new Intent(context, InviteHomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if ("WEB".equals(jpushCode)) {
            if (data != null) {
                String url = data.getUrl();
                String tit = data.getTitle();
                // An empty url opens nothing here; the title is passed even when null.
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(context, PasteActivity_Banner.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", tit);
                    bundle.putString("url", url);
                    bundle.putString("FROM", "WEB");
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        } else if ("QUALIFICATION".equals(jpushCode)) {
            Intent intent = new Intent(context, UploadStepOneActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }else if ("WORK_ORDER".equals(jpushCode)) {
            // The customer-service chat needs an Activity, which a receiver's context is only
            // when an activity registered it; otherwise the message center opens, where the
            // work-order message starts that chat.
            if (!(context instanceof Activity)) {
                openMessageActivity(context);
                return;
            }
            KfStartHelper kfHelper = new KfStartHelper((Activity) context);
            // The chat user id is the IM login account when IMHelper has login info, and otherwise
            // the doctor id stored in DoctorPrefs; the nickname also comes from DoctorPrefs.
            kfHelper.initSdkChat("YOUR_KF_APP_KEY", DoctorPrefs.getNickname(context),
                    IMHelper.getLoginInfo() != null ? IMHelper.getLoginInfo().getAccount() :
                            DoctorPrefs.getDid(context));
        } else {
            // Unrecognised codes, after the message load above, fall back to the message center.
            openMessageActivity(context);
        }
    }

    public void handleMessage(Message data) {
    }

    /**
     * Fallback used by every early exit in this class: opens MessageActivity in a new task.
     */
    private void openMessageActivity(Context context) {
        Intent intent = new Intent(context, MessageActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);
    }

    @Override
    public void tokenError(Base bean) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void isUpdate(Base bean) {

    }
}
