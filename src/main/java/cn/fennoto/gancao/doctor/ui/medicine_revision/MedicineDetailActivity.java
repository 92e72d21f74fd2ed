/*
 * Shows one prescription order, requested by the orderId in the intent, and offers delete, self,
 * reopen, logistics and quick-pay actions on it. Replies reach handleResponse through setData,
 * which keeps the first data entry in historyData and binds it. Binding refreshes three fragments
 * fixed in the layout and swaps new status and advice fragments into their containers. Both
 * dialogs set pendingAction before sending their request, and handleResponse reads it to choose
 * between binding, returning a result and finishing. The open methods and the dialogs' OK buttons
 * read historyData, so a reply with data must have arrived first.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.OrderPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.TMHistoryPresenter;
import cn.fennoto.gancao.doctor.models.entity.TMHistory;
import cn.fennoto.gancao.doctor.models.prefs.RecipeCache;
import cn.fennoto.gancao.doctor.ui.activites.OnlyWebviewActivity;
import cn.fennoto.gancao.doctor.ui.activites.QuickPayActivity;
import cn.fennoto.gancao.doctor.ui.activites.TreatmentShareActivity;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.medicine_revision.dialogs.MedicineStorageHelper;
import cn.fennoto.gancao.doctor.ui.medicine_revision.fragment.AdviceChineseFragment;
import cn.fennoto.gancao.doctor.ui.medicine_revision.fragment.AdviceCommonFragment;
import cn.fennoto.gancao.doctor.ui.medicine_revision.fragment.ChineseMakeFragment;
import cn.fennoto.gancao.doctor.ui.medicine_revision.fragment.DeletedFragment;
import cn.fennoto.gancao.doctor.ui.medicine_revision.fragment.InvalidFragment;
import cn.fennoto.gancao.doctor.ui.medicine_revision.fragment.MakeFragment;
import cn.fennoto.gancao.doctor.ui.medicine_revision.fragment.MedicineInfoFragment;
import cn.fennoto.gancao.doctor.ui.medicine_revision.fragment.MoneyFragment;
import cn.fennoto.gancao.doctor.ui.medicine_revision.fragment.PaidFragment;
import cn.fennoto.gancao.doctor.ui.medicine_revision.fragment.ReceiveFragment;
import cn.fennoto.gancao.doctor.ui.medicine_revision.fragment.TimeReFragment;
import cn.fennoto.gancao.doctor.ui.medicine_revision.fragment.TranfFragment;
import cn.fennoto.gancao.doctor.ui.medicine_revision.fragment.UnpaidFragment;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.UserPrefs;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;
import cn.fennoto.gancao.doctor.utils.ToastUtils;

/**
 * 处方笺详情
 */

public class MedicineDetailActivity extends SwipeBackActivity implements DataView {
    private OrderPresenter presenter;
    private String orderId;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private String typeId;
    /**
     * This is null until a reply with data arrives. The status and advice fragments are built from
     * this field, not from the argument passed to bindHistoryData.
     */
    private TMHistory.Data historyData;
    @Bind(R.id.flContent)
    FrameLayout flContent;

    @Bind(R.id.flContentAdvice)
    FrameLayout flContentAdvice;


    private MedicineInfoFragment infoFragment;
    private TimeReFragment timeFragment;
    private MoneyFragment moneyFragment;
    private Fragment contentFragment;
    private Fragment commonAdviceFragment;
    private Fragment chineseAdviceFragment;
    /**
     * The position string from the intent, returned unchanged with result code 3 after a
     * successful delete.
     */
    private String position;

    /**
     * A value of -1 means neither dialog has sent a request. handleResponse compares this value
     * with actionSelf (0) and actionDelete (1).
     */
    private int pendingAction = -1;
    private int actionSelf = 0;
    private int actionDelete = 1;

