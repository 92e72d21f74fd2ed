/*
 * Search screen for a doctor's consultation orders, showing results in a list whose rows offer
 * pay, cancel, delete, reorder, follow-up and patient-detail actions. Each non-blank edit of the
 * search text sends a search through orderPresenter. Every reply from that presenter arrives in
 * setData(Object) and is routed by handleHistory according to requestType, so each caller must set
 * requestType before making its request. historyData is the same list the adapter draws from, so
 * row indexes from adapter callbacks index it directly. Cancels and deletes go two ways: through
 * orderPresenter with requestType and pendingCancels, or through a fresh HistoryDataPresenter
 * whose own callback updates the row.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.OrderPresenter;
import cn.fennoto.gancao.doctor.presenter.PatientPresenter;
import cn.fennoto.gancao.doctor.presenter.PrescriptionPresenter2;
import cn.fennoto.gancao.doctor.presenter.impl.FollowUpPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.HistoryDataPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.TMHistoryPresenter;
import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.entity.FollowUp;
import cn.fennoto.gancao.doctor.models.entity.MyPatient;
import cn.fennoto.gancao.doctor.models.entity.TMHistory;
import cn.fennoto.gancao.doctor.models.entity.TMHistoryData;
import cn.fennoto.gancao.doctor.models.prefs.RecipeCache;
import cn.fennoto.gancao.doctor.nim.ContactInfo;
import cn.fennoto.gancao.doctor.nim.session.SessionHelper;
import cn.fennoto.gancao.doctor.ui.activites.QuickPayActivity;
import cn.fennoto.gancao.doctor.ui.adapter.TreatmentHistoryAdapter;
import cn.fennoto.gancao.doctor.ui.casemanager.PatientInfoActivity;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.dialog.ConfirmDialog;
import cn.fennoto.gancao.doctor.ui.medicine_revision.CompleteInfoActivity;
import cn.fennoto.gancao.doctor.ui.medicine_revision.MedicineDetailActivity;
import cn.fennoto.gancao.doctor.ui.medicine_revision.dialogs.MedicineStorageHelper;
import cn.fennoto.gancao.doctor.ui.prescript.PhotoPrescriptDetailActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.view.FollowUpView;
import cn.fennoto.gancao.doctor.ui.view.TMHistoryDataView;
import cn.fennoto.gancao.doctor.utils.HudToast;
import cn.fennoto.gancao.doctor.utils.ToastUtils;
import cn.fennoto.gancao.doctor.utils.UserPrefs;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 坐诊记录搜索界面
 */
public class RecordSearchActivity extends SwipeBackActivity implements DataView, FollowUpView, TMHistoryDataView {

    /**
     * These four fields stay null until ButterKnife.bind runs in onCreate.
     */
    @Bind(R.id.et_search)
    EditText et_search;
    @Bind(R.id.tv_cancle)
    TextView tv_cancle;
    @Bind(R.id.ib_clean)
    ImageButton ib_clean;
    @Bind(R.id.listView)
    ListView mListview;

    /**
     * Holds the activity itself, set in onCreate, for use inside the anonymous listeners.
     */
    private Context context;

    /**
     * Built as a TMHistoryPresenter in initEvent with this activity as its view, so its results
     * reach setData(Object).
     */
    private OrderPresenter orderPresenter;

    private PatientPresenter patientPresenter;

    private TreatmentHistoryAdapter adapter;

    /**
     * The same instance is passed to the adapter, so changing it and then calling
     * notifyDataSetChanged or setData redraws the list.
     */
    private List<TMHistory.Data> historyData;

    private FollowUpPresenter followUpPresenter;

