/*
 * Shows a prescription the doctor has built and sends it to the server when the submit button is
 * pressed. onCreate reads the intent extras and the parsed fee JSON. fillHistoryData then fills
 * one shared TMHistory.Data from RecipeCache and the fee data, and hands it to the advice,
 * follow-up time and money fragments. submitPrescription rereads RecipeCache, derives the phone,
 * uid, fee and pack values, and passes them positionally to the presenter. Its listener either
 * offers a resubmit with resubmitFlag set to "1", or on success clears cached user data and moves
 * on to the completion screen or back to chat.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.PrescriptionPresenter2;
import cn.fennoto.gancao.doctor.presenter.impl.HistoryDataPresenter;
import cn.fennoto.gancao.doctor.models.event.ImMessageEvent;
import cn.fennoto.gancao.doctor.models.entity.HerbsAlert;
import cn.fennoto.gancao.doctor.models.entity.Prescription;
import cn.fennoto.gancao.doctor.models.entity.TMHistory;
import cn.fennoto.gancao.doctor.models.entity.TMHistoryData;
import cn.fennoto.gancao.doctor.models.prefs.RecipeCache;
import cn.fennoto.gancao.doctor.ui.common.PrescriptSwipeBack2Activity;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.dialog.ConfirmDialog;
import cn.fennoto.gancao.doctor.ui.medicine.OpenFangCompleteActivity;
import cn.fennoto.gancao.doctor.ui.medicine_revision.CompleteInfoActivity;
import cn.fennoto.gancao.doctor.ui.medicine_revision.PrescriptionJson;
import cn.fennoto.gancao.doctor.ui.medicine_revision.fragment.AdviceChineseFragment;
import cn.fennoto.gancao.doctor.ui.medicine_revision.fragment.AdviceCommonFragment;
import cn.fennoto.gancao.doctor.ui.medicine_revision.fragment.MoneyFragment;
import cn.fennoto.gancao.doctor.ui.medicine_revision.fragment.TimeReFragment;
import cn.fennoto.gancao.doctor.ui.view.TMHistoryDataView;
import cn.fennoto.gancao.doctor.usermodel.PatientInfo2;
import cn.fennoto.gancao.doctor.usermodel.PatientInfoDao;
import cn.fennoto.gancao.doctor.utils.RxBus;
import cn.fennoto.gancao.doctor.utils.ToastUtils;
import cn.fennoto.gancao.doctor.utils.UserPrefs;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Date;
import java.util.List;

public class MedicinePreviewActivity extends PrescriptSwipeBack2Activity implements View.OnClickListener, TMHistoryDataView {


    @Bind(R.id.btnSubmit)
    Button btnSubmit;

    /**
     * Container that loadAdviceFragment fills with a replace, so it holds one advice fragment at a
     * time.
     */
    @Bind(R.id.flContentAdvice)
    FrameLayout flContentAdvice;

    // 网络访问接口
    private PrescriptionPresenter2 prescriptionApi;

    /**
     * Raw intent extras. feedbackDays and timeRe are shown in the preview and also sent on submit;
     * couponId is only sent on submit.
     */
    private String feedbackDays;
    private String timeRe;
    private String couponId;
    /**
     * Reset on each submit: empty when the cached service-fee flag is true, otherwise the cached
     * final fee.
     */
    private String serviceFee="";
    /**
     * uid and patientPhone are recomputed on each submit, and exactly one of them ends up
     * non-empty.
     */
    private String uid;
    private String patientPhone;
    /**
     * The single object that fillHistoryData and loadAdviceFragment fill and pass to the preview
     * fragments. Submit reads only its is_decoction and uid.
     */
    private TMHistory.Data historyData;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private Fragment commonAdviceFragment;
    private Fragment chineseAdviceFragment;
    private Gson gson;
    /**
     * Parsed from the Keys.data extra. It stays null when that extra is absent or empty.
     */
    private HerbsAlert herbsAlert;
    private String herbsJson;
    private String from;
    /**
     * The same object as this. It is set in onCreate before fillHistoryData and before any submit
     * callback reads it.
     */
    private Context context;

    /**
     * Found by id in the inflated layout rather than created here, so they exist only after
     * setContentView.
     */
    private TimeReFragment timeReFragment;
    private MoneyFragment moneyFragment;


    /**
     * Wires the presenter and the submit click. It relies on btnSubmit already being bound, so
     * onCreate calls it after ButterKnife.bind.
     */
    @Override
    protected void initViews() {
        //处方api
        prescriptionApi = new HistoryDataPresenter(this);
        //事件
        btnSubmit.setOnClickListener(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, which looks up flContentAdvice and
        // btnSubmit in it. It must also come before fillHistoryData, which finds the two fragments
        // declared in the layout.
        setContentView(R.layout.activity_medicine_preview);
        App.getInstance().addActivity(this);
        ButterKnife.bind(this);
        gson = new Gson();
        // Assigned before fillHistoryData because loadAdviceFragment reads the doctor's remark
        // through context.
        context = this;
        feedbackDays = getIntent().getStringExtra("FEEDBACK_DAYS");
        timeRe = getIntent().getStringExtra(Keys.reTime);
        couponId = getIntent().getStringExtra("coupon_id");
        // Builds a blank TMHistory.Data by running its CREATOR over a newly obtained Parcel that
        // holds no data, then returns the parcel to the pool.
        Parcel parcel = Parcel.obtain();
        historyData = TMHistory.Data.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        herbsJson = getIntent().getStringExtra(Keys.data);
        from = getIntent().getStringExtra("from");
        // The fee data arrives as JSON in the Keys.data extra and is parsed once here into
        // herbsAlert.
        if (!TextUtils.isEmpty(herbsJson)) {
            herbsAlert = gson.fromJson(herbsJson, HerbsAlert.class);
        }
        //处方api
        initViews();
        // Runs last because it needs the bound views, the parsed fee data and the intent extras
        // read above.
        fillHistoryData();
    }

    /**
     * Fills historyData in stages: type and advice content first, then the follow-up fields for
     * TimeReFragment, then the fee fields for MoneyFragment. Each fragment is handed the object
     * only after the fields it shows are set, so a setter moved below a fragment call is still
     * unset when that call runs.
     */
    private void fillHistoryData() {
        //如果是中成药显示中成药，否则显示为普通开方
        historyData.setType_id(RecipeCache.getType4(this));
        loadAdviceFragment(RecipeCache.getType4(this));
        //重新填充fragment
        timeReFragment = (TimeReFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentTimeRe);
        moneyFragment = (MoneyFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentMoney);
        // The send time is fixed to "0". is_recipel_invest is "0" only when feedbackDays is
        // exactly "0", so a missing extra (null) gives "1". Example: FEEDBACK_DAYS "7" gives
        // invest "1" and days "7".
        historyData.setRecipel_invest_send_time("0");
        if ("0".equals(feedbackDays)) {
            historyData.setIs_recipel_invest("0");
        } else {
            historyData.setIs_recipel_invest("1");
        }
        historyData.setRecipel_invest_days(feedbackDays);
        historyData.setTime_re(timeRe);
        // TimeReFragment is given the object here, after the follow-up and time_re fields are set
        // and before any fee field is.
        timeReFragment.showRecord(historyData);
        // Copies each fee, decoction and delivery field from the parsed fee data one by one. A new
        // value shown by MoneyFragment needs its own setter here, above bindData.
        historyData.setMoney_order(herbsAlert.getData().getMoney_order());
        historyData.setMoney_doctor(herbsAlert.getData().getMoney_doctor());
        historyData.setMoney_recipe(herbsAlert.getData().getMoney_recipe()); //处方费
        historyData.setMoney_cream_produce_deduction(herbsAlert.getData().getMoney_cream_produce_deduction());
        historyData.setMoney_produce(herbsAlert.getData().getMoney_produce()); //代煎费
        historyData.setMoney_auxiliary(herbsAlert.getData().getMoney_auxiliary());
        historyData.setMoney_delivery(herbsAlert.getData().getMoney_delivery()); //快递费
        historyData.setDecoction_name(herbsAlert.getData().getDecoction_name());
        historyData.setMoney_deduction(herbsAlert.getData().getMoney_deduction());
        historyData.setMoney_recipe_wage(herbsAlert.getData().getMoney_recipe_wage());
        historyData.setUid(herbsAlert.getData().getUid());
        herbsAlert.getData().getMoney_recipe_without_auxiliary_retail();
        historyData.setMoney_recipe_without_auxiliary_retail(herbsAlert.getData().getMoney_recipe_without_auxiliary_retail());
        historyData.setNotes_deduction_list(herbsAlert.getData().getNotes_deduction_list());

        historyData.setMoney(herbsAlert.getData().getMoney());
        // Extras is built blank in the same way as historyData, and here it carries only the
        // delivery message.
        Parcel parcel = Parcel.obtain();
        TMHistory.Data.Extras extras = TMHistory.Data.Extras.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        extras.setMsg_delivery(herbsAlert.getData().getMsg_delivery());
        historyData.setExtras(extras);
        // Called last, so MoneyFragment receives every fee field and the extras.
        moneyFragment.bindData(historyData);
    }


    /**
     * 载入医嘱的 Fragment
     */
    public void loadAdviceFragment(String typeId) {
        // Type "18" takes the Chinese branch, which reads contentChinese and sets no amount,
        // doc_advice or usage fields. Any other type reads the common content and all the usage
        // fields. Both branches replace whatever is in flContentAdvice, so a second call swaps the
        // fragment rather than stacking one on top.
        if ("18".equals(typeId)) {
            fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            RecipeCache.getStorageName(this);
            historyData.setStorage_name(RecipeCache.getStorageName(this));


            String contentChinese = RecipeCache.getContentChinese(this);
            // Content is a JSON list of Prescription. When the cache entry is empty, the content
            // field is left as it was.
            if (!TextUtils.isEmpty(contentChinese)) {
                List<Prescription> prescriptionList1 = new Gson().fromJson(contentChinese, new TypeToken<List<Prescription>>() {
                }.getType());
                historyData.setContent(prescriptionList1);
            }

            historyData.setOthers(RecipeCache.getOthers(this));

            historyData.setTaboo(RecipeCache.getTaboo(this));

            historyData.setIs_decoction(RecipeCache.getIsDecoctionList(this));
            historyData.setStorage_id(RecipeCache.getStorageId(this));

            historyData.setNotes_doctor(RecipeCache.getRemark(context));


            // The fragment receives the historyData reference. The commit runs asynchronously, and
            // fillHistoryData keeps setting fields on this object afterwards.
            chineseAdviceFragment = new AdviceChineseFragment(historyData);
            fragmentTransaction.replace(R.id.flContentAdvice, chineseAdviceFragment);
            fragmentTransaction.commit();

        } else {
            fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();

            historyData.setStorage_name(RecipeCache.getStorageName(this));


            String content = RecipeCache.getContent(this);
            if (!TextUtils.isEmpty(content)) {
                List<Prescription> prescriptionList = new Gson().fromJson(content, new TypeToken<List<Prescription>>() {
                }.getType());
                historyData.setContent(prescriptionList);
            }
            historyData.setAmount(RecipeCache.getAmount(this));

            historyData.setOthers(RecipeCache.getOthers(this));
            historyData.setTaboo(RecipeCache.getTaboo(this));

            // The advice text follows the cached is_decoction code: "2" uses getAdvicePill, "3"
            // getAdviceGranule, "4" getAdvicePowder, "5" getAdviceMi, and anything else getAdvice.
            // Only "4" also copies packing_type from the fee data.
            if ("2".equals(RecipeCache.getIsDecoctionList(this))) {
                historyData.setDoc_advice(RecipeCache.getAdvicePill(this));
            } else if ("3".equals(RecipeCache.getIsDecoctionList(this))) {
                historyData.setDoc_advice(RecipeCache.getAdviceGranule(this));
            } else if ("4".equals(RecipeCache.getIsDecoctionList(this))) {
                historyData.setDoc_advice(RecipeCache.getAdvicePowder(this));
                historyData.setPacking_type(herbsAlert.getData().getPacking_type());
            } else if ("5".equals(RecipeCache.getIsDecoctionList(this))) {
                historyData.setDoc_advice(RecipeCache.getAdviceMi(this));
            } else {
                historyData.setDoc_advice(RecipeCache.getAdvice(this));
            }

            historyData.setType_id(RecipeCache.getType4(this));
            RecipeCache.getIsDecoctionList(this);
            historyData.setIs_decoction(RecipeCache.getIsDecoctionList(this));
            historyData.setPill_type(RecipeCache.getPillType(this));
            historyData.setUsage_time(RecipeCache.getUsageTime(this));
            historyData.setUsage_mode(RecipeCache.getUsageMode(this));
            historyData.setUsage_brief(RecipeCache.getUsageBrief(this));
            historyData.setStorage_id(RecipeCache.getStorageId(this));
            historyData.setTake_days(RecipeCache.getTakeDays(this));
            historyData.setUsage_type(RecipeCache.getUsageType(this));
            historyData.setSpecification(RecipeCache.getSpecification(this));
            historyData.setNotes_doctor(RecipeCache.getRemark(this));

            commonAdviceFragment = new AdviceCommonFragment(historyData);
            fragmentTransaction.replace(R.id.flContentAdvice, commonAdviceFragment);
            fragmentTransaction.commit();

        }

    }

    @Override
    public void setData(TMHistoryData data) {

    }

    public void onRefresh() {

    }

    @Override
    public void onClick(View v) {
        // Accepts the first click, then only clicks more than 500 ms after the last accepted one;
        // ignored clicks do not move lastClickTime. Example: clicks at 1000, 1300 and 1600 ms
        // submit at 1000 and 1600, since 1300 is 300 ms after 1000 and 1600 is 600 ms after it.
        switch (v.getId()) {
            case R.id.btnSubmit:
                if (lastClickTime == 0) {
                    lastClickTime = (new Date()).getTime();
                    submitPrescription();
                } else {
                    long currentTime = (new Date()).getTime();
                    System.out.println("两次单击间隔时间：" + (currentTime - lastClickTime));
                    // 判断与上次点击是否有间隔
                    if (currentTime - lastClickTime > 500) {
                        lastClickTime = currentTime;
                        submitPrescription();
                    }
                }
                break;
        }
    }

    /**
     * Time of the last accepted submit click, in milliseconds since the epoch; 0 means no click
     * yet.
     */
    long lastClickTime = 0;
    /**
     * Placeholder phone. A cached phone equal to it counts as no phone, and it is sent when there
     * is no positive uid either.
     */
    private String defaultPhone = "99999999999";
    /**
     * Sent with each submit. It starts at "0", becomes "1" once the user confirms the resubmit
     * dialog, and stays "1" for any later submit from this screen.
     */
    private String resubmitFlag = "0";
    private boolean submitted = false;


    /**
     * 提交处方
     */
    private void submitPrescription() {
        String content;
        // Type "18" serialises the cached Chinese content with toCompactJson. Other types pass the
        // common content through toFilteredJson.
        if ("18".equals(RecipeCache.getType4(context))) {
            content = PrescriptionJson.toCompactJson(RecipeCache.getContentChinese(context));
        } else {
            content = PrescriptionJson.toFilteredJson(RecipeCache.getContent(context));
        }
        RecipeCache.getIsDecoctionList(this);
        historyData.getIs_decoction();
        String typeDesc;
        // Every listed is_decoction code except "4" clears the cached usage type before submit, so
        // the value sent later is "". Powder ("4") and unlisted codes keep it. The advice text
        // follows the same mapping as in loadAdviceFragment, except that a cream ("31".."33")
        // sends none, as its preview did.
        if ("2".equals(historyData.getIs_decoction())) {
            RecipeCache.setUsageType(context, "");
            typeDesc = RecipeCache.getAdvicePill(context);
        } else if ("3".equals(historyData.getIs_decoction())) {
            RecipeCache.setUsageType(context, "");
            typeDesc = RecipeCache.getAdviceGranule(context);
        } else if ("4".equals(historyData.getIs_decoction())) {
            typeDesc = RecipeCache.getAdvicePowder(context);
        } else if ("5".equals(historyData.getIs_decoction())) {
            RecipeCache.setUsageType(context, "");
            typeDesc = RecipeCache.getAdviceMi(context);
        } else if ("0,1".equals(historyData.getIs_decoction())) {
            RecipeCache.setUsageType(context, "");
            typeDesc = RecipeCache.getAdvice(context);
        } else if ("0".equals(historyData.getIs_decoction())) {
            RecipeCache.setUsageType(context, "");
            typeDesc = RecipeCache.getAdvice(context);
        } else if ("1".equals(historyData.getIs_decoction())) {
            RecipeCache.setUsageType(context, "");
            typeDesc = RecipeCache.getAdvice(context);
        } else if ("31,32,33".equals(historyData.getIs_decoction())) {
            RecipeCache.setUsageType(context, "");
            typeDesc = "";
        } else if ("31".equals(historyData.getIs_decoction())) {
            RecipeCache.setUsageType(context, "");
            typeDesc = "";
        } else if ("32".equals(historyData.getIs_decoction())) {
            RecipeCache.setUsageType(context, "");
            typeDesc = "";
        } else if ("33".equals(historyData.getIs_decoction())) {
            RecipeCache.setUsageType(context, "");
            typeDesc = "";
        }else {
            typeDesc = RecipeCache.getAdvice(context);
        }

        // Chooses who the order is for. With no cached phone, uid "25" sends uid "25" and an empty
        // phone, while uid "0" or an empty uid sends defaultPhone and an empty uid. A real cached
        // phone is sent with an empty uid. A non-empty uid that is not an integer makes parseInt
        // throw NumberFormatException.
        if (TextUtils.isEmpty(RecipeCache.getPhone(this)) || defaultPhone.equals(RecipeCache.getPhone(this))) {
            if (!TextUtils.isEmpty(historyData.getUid()) && Integer.parseInt(historyData.getUid()) > 0) {
                uid = historyData.getUid();
                patientPhone = "";
            } else {
                uid = "";
                patientPhone = defaultPhone;
            }
        } else {
            patientPhone = RecipeCache.getPhone(this);
            uid = "";
        }
        RecipeCache.getStorageId(context);

        // A true flag sends an empty service fee; false sends the cached final fee. onNormal sets
        // the flag back to true after a successful submit.
        boolean serviceFeeIs = RecipeCache.getServiceFeeIs(context);
        if (serviceFeeIs) {
            Log.e("服务费111", "asdas111dadad=" + serviceFeeIs);
            serviceFee = "";
        } else {
            serviceFee = RecipeCache.getServiceFeeEnd(context);
            Log.e("服务费111", "23123121sda=" + serviceFeeIs);
        }
        // pack is sent only for pill types O_TEA, E_SACHET and E_FEET; for every other type it
        // stays empty. The other reads inside these branches only feed the logs.
        String pack = "";
        if ("O_TEA".equals(RecipeCache.getPillType(context))) {
            pack = RecipeCache.getPack(context);
            String advicePowder = RecipeCache.getAdvicePowder(context);
            String pillType = RecipeCache.getPillType(context);
            String usageMode = RecipeCache.getUsageMode(context);
            String usageType = RecipeCache.getUsageType(context);


            Log.e("服务费111333", "服务费是多少最终版111=" + advicePowder + "==pack" + pack + "=mode=" + usageMode + "=type=" + usageType + "==pitt_type==" + pillType);
        } else if ("E_SACHET".equals(RecipeCache.getPillType(context))) {
            pack = RecipeCache.getPack(context);
            String advicePowder = RecipeCache.getAdvicePowder(context);
            Log.e("服务费111333", "服务费是多少最终版222=" + advicePowder + "==pack" + pack);
        } else if ("E_FEET".equals(RecipeCache.getPillType(context))) {
            String advicePowder = RecipeCache.getAdvicePowder(context);
            Log.e("服务费111333", "服务费是多少最终版333=" + advicePowder + "==pack");
            pack = RecipeCache.getPack(context);
        } else {
            String advicePowder = RecipeCache.getAdvicePowder(context);

            Log.e("服务费111333", "服务费是多少最终版444=" + advicePowder + "==pack");
        }
        Log.e("服务费111", "服务费是多少最终版=" + serviceFee + "==pillTypl=" + RecipeCache.getPillType(context));
        // The arguments are positional and must match the parameter order of
        // loadHistoryDataDetailed. Most are reread from RecipeCache at this moment, so the values
        // sent are what the cache holds now, not what the preview showed. replace strips every
        // "x," from the photo id.
        prescriptionApi.loadHistoryDataDetailed(patientPhone, UserPrefs.getUserId(context), content,
                timeRe,
                RecipeCache.getNickname(context),
                RecipeCache.getAge(context),
                RecipeCache.getSex(context),
                RecipeCache.getPhotoId(context).replace("x,", ""),
                RecipeCache.getDes(context),
                RecipeCache.getResult(context),
                RecipeCache.getIsDecoctionList(context),
                RecipeCache.getAmount(context),
                typeDesc,
                RecipeCache.getType4(context),
                pack,
                RecipeCache.getRegistrationFee(context),
                RecipeCache.getOthers(context),
                RecipeCache.getThisMoneyDoctor(context),//PRICE
                RecipeCache.getPillType(context),
                null,
                RecipeCache.getTakeDays(context),
                RecipeCache.getStorageId(context),
                RecipeCache.getUsageTime(context),//usageTime
                couponId,
                feedbackDays,
                RecipeCache.getUsageMode(context),//usageMode
                RecipeCache.getUsageBrief(context),//usageBrief
                RecipeCache.getTaboo(context),
                RecipeCache.getUsageType(context),
                RecipeCache.getSpecification(context),
                serviceFee,
                uid,
                RecipeCache.getRemark(context),
                resubmitFlag,
                new HistoryDataPresenter.HistoryDataListener() {


                    @Override
                    public void onPending(TMHistoryData data) {

                    }

                    // Asks the user to confirm sending the same prescription again. Confirming
                    // sets resubmitFlag to "1" and reruns submitPrescription, which rebuilds every
                    // argument from the cache; cancelling does nothing.
                    @Override
                    public void onExpired(TMHistoryData data) {
                        ConfirmDialog.ConfirmListener listener = new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onConfirm() {
                                resubmitFlag = "1";
                                submitPrescription();
                            }
                        };
                        ConfirmDialog.showConfirm(context, "您刚已提交该建议方，是否确认再次提交相同订单？", "取消", "确认", listener);
                    }

                    @Override
                    public void onNormal(TMHistoryData data) {
                        // On success the service-fee flag is set back to its default and the user
                        // prefs are cleared. The nickname is read first because clearing may wipe it.
                        RecipeCache.setServiceFeeIs(context, true);
                        // 病人姓名
                        String patientName = RecipeCache.getNickname(context);

                        // prefsName is set to RecipeCache.defaultValue before clearPrefs, so the
                        // clear runs with that name in place.
                        UserPrefs.prefsName = RecipeCache.defaultValue;
                        UserPrefs.clearPrefs(context);
                        // The stored patient record is looked up by the phone followed by the
                        // patient name, e.g. phone "123" and name "Li" give "123Li". When no
                        // record matches, unique() returns null and nothing is deleted.
                        PatientInfoDao patientInfoDao = App.getDaoSession().getPatientInfoDao();
                        PatientInfo2 patientInfo = patientInfoDao.queryBuilder().where(PatientInfoDao.Properties.PatientName.eq(data.getData().getPhone() + data.getData().getPatient_name())).build().unique();
                        if (patientInfo != null) {
                            patientInfoDao.deleteByKey(patientInfo.getId());
                            Log.e("778899", "id=" + patientInfo.getId());
                        }

                        ToastUtils.showShort(context, "开方成功");
                        // When opened from chat, an ImMessageEvent of kind 5 is posted on RxBus
                        // with the pay order id and with did followed by patient id, and any open
                        // CompleteInfoActivity is closed. Otherwise the completion screen opens.
                        if ("chat".equals(getIntent().getStringExtra("state"))) {

                            RxBus.getInstance().post(new ImMessageEvent(5, data.getData().getPay_orderid(), "", data.getData().getDid() + data.getData().getPatient_id()));
                            if (CompleteInfoActivity.instance != null) {
                                CompleteInfoActivity.instance.finish();
                            }


                        } else {
                            // 跳转到下单成功页面
                            if (!TextUtils.isEmpty(data.getData().getPhone()) && !"99999999999".equals(data.getData().getPhone())) {
                                // A real phone gets the plain completion screen. An empty or
                                // placeholder phone adds from "wechat_commonfang" and the show_wx
                                // flag taken from the response.
                                context.startActivity(new Intent(context, OpenFangCompleteActivity.class)
                                        .putExtra("orderId", data.getData().getPay_orderid())
                                        .putExtra(Keys.phone, data.getData().getPhone())
                                        .putExtra("patientName", patientName));
                            } else {
                                context.startActivity(new Intent(context, OpenFangCompleteActivity.class)
                                        .putExtra("orderId", data.getData().getPay_orderid())
                                        .putExtra("patientName", patientName).putExtra("from", "wechat_commonfang")
                                        .putExtra(Keys.phone, data.getData().getPhone())
                                        .putExtra("show_wx", data.getData().isShowWxShareDialog()));
                            }
                        }

                        // Closes this preview on both paths, after the event has been posted or
                        // the next screen started.
                        finish();
                    }

                    @Override
                    public void onOther(TMHistoryData data) {
                        // Any other outcome only shows the message from the response.
                        ToastUtils.showShort(context, data.getMsg());
                    }


                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