    @Override
    public void setData(Object object) {
        TMHistory history = (TMHistory) object;
        handleResponse(history);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medicine_detail);
        ButterKnife.bind(this);
        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, "支付订单",
                R.mipmap.back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });

        initEvent();
    }

    @Override
    protected void initEvent() {

        // These three fragments are declared in the layout and kept for the screen's lifetime;
        // bindHistoryData refreshes them in place on each reply.
        infoFragment = (MedicineInfoFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentInfo);
        timeFragment = (TimeReFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentTimeRe);
        moneyFragment = (MoneyFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentMoney);
        fragmentManager = getSupportFragmentManager();
        // showContentFragment and showAdviceFragment each begin a fresh transaction before
        // committing, so every reply with data can rebind the fragments.
        fragmentTransaction = fragmentManager.beginTransaction();


        orderId = getIntent().getStringExtra(Keys.orderId);
        position = getIntent().getStringExtra(Keys.position);


        presenter = new TMHistoryPresenter(this);
        // With no orderId, no request is sent and historyData stays null.
        if (!TextUtils.isEmpty(orderId)) {
            presenter.loadHistory(orderId);
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_note, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_note) {
            App.getInstance().sendCodeAndAttrs("045", "");

            Intent intent = new Intent(this, TreatmentShareActivity.class);
            intent.putExtra("data", historyData);
            startActivity(intent);
        }

        return super.onOptionsItemSelected(item);
    }

    public void handleResponse(TMHistory history) {
        // A status of -2, or any reply after the self dialog (pendingAction 0), shows the message
        // and finishes. Otherwise the data is bound, as on the first load (pendingAction -1,
        // status 1). After the delete dialog (pendingAction 1), a status of 1 also returns result
        // code 3 and finishes.
        if (history.getStatus() != -2 && pendingAction != actionSelf) {
            if (history.getStatus() == 1 && pendingAction == actionDelete) {
                Log.e("1231", "==" + position);
                Intent intent = new Intent();
                intent.putExtra(Keys.position, position);
                // finish() only schedules closing, so the data check below still runs for this
                // reply.
                setResult(3, intent);
                ToastUtils.showShort(this, history.getMsg());
                finish();
            }
            if (history.getData() != null && !history.getData().isEmpty()) {
                // Only the first entry is used; a delete reply carries none.
                historyData = history.getData().get(0);
                if (historyData != null) {
                    bindHistoryData(historyData);
                }
            }
            return;
        }
        ToastUtils.showShort(this, history.getMsg());
        finish();
    }

    private void bindHistoryData(TMHistory.Data data) {
        // typeId is assigned before showContentFragment runs because its MAKE branch compares
        // typeId with "18".
        typeId = data.getType_id();
        // With an empty status_schedule, the status container keeps whatever it already holds.
        if (!TextUtils.isEmpty(data.getStatus_schedule())) {
            showContentFragment(data.getStatus_schedule());
        }
        // The fixed fragments are refreshed on every bind, while the advice fragment is always
        // replaced with a new instance.
        infoFragment.bindData(data);
        showAdviceFragment(data.getType_id());
        timeFragment.showRecord(data);
        moneyFragment.bindData(data);
    }

    public void showAdviceFragment(String type) {
        // Type "18" picks AdviceChineseFragment; any other value, null included, picks
        // AdviceCommonFragment. Each branch builds the fragment from historyData and replaces
        // whatever flContentAdvice held.
        if ("18".equals(type)) {
            //中草药
            fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            chineseAdviceFragment = new AdviceChineseFragment(historyData);
            fragmentTransaction.replace(R.id.flContentAdvice, chineseAdviceFragment);
            fragmentTransaction.commit();
        } else {
            fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            commonAdviceFragment = new AdviceCommonFragment(historyData);
            fragmentTransaction.replace(R.id.flContentAdvice, commonAdviceFragment);
            fragmentTransaction.commit();
        }
    }
    private void showContentFragment(String status) {
        // Statuses are matched exactly and are case-sensitive. MAKE is split further by typeId,
        // and ChineseMakeFragment is used only for "18".
        if ("UNPAID".equals(status)) {
            contentFragment = new UnpaidFragment(historyData);
        } else if ("PAID".equals(status)) {
            contentFragment = new PaidFragment(historyData);
        } else if ("MAKE".equals(status)) {
            if ("18".equals(typeId)) {
                contentFragment = new ChineseMakeFragment(historyData);
            } else {
                contentFragment = new MakeFragment(historyData);
            }

        } else if ("TRANSIT".equals(status)) {
            contentFragment = new TranfFragment(historyData);
        } else if ("RECEIVE".equals(status)) {
            contentFragment = new ReceiveFragment(historyData);
        } else if ("INVALID".equals(status)) {
            contentFragment = new InvalidFragment(historyData);
        } else if ("DELETED".equals(status)) {
            contentFragment = new DeletedFragment(historyData);
        }
        // A fresh transaction is begun because one that is already committed cannot be committed
        // again.
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.flContent, contentFragment);
        fragmentTransaction.commit();
    }




    public void openCompleteInfo() {
        // An audit value of "2" shows a toast and stops before any cache is written.
        if (UserPrefs.getUserAudit(this).equals("2")) {
            ToastUtils.showShort(this, "您的资料正在审核");
            return;
        }

        Intent intent = new Intent(this, CompleteInfoActivity.class);

        // RecipeCache is static state written before the activity starts. defaultValue is the
        // phone followed directly by the patient name, so phone "123" and name "A" give "123A".
        // Next comes the suffix from MedicineStorageHelper, derived from the type id and
        // is_decoction, and then fillFromHistory is called with the whole entry.
        RecipeCache.defaultValue=historyData.getPhone()+historyData.getPatient_name();

        RecipeCache.applySuffix(MedicineStorageHelper.resolveStorageCode(historyData.getType_id(), historyData.getIs_decoction()));
        RecipeCache.fillFromHistory(this, historyData);
        // Only an empty phone adds the from extra with the value "wechat_commonfang".
        if (TextUtils.isEmpty(historyData.getPhone())) intent.putExtra("from", "wechat_commonfang");
        // The value is forwarded from this activity's own intent and may be null.
        intent.putExtra("state", getIntent().getStringExtra("state"));
        intent.putExtra(Keys.fuFang, "fufang");
        intent.putExtra(Keys.feeRate, historyData.getService_fee_rate());
        intent.putExtra(Keys.uid, historyData.getUid());
        intent.putExtra(Keys.userNickname, historyData.getUser_nickname());
        intent.putExtra(Keys.userPhoto, historyData.getUser_photo());
        intent.putExtra(Keys.isDecoction, historyData.getIs_decoction());

        intent.putExtra("is_reopen", "reopen");
        startActivity(intent);
    }

    public void confirmDelete() {
        showDeleteDialog();
    }

    public void confirmSelf() {
        showSelfDialog();
    }

    public void openLogistics() {
        Intent intent = new Intent(this, OnlyWebviewActivity.class);
        // For example, pay_orderid "P1" gives App.webUrl + "/nu_delivery/recipel/P1", while an
        // empty id leaves the URL ending at the slash.
        if (!TextUtils.isEmpty(historyData.getPay_orderid())) {
            intent.putExtra("weburl", App.webUrl + "/nu_delivery/recipel/" + historyData.getPay_orderid());
        } else {
            intent.putExtra("weburl", App.webUrl + "/nu_delivery/recipel/");
        }
        intent.putExtra("from", "STORAGE");
        intent.putExtra("title", "查看物流");
        startActivity(intent);
    }

    public void openQuickPay() {
        // The "orderId" extra carries pay_orderid, not the orderId this screen was opened with.
        startActivity(new Intent(this, QuickPayActivity.class).putExtra("orderId", historyData.getPay_orderid())
                .putExtra("patientName", historyData.getPatient_name())
                .putExtra(Keys.phone, historyData.getPhone()));
    }

    private void showDeleteDialog() {
        View final_dialog = getLayoutInflater().inflate(R.layout.dialog_del, null);
        TextView tvTitle = (TextView) final_dialog.findViewById(R.id.tv_title);
        Button btnCancle = (Button) final_dialog.findViewById(R.id.btnCancle);
        Button btnOk = (Button) final_dialog.findViewById(R.id.btnOk);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(final_dialog);
        final AlertDialog dialog = builder.create();
        // Touches outside the dialog do not close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The window background is set transparent so that only the inflated layout's own
        // background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // pendingAction is set before the request goes out, so the reply is routed to the
                // delete branch in handleResponse. The dialog is dismissed once the request is sent.
                pendingAction = actionDelete;
                dialog.dismiss();
                presenter.loadHistoryPage(historyData.getId(), "2");
            }
        });
    }

    public void showSelfDialog() {
        View final_dialog = getLayoutInflater().inflate(R.layout.dialog_self, null);
        TextView tvTitle = (TextView) final_dialog.findViewById(R.id.tv_title);
        Button btnCancle = (Button) final_dialog.findViewById(R.id.btnCancle);
        Button btnOk = (Button) final_dialog.findViewById(R.id.btnOk);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(final_dialog);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With pendingAction at actionSelf, handleResponse shows the reply's message and
                // finishes whatever the status is.
                pendingAction = actionSelf;
                dialog.dismiss();
                // This sends the same request as delete, but with "1" in place of "2".
                presenter.loadHistoryPage(historyData.getId(), "1");
            }
        });
    }
}