    /**
     * Replaced by a new HistoryDataPresenter on each confirm in showCancelDialog or deleteOrder.
     */
    private PrescriptionPresenter2 cancelPresenter;
    /**
     * Rows awaiting a cancel result from cancelOrder, oldest first; each result takes the oldest.
     * A row is captured before its request starts, because the result handler reads it.
     */
    private final LinkedList<TMHistory.Data> pendingCancels = new LinkedList<>();
    /**
     * These are values for requestType. handleHistory acts on MODE_LOAD, MODE_SELECT and
     * MODE_CANCEL, and does nothing for any other value.
     */
    public static final int MODE_LOAD = 0;
    public static final int MODE_LOAD_MORE = 1;
    public static final int MODE_SELECT = 2;
    public static final int MODE_CANCEL = 3;

    /**
     * Default value of searchType, passed as the first argument of each search.
     */
    public static final String STATUS_ALL = "ALL";

    // Tells handleHistory which request the next TMHistory result belongs to
    private int requestType = MODE_LOAD;
    /**
     * Set by onFollowUpClick and read by showFollowUp, so the follow-up session gets the phone of
     * the row clicked last.
     */
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consult_search);
        ButterKnife.bind(this);
        context = this;
        et_search.requestFocus();
        // initEvent uses the bound views, so it must run after ButterKnife.bind.
        initEvent();
    }

    private String searchType = STATUS_ALL;

    /**
     * Type codes sent as the second argument of the delete and cancel requests; cancelOrder sends
     * the literal "1", the same value as cancelType.
     */
    private String deleteType = "2";
    private String cancelType = "1";

    @Override
    protected void initEvent() {
        et_search.setHint("搜索患者姓名、手机号");
        orderPresenter = new TMHistoryPresenter(this);
        followUpPresenter = new FollowUpPresenter(this);

        historyData = new ArrayList<>();
        // The adapter gets the live historyData list, not a copy.
        adapter = new TreatmentHistoryAdapter(context, historyData);
        adapter.setItemActionListener(new TreatmentHistoryAdapter.ItemActionListener() {

            @Override
            public void onItemClick(int i) {
            }

            @Override
            public void onPayClick(int i) {
                Intent intent = new Intent(context, QuickPayActivity.class);
                intent.putExtra("orderId", historyData.get(i).getPay_orderid());
                intent.putExtra("patientName", historyData.get(i).getPatient_name());
                startActivity(intent);
            }

            @Override
            public void onCancelClick(int i) {
                cancelOrder(i);
            }

            @Override
            public void onPhotoDeleteClick(int i) {
                deleteOrder(i);
            }

            @Override
            public void onPhotoCancelClick(int i) {
                showCancelDialog(i);
            }

            @Override
            public void onPhotoAvatarClick(int i) {
                HudToast.showHud(context, "暂无患者详情");
            }

            @Override
            public void onAvatarClick(int i) {
                openPatientInfo(i);
            }

            @Override
            public void onDeleteClick(int i) {
                showDeleteDialog(i);
            }

            @Override
            public void onVisitClick(int i) {
                // Reports the analytics code "002" before the audit check, so it is sent even when
                // the reorder is refused.
                App.getInstance().sendCodeAndAttrs("002", "");
                String hasAudit = UserPrefs.getUserAudit(context);
                // An audit value of "2" blocks reordering with a toast, and no request is sent.
                if (hasAudit.equals("2")) {
                    ToastUtils.showShort(context, "您的资料正在审核");
                    return;
                }
                // requestType must be set before the request so handleHistory opens
                // CompleteInfoActivity instead of replacing the list.
                requestType = MODE_SELECT;
                orderPresenter.loadHistory(historyData.get(i).getPay_orderid());
            }

            @Override
            public void onInfoClick(int i) {
                onFollowUpClick(i);
            }
        });
        mListview.setAdapter(adapter);
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only is_pre "1" opens the photo prescription detail; any other value, null
                // included, opens the medicine detail.
                if ("1".equals(historyData.get(position).getIs_pre())) {
                    openPrescriptDetail(position);
                } else {
                    openMedicineDetail(position);
                }
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so input of only spaces counts as empty and clears the list
                // instead of searching.
                String remark = s.toString().trim();
                if (!TextUtils.isEmpty(remark)) {
                    requestType = MODE_LOAD;
                    // Each non-blank change sends a new search in MODE_LOAD, and its reply
                    // replaces the whole list.
                    orderPresenter.saveHistory(searchType, remark, UserPrefs.getUserId(context), "999", "0", null, null, null, null, null, null);
                    ib_clean.setVisibility(View.VISIBLE);
                } else {
                    // Clearing the text empties the list locally without a request, and the clear
                    // button is hidden.
                    historyData.clear();
                    adapter.notifyDataSetChanged();
                    ib_clean.setVisibility(View.GONE);
                }

            }
        });

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ib_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text triggers afterTextChanged, which clears the list and hides
                // this button.
                et_search.setText("");
            }
        });

    }

    /**
     * Nothing is done here; this activity's results arrive through setData(Object).
     */
    @Override
    public void setData(TMHistoryData data) {

    }

    public void showDeleteDialog(final int position) {
        ConfirmDialog.show(context, "是否删除订单，删除后将无法恢复", "不删除", "删除订单", new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // 6 matches no handled mode, so handleHistory does nothing with this reply. The
                // row is removed at once, before any reply comes.
                requestType = 6;
                // The id is read before the row is removed on the next line; in the other order it
                // would come from the next row.
                orderPresenter.loadHistoryPage(historyData.get(position).getId(), deleteType);
                historyData.remove(position);
                adapter.setData(historyData);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    public void showCancelDialog(final int position) {
        ConfirmDialog.show(context, "是否取消订单?", "不取消", "取消订单", new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // Captured here so the callback updates this row even if the list changes first.
                final TMHistory.Data cancelled = historyData.get(position);
                cancelPresenter = new HistoryDataPresenter(new TMHistoryDataView() {
                    @Override
                    public void setData(TMHistoryData data) {
                        // Only status 1 marks the row DELETED; any other status leaves it
                        // unchanged and shows no message.
                        if (data.getStatus() == 1) {
                            ToastUtils.showShort(context, data.getMsg());
                            // The row is captured at confirm, so a later confirm before the reply
                            // does not redirect the update.
                            cancelled.setStatus_schedule("DELETED");
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void isUpdate(Base base) {

                    }

                    @Override
                    public void showLoading() {

                    }

                    @Override
                    public void hideLoading() {

                    }

                    @Override
                    public void showError(String msg) {

                    }

                    @Override
                    public void tokenError(Base base) {

                    }
                });
                // Sends the row's id with cancelType "1"; the reply goes to the anonymous view
                // above, not to handleHistory.
                cancelPresenter.loadHistoryData(historyData.get(position).getId(), cancelType);
            }

            @Override
            public void onCancel() {

            }
        });

    }

    /**
     * Unlike showDeleteDialog, the row is removed only after the server reports status 1, using
     * the order captured when the dialog was confirmed.
     */
    public void deleteOrder(final int position) {
        ConfirmDialog.show(context, "是否删除订单，删除后将无法恢复", "不删除", "删除订单", new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // Captured at confirm, so the later remove works by object and not by a position
                // that may have shifted.
                final TMHistory.Data deleted = historyData.get(position);
                cancelPresenter = new HistoryDataPresenter(new TMHistoryDataView() {
                    @Override
                    public void setData(TMHistoryData data) {
                        if (data.getStatus() == 1) {
                            // Removing by object takes out the captured row even when rows before
                            // it were removed in the meantime.
                            historyData.remove(deleted);
                            adapter.setData(historyData);
                            ToastUtils.showShort(context, data.getMsg());
                        }
                    }

                    @Override
                    public void isUpdate(Base base) {

                    }

                    @Override
                    public void showLoading() {

                    }

                    @Override
                    public void hideLoading() {

                    }

                    @Override
                    public void showError(String msg) {

                    }

                    @Override
                    public void tokenError(Base base) {

                    }
                });
                // The same HistoryDataPresenter call as in showCancelDialog, but with deleteType
                // "2".
                cancelPresenter.loadHistoryData(historyData.get(position).getId(), deleteType);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void openPatientInfo(final int position) {
        // An empty patient id or "0" means the order has no linked patient, so no request is sent.
        if (TextUtils.isEmpty(historyData.get(position).getPatient_id()) || "0".equals(historyData.get(position).getPatient_id())) {
            HudToast.showHud(this.context, "暂无患者详情");
            return;
        }
        // A new presenter is made on every avatar tap, and its one-off view handles only this
        // reply.
        patientPresenter = new cn.fennoto.gancao.doctor.presenter.impl.PatientPresenterImpl(new DataView<Object>() {
            @Override
            public void setData(Object model) {
                if (model instanceof MyPatient) {
                    MyPatient patient = (MyPatient) model;
                    // A reply with no data or an empty contact list shows the "no details" hint
                    // instead of opening the page.
                    if (patient.getData() == null || (patient.getData().getContact_list() == null) || (patient.getData().getContact_list().size() == 0)) {
                        HudToast.showHud(context, "暂无患者详情");
                    } else {
                        Intent intent = new Intent(RecordSearchActivity.this, PatientInfoActivity.class);
                        Log.e("asda12313", "id" + historyData.get(position).getPatient_id());
                        intent.putExtra(Keys.idKey, historyData.get(position).getId());
                        intent.putExtra(Keys.uidKey, historyData.get(position).getUid());
                        intent.putExtra(Keys.contactId, historyData.get(position).getPatient_id());
                        intent.putExtra(Keys.nameKey, historyData.get(position).getPatient_name());
                        // Gender "1" maps to 男, and any other value, null included, maps to 女.
                        intent.putExtra(Keys.sex, "1".equals(historyData.get(position).getPatient_gender()) ? "男" : "女");
                        intent.putExtra(Keys.age, historyData.get(position).getPatient_age());
                        intent.putExtra(Keys.userPhoto, historyData.get(position).getUser_photo());
                        intent.putExtra(Keys.userNickname, historyData.get(position).getPatient_name());
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void showLoading() {
            }

            @Override
            public void hideLoading() {

            }

            @Override
            public void showError(String msg) {

            }

            @Override
            public void isUpdate(Base data) {

            }

            @Override
            public void tokenError(Base tokenFailure) {

            }
        });
        // The key joins a label and the patient id with "#"; patient id 42 gives "contact_id#42".
        String contactKey = "contact_id" + "#" + historyData.get(position).getPatient_id();
        patientPresenter.addPatient(contactKey, "999", "0", "chat", "", "");
    }

    @Override
    public void setData(Object data) {
        // Every orderPresenter reply is cast to TMHistory here, whatever request it answers.
        handleHistory((TMHistory) data);

    }

    public void handleHistory(TMHistory history) {
        // MODE_LOAD replaces the list; a reply with null data leaves it empty.
        if (requestType == MODE_LOAD) {
            historyData.clear();
            if (history.getData() != null) {
                historyData.addAll(history.getData());
            }
            adapter.notifyDataSetChanged();
        } else if (requestType == MODE_SELECT) {
            // A reorder uses only the first returned record, and an empty reply opens nothing.
            if (history.getData() != null && !history.getData().isEmpty()) {
                openCompleteInfo(history.getData().get(0));
            }
        } else if (requestType == MODE_CANCEL) {
            ToastUtils.showShort(this.context, history.getMsg());
            // The row is the one captured by cancelOrder; on a failed status it is left as it was.
            TMHistory.Data cancelled = pendingCancels.poll();
            if (history.getStatus() == 1 && cancelled != null) {
                cancelled.setStatus_schedule("DELETED");
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void openCompleteInfo(TMHistory.Data order) {
        Intent intent = new Intent(this, CompleteInfoActivity.class);

        // An order with no phone is marked with the "from" extra "wechat_commonfang".
        if (TextUtils.isEmpty(order.getPhone())) {
            intent.putExtra("from", "wechat_commonfang");
        }
        // The cache key is the phone followed by the patient name, so phone "138" and name "Li"
        // give "138Li".
        RecipeCache.defaultValue = order.getPhone() + order.getPatient_name();

        // The storage suffix comes from the order's type and decoction flag and is applied before
        // the cache is filled from the order.
        RecipeCache.applySuffix(MedicineStorageHelper.resolveStorageCode(order.getType_id(), order.getIs_decoction()));
        RecipeCache.fillFromHistory(this, order);

        intent.putExtra(Keys.isDecoction, order.getIs_decoction());
        // These extras open CompleteInfoActivity as a reorder of a compound prescription for the
        // same user.
        intent.putExtra("is_reopen", "reopen");
        intent.putExtra(Keys.feeRate, order.getService_fee_rate());
        intent.putExtra(Keys.fuFang, "fufang");
        intent.putExtra(Keys.uidKey, order.getUid());
        intent.putExtra(Keys.userNickname, order.getUser_nickname());
        intent.putExtra(Keys.userPhoto, order.getUser_photo());
        startActivity(intent);
    }

    @Override
    public void showFollowUp(FollowUp followUp) {
        FollowUp.Data data = followUp.getData();
        // A reply with no data opens no session and shows nothing.
        if (data == null) {
            return;
        }
        // The contact info is stored before the chat session starts, tagged "FOLLOWUP". The phone
        // comes from the field, not from the reply.
        ContactInfo.set(data.getUid(),
                data.getContact_id(),
                data.getUser_accid(),
                data.getOrderid(),
                "FOLLOWUP",
                data.getContact_realname(),
                data.getUser_photo(),
                String.valueOf(data.getFlag()),
                "",
                phone,
                data.getId());
        SessionHelper.startP2PSession(this);
    }

    public void onFollowUpClick(int i) {
        // Logs the follow-up click with the order's pay id before loading it.
        App.getInstance().sendUmengOrderEvent(context, "d_order_followup_click", historyData.get(i).getPay_orderid());

        // The phone must be stored before the request, because showFollowUp reads it from the
        // field.
        phone = historyData.get(i).getPhone();
        followUpPresenter.loadFollowUp(historyData.get(i).getPay_orderid());
    }

    private void openPrescriptDetail(int position) {
        Intent intent = new Intent(context, PhotoPrescriptDetailActivity.class);
        intent.putExtra(Keys.orderId, historyData.get(position).getPay_orderid());
        intent.putExtra(Keys.statusPay, historyData.get(position).getStatus_pay());
        intent.putExtra(Keys.isDecoction, historyData.get(position).getIs_decoction());
        intent.putExtra(Keys.pillType, historyData.get(position).getPill_type());

        intent.putExtra(Keys.sex, historyData.get(position).getPatient_gender());
        intent.putExtra(Keys.age, historyData.get(position).getPatient_age());
        intent.putExtra(Keys.typeKey, historyData.get(position).getType_id());

        // Starts the detail page with FLAG_ACTIVITY_NEW_TASK, unlike openMedicineDetail.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void openMedicineDetail(int position) {
        Intent intent = new Intent(context, MedicineDetailActivity.class);
        intent.putExtra(Keys.orderId, historyData.get(position).getPay_orderid());
        intent.putExtra(Keys.statusPay, historyData.get(position).getStatus_pay());

        startActivity(intent);
    }

    /**
     * Cancels through orderPresenter, so handleHistory handles the reply in MODE_CANCEL using
     * the row queued in pendingCancels.
     */
    public void cancelOrder(final int position) {
        ConfirmDialog.show(context, "是否取消订单?", "不取消", "取消订单", new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // The row is queued before requestType is set and the request sent, so
                // handleHistory always finds it when the reply comes.
                pendingCancels.add(historyData.get(position));
                requestType = MODE_CANCEL;
                orderPresenter.loadHistoryPage(historyData.get(position).getId(), "1");
            }

            @Override
            public void onCancel() {

            }
        });
    }
}
