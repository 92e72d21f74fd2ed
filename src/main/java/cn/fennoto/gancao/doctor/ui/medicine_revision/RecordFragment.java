/*
 * Shows one patient's order history as a paged, pull-to-refresh list filtered by a status tab, and
 * handles each row's actions: paying, cancelling, deleting, reopening a past prescription,
 * follow-up chat and opening details. onCreateView inflates the layout once, reuses it on later
 * calls, reads the tab index and patient arguments, and starts the first page load. Every request
 * through orderPresenter sets the shared requestType field, and handleResponse reads it to decide
 * how to treat whatever reply arrives next. The orders list is the adapter's data, so each removal
 * or status change is followed by setData or notifyDataSetChanged. Rows are also removed from
 * outside by index, through the onPos event and through detail screens that return result code 3.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.impl.FollowUpPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.TMHistoryPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.HistoryDataPresenter;
import cn.fennoto.gancao.doctor.presenter.OrderPresenter;
import cn.fennoto.gancao.doctor.presenter.StatusPresenter;
import cn.fennoto.gancao.doctor.models.prefs.RecipeCache;
import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.entity.FollowUp;
import cn.fennoto.gancao.doctor.models.entity.MyPatient;
import cn.fennoto.gancao.doctor.models.entity.TMHistory;
import cn.fennoto.gancao.doctor.models.entity.TMHistoryData;
import cn.fennoto.gancao.doctor.nim.ContactInfo;
import cn.fennoto.gancao.doctor.nim.session.SessionHelper;
import cn.fennoto.gancao.doctor.ui.activites.QuickPayActivity;
import cn.fennoto.gancao.doctor.ui.adapter.TreatmentHistoryAdapter;
import cn.fennoto.gancao.doctor.ui.casemanager.PatientInfoActivity;
import cn.fennoto.gancao.doctor.ui.common.BaseFragment;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.dialog.ConfirmDialog;
import cn.fennoto.gancao.doctor.ui.medicine_revision.dialogs.MedicineStorageHelper;
import cn.fennoto.gancao.doctor.ui.prescript.PhotoPrescriptDetailActivity;
import cn.fennoto.gancao.doctor.ui.view.FollowUpView;
import cn.fennoto.gancao.doctor.ui.view.TMHistoryDataView;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.UserPrefs;
import cn.fennoto.gancao.doctor.utils.ListLoadMoreHelper;
import cn.fennoto.gancao.doctor.utils.ToastUtils;
import cn.fennoto.gancao.doctor.utils.HudToast;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the view for three presenter interfaces. Only setData(Object) and showFollowUp act on
 * what they receive; setData(TMHistoryData) ignores its argument.
 */
public class RecordFragment extends BaseFragment implements DataView,FollowUpView ,TMHistoryDataView{

        @Bind(R.id.listview)
        ListView mListView;
        @Bind(R.id.swipeRefresh)
        SwipeRefreshLayout mSwipeRefresh;
        @Bind(R.id.empty)
        RelativeLayout empty;
        @Bind(R.id.empty_img)
        ImageView empty_img;
        @Bind(R.id.empty_txt)
        TextView empty_txt;
        private View rootView;
        /**
         * The list handed to the adapter in setupList and mutated in place afterwards. Row
         * callbacks index straight into it with adapter positions, so it must stay in step with
         * what the list view shows.
         */
        private List<TMHistory.Data> orders;
        /**
         * Both presenters are created in setupList with this fragment as their view.
         */
        private OrderPresenter orderPresenter;
        private FollowUpPresenter followUpPresenter;
        /**
         * Replaced by a new HistoryDataPresenter on each photo-order cancel or delete confirm,
         * each with its own callback that holds the row it acts on.
         */
        private cn.fennoto.gancao.doctor.presenter.PrescriptionPresenter2 statusPresenter;
        private TreatmentHistoryAdapter adapter;
        /**
         * Set from getActivity() in setupList; used as the context for dialogs, toasts, prefs,
         * intents and the load-more helper.
         */
        private Activity activity;
        private ListLoadMoreHelper listLoader;
        /**
         * Set once the view is built. loadData does nothing until then.
         */
        private boolean isPrepared;
        /**
         * Rows awaiting a cancel result from confirmCancel, oldest first; each result takes the
         * oldest. A row is captured before its request starts, because the result handler reads it.
         */
        private final LinkedList<TMHistory.Data> pendingCancels = new LinkedList<>();
        /**
         * Tag for the latest orderPresenter request: 0 for a list page, 2 for a reopen lookup, 3
         * for a cancel, 6 for a delete. handleResponse reads it whenever a reply arrives, so it
         * always reflects the request started last.
         */
        private int requestType=0;
        /**
         * Tab indexes arrive in the "index" argument and onCreateView maps each one to the
         * matching STATUS_* string sent with page requests.
         */
        public static final int TAB_ALL =0;
        public static final int TAB_UNPAID =1;
        public static final int TAB_MAKE =2;
        public static final int TAB_TRANSIT=3;
        public static final String STATUS_ALL="ALL";
        public static final String STATUS_UNPAID="UNPAID";
        public static final String STATUS_MAKE="MAKE";
        public static final String STATUS_TRANSIT="TRANSIT";
        public static final int SPECIAL_CODE =666;
        public static final int FLAG_ENABLED =1;
        /**
         * Also used for index 0, which is what getInt returns when the index argument is absent.
         */
        private String status= STATUS_ALL;
        /**
         * Sent with every page request; empty until setKeyword is called.
         */
        private String keyword="";
        private  String  selectedPhone;
        /**
         * Patient filters taken from the arguments and passed with every page request.
         */
        private String  phone;
        private String patientName;
        private String  uid;
        private String fromSource;

        private String  followUpPhone;

    /**
     * Casts whatever it receives to TMHistory, so a reply of any other type throws
     * ClassCastException here before handleResponse runs.
     */
    @Override
    public void setData(Object data) {
        handleResponse((TMHistory) data);

    }

    /**
     * The photo-order cancel and delete paths use their own anonymous views, so TMHistoryData
     * reaching this fragment directly is dropped.
     */
    @Override
    public void setData(TMHistoryData data) {

    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The fragment can outlive its view hierarchy while keeping rootView. Detaching the view
        // from its old parent lets the same view be returned without inflating it again, so
        // arguments are read and the first load starts only once.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_record, container, false);
            // Binding must come before setupList, which uses mListView and mSwipeRefresh.
            ButterKnife.bind(this, rootView);
            EventBus.getDefault().register(this);
            // eventbus 注册
            int index = getArguments().getInt("index");
            phone=getArguments().getString(Keys.phone);
            patientName=getArguments().getString(Keys.nameKey);
            uid=getArguments().getString(Keys.uid);
            fromSource=getArguments().getString("from");
            // An index outside 0 to 3 matches no case and leaves status at ALL.
            switch (index) {
                case TAB_ALL:
                    status = STATUS_ALL;
                    break;
                case TAB_UNPAID:
                    status = STATUS_UNPAID;
                    break;
                case TAB_MAKE:
                    status = STATUS_MAKE;
                    break;
                case TAB_TRANSIT:
                    status = STATUS_TRANSIT;
                    break;
            }
            setupList();
            isPrepared = true;
            // When the state argument is "chat", page 0 is requested straight away, whether or not
            // the fragment is visible. loadData below sends its own request only if mUserVisible
            // is already true.
            if ("chat".equals(getArguments().getString("state"))){
                loadOrders(0);

            }
            loadData();
        }
        return rootView;
    }
        /**
         * Request codes that onActivityResult uses to tell the two detail screens apart.
         */
        private static final int REQUEST_PHOTO_PRESCRIPT = 10010;
        private static final int REQUEST_MEDICINE_DETAIL = 10086;
    private int offset = 0;
    private int previousPosition = -1;
        /**
         * Creates the presenters and the adapter over a fresh orders list, then wires up row
         * actions, item clicks and paging. It needs the views bound by ButterKnife first.
         */
        private void setupList() {
           if(rootView != null) {
               activity = getActivity();
           }

            orderPresenter = new TMHistoryPresenter(this);
            followUpPresenter = new FollowUpPresenter(this);
            listLoader = new ListLoadMoreHelper(activity);
            orders = new ArrayList<>();
            adapter = new TreatmentHistoryAdapter(activity, orders);
            // Each callback receives the adapter position and reads that index of orders directly.
            adapter.setItemActionListener(new TreatmentHistoryAdapter.ItemActionListener() {
                @Override
                public void onItemClick(final int position) {


                }

                @Override
                public void onPayClick(final int position) {
                    selectedPhone=orders.get(position).getPhone();
                    startActivity(new Intent(activity, QuickPayActivity.class)
                            .putExtra("orderId", orders.get(position).getPay_orderid())
                            .putExtra("patientName", orders.get(position).getPatient_name())
                            .putExtra(Keys.phone,orders.get(position).getPhone()));
                }

                @Override
                public void onCancelClick(final int position) {
                    confirmCancel(position);
                }

                // Photo prescriptions cancel through cancelOrder's own HistoryDataPresenter
                // callback, not through requestType 3 and handleResponse.
                @Override
                public void onPhotoCancelClick(int position) {
                    cancelOrder(position);
                }

                @Override
                public void onPhotoAvatarClick(int position) {
                    HudToast.showHud(activity, "暂无该患者信息");
                }

                @Override
                public void onAvatarClick(int position) {
                    openPatientInfo(position);
                }

                // For photo prescriptions the row stays until a reply with status 1. onDeleteClick
                // goes through confirmDelete, which removes its row right away.
                @Override
                public void onPhotoDeleteClick(int position) {
                    deleteOrder(position);
                }

                @Override
                public void onDeleteClick(int position) {
                    confirmDelete(position);
                }

                @Override
                public void onVisitClick(int position) {
                    App.getInstance().sendCodeAndAttrs("002","");
                    String userAudit = UserPrefs.getUserAudit(activity);

                    // A userAudit value of "2" blocks the reopen with a toast; any other value
                    // lets it go ahead.
                    if (userAudit.equals("2")) {
                        ToastUtils.showShort(activity,"您的资料正在审核" );
                    } else {
                        // Tags the reply as a reopen lookup, so handleResponse opens
                        // CompleteInfoActivity with the first returned item.
                        requestType =2;
                        Log.e("asda111","id=="+orders.get(position).getPay_orderid());
                        orderPresenter.loadHistory(orders.get(position).getPay_orderid());
                    }
                }

                @Override
                public void onInfoClick(int position) {
                    followUpPhone=orders.get(position).getPhone();
                    followUp(position);

                }
            });


            mListView.setAdapter(adapter);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // is_pre "1" opens the photo prescription screen. Any other value, including
                    // null, opens the regular medicine detail.
                    if("1".equals(orders.get(position).getIs_pre())) {
                        openPhotoPrescription(position);
                    }else {
                        openMedicineDetail(position);
                    }
                    lastClickedPosition = position;
                }
            });
            // Pull to refresh clears orders and always reloads from page 0, whatever page number
            // listLoader passes; later pages come from loadNextPage.
            listLoader.attach(mSwipeRefresh, mListView, new ListLoadMoreHelper.PageListener() {
                @Override
                public void resetPage(int page) {
                    if(orders != null) orders.clear();
                    loadOrders(0);
                }

                @Override
                public void loadNextPage(int page) {
                    if(requestType!=1) {
                        loadOrders(page);
                    }
                }
            });
        }
        private cn.fennoto.gancao.doctor.presenter.PatientPresenter patientPresenter;
        /**
         * Needs a patient id that is neither empty nor "0", otherwise it only shows a hud message.
         * With a valid id it calls addPatient on a "contact_id#"-prefixed id. It opens
         * PatientInfoActivity only if the reply is a MyPatient with at least one contact.
         */
        private void openPatientInfo(final int position) {
            if(!TextUtils.isEmpty(orders.get(position).getPatient_id())&&!"0".equals(orders.get(position).getPatient_id())) {
                patientPresenter=new cn.fennoto.gancao.doctor.presenter.impl.PatientPresenter(new DataView<Object>() {
                    @Override
                    public void setData(Object data) {
                        if (data instanceof MyPatient) {
                            MyPatient patient= (MyPatient) data;
                            // A null data object, a null contact list or an empty contact list all
                            // fall through to the hud message.
                            if (patient.getData()!=null&&patient.getData().getContact_list()!=null&&patient.getData().getContact_list().size()!=0) {
                                Intent intent = new Intent(getActivity(), PatientInfoActivity.class);
                                Log.e("asda12313","id"+orders.get(position).getPatient_id());
                                intent.putExtra( Keys.idKey, orders.get(position).getId());
                                intent.putExtra(Keys.uid, orders.get(position).getUid());
                                intent.putExtra(Keys.contactId, orders.get(position).getPatient_id());
                                intent.putExtra(Keys.nameKey, orders.get(position).getPatient_name());
                                // Gender "1" maps to the male label; any other value, including
                                // null, maps to the female label.
                                intent.putExtra(Keys.sex, "1".equals(orders.get(position).getPatient_gender()) ? "男" : "女");
                                intent.putExtra(Keys.age, orders.get(position).getPatient_age());
                                intent.putExtra(Keys.userPhoto, orders.get(position).getUser_photo());
                                intent.putExtra(Keys.userNickname, orders.get(position).getPatient_name());
                                startActivity(intent);
                            }else {
                                HudToast.showHud(activity, "暂无该患者信息");
                            }
                        }
                    }

                    @Override
                    public void tokenError(Base base) {

                    }

                    @Override
                    public void isUpdate(Base base) {

                    }

                    @Override
                    public void showError(String msg) {

                    }

                    @Override
                    public void showLoading() {

                    }

                    @Override
                    public void hideLoading() {

                    }
                });
                String id="contact_id#"+orders.get(position).getPatient_id();
                patientPresenter.addPatient(id, "999", "0", "chat", "","");
            }else {
                HudToast.showHud(activity, "暂无该患者信息");
            }

        }


        @Override
        public void onResume() {
            super.onResume();
        }

        /**
         * Routes each TMHistory reply by the current requestType, as listed on that field.
         */
        public void handleResponse(TMHistory data) {
            if(requestType==0) {
                // The empty view appears only when listLoader reports page 0 and the reply data is
                // null. A null reply for a later page hides it and still passes null on.
                if (data.getData()==null&&listLoader.getPage()==0)
                {
                    Glide.with(getContext())
                            .load(R.mipmap.no_recipe)
                            .into(empty_img);
                    empty_txt.setText("暂无订单～");
                    empty.setVisibility(View.VISIBLE);
                }else {
                    empty.setVisibility(View.GONE);
                }

                // Passes the page items, possibly null, to listLoader together with the adapter
                // and the shared orders list.
                listLoader.onDataLoaded(adapter, orders, data.getData());
            } else if (requestType==2){
                // A cancel reply that arrives here carries an empty list.
                if(data.getData()!=null&&!data.getData().isEmpty())
                    openCompleteInfo(data.getData().get(0));
            }
            else if (requestType==3) {
                // The server message is shown whatever the status; only the local DELETED mark
                // depends on status 1.
                ToastUtils.showShort(activity,data.getMsg() );
                // Cancel is marked locally, keeping the row and changing its schedule status, and
                // only when the status is 1. The oldest pending row is taken either way.
                TMHistory.Data cancelled = pendingCancels.poll();
                if(data.getStatus()==1&&cancelled!=null) {
                    cancelled.setStatus_schedule("DELETED");
                }
                // Redraws the rows even when nothing was marked.
                adapter.notifyDataSetChanged();
            }
            else {
                // Covers requestType 6 from confirmDelete, whose row was already removed before
                // the request went out, so only the message is shown.
                ToastUtils.showShort(activity,data.getMsg() );
            }
        }

        private    void openPhotoPrescription(int position) {
            // 用于跳转打开详情页
            Intent intent = new Intent(activity, PhotoPrescriptDetailActivity.class);
            intent.putExtra(Keys.orderId, orders.get(position).getPay_orderid());
            intent.putExtra(Keys.statusPay,orders.get(position).getStatus_pay( ));
            intent.putExtra(Keys.isDecoction,orders.get(position).getIs_decoction());
            intent.putExtra(Keys.pillType,orders.get(position).getPill_type());
            intent.putExtra(Keys.sex,orders.get(position).getPatient_gender());
            intent.putExtra(Keys.age,orders.get(position).getPatient_age());
            intent.putExtra(Keys.typeKey,orders.get(position).getType_id());
            intent.putExtra(Keys.idKey,orders.get(position).getId());
            // No NEW_TASK flag here, so the result handler sees resultCode 3 from this screen.
            // The row index goes out as a string. A result of 3 sends it back so that exact row
            // can be removed.
            intent.putExtra(Keys.position, "" + position);
            // The result comes back to onActivityResult under REQUEST_PHOTO_PRESCRIPT.
            startActivityForResult(intent, REQUEST_PHOTO_PRESCRIPT);
        }

        /**
         * Stays -1 until a row is clicked, and onPos skips its status update while it is -1.
         * Removing rows does not shift it, so it keeps the index that was tapped.
         */
        private int lastClickedPosition = -1;
        /**
         * Sends only the pay order id, payment status and row index as a string. A result code of
         * 3 under REQUEST_MEDICINE_DETAIL removes that row.
         */
        private void openMedicineDetail(int position) {
            // 打开常规处方详情页
            Intent intent = new Intent(getActivity(), MedicineDetailActivity.class);
            intent.putExtra(Keys.orderId, orders.get(position).getPay_orderid());
            intent.putExtra(Keys.statusPay,orders.get(position).getStatus_pay( ));
            intent.putExtra(Keys.position, "" + position);
            startActivityForResult(intent, REQUEST_MEDICINE_DETAIL);
        }

        /**
         * Each page request resets requestType to 0, so the next reply is handled as a list page.
         * It sends the status, keyword, user id and patient filters, with the page number as a
         * string.
         */
        private void loadOrders(int page) {
            requestType=0;
            orderPresenter.saveHistory( status  ,  keyword,  UserPrefs.getUserId(activity),  "10",  String.valueOf(page),  null,  null,  null, phone,patientName,uid);
        }


        /**
         * listLoader is created in setupList, so this must not be called before onCreateView has
         * built the view. The new keyword takes effect on the next loadOrders call.
         */
        public void setKeyword(String kw) {
            this.keyword = kw;
            listLoader.refresh();
        }

        /**
         * The parameter shadows the orders field, so every orders. call here reads the single
         * history item. RecipeCache is filled before the screen starts: first a default made of
         * phone plus patient name, then a storage suffix from type id and decoction flag, then the
         * remaining history fields.
         */
        private void openCompleteInfo(TMHistory.Data orders) {
            Intent intent = new Intent(getActivity(), CompleteInfoActivity.class);
            RecipeCache.defaultValue = orders.getPhone() + orders.getPatient_name();
            RecipeCache.applySuffix(MedicineStorageHelper.resolveStorageCode(orders.getType_id(),orders.getIs_decoction()));
            RecipeCache.fillFromHistory(activity, orders);
        // A row with no phone sends from as wechat_commonfang. Otherwise the fragment's own from
        // argument is forwarded, and it may be null.
        if(TextUtils.isEmpty(orders.getPhone()))
        {
            intent.putExtra("from","wechat_commonfang");
        }else {
            Log.e("asda111","id1123=="+fromSource);
            intent.putExtra("from",fromSource);
        }
            intent.putExtra("state",getArguments().getString("state"));
            intent.putExtra(Keys.feeRate,orders.getService_fee_rate());
            intent.putExtra( Keys.fuFang, "fufang");
            intent.putExtra(Keys.uid, orders.getUid());
            intent.putExtra(Keys.userNickname, orders.getUser_nickname());
            intent.putExtra(Keys.userPhoto, orders.getUser_photo());
            intent.putExtra(Keys.isDecoction,orders.getIs_decoction());
            intent.putExtra("is_reopen","reopen");
            startActivity(intent);

        }
        /**
         * Action codes sent with an order id, "1" for cancel and "2" for delete, through both
         * loadHistoryPage and loadHistoryData.
         */
        private String cancelType="1";
        private String deleteType="2";
        /**
         * Sends an order event carrying the pay order id, then asks followUpPresenter for the
         * follow-up record, which showFollowUp receives.
         */
        public void followUp(int position) {
            App.getInstance().sendUmengOrderEvent(activity, "d_order_followup_click",
                    orders.get(position).getPay_orderid());
            followUpPresenter.loadFollowUp(orders.get(position).getPay_orderid());
        }

        /**
         * Stores the contact in ContactInfo with type FOLLOWUP and the flag as a string, then
         * opens a one-to-one chat session. A reply without data does nothing.
         */
        @Override
        public void showFollowUp(FollowUp followUp) {
            FollowUp.Data data = followUp.getData();
            if (data == null)
                return;
            // The fragment's phone argument comes first. The tapped row's phone is used only when
            // no phone argument was given, and only for this follow-up.
            String contactPhone = phone;
            if(TextUtils.isEmpty(contactPhone))
            {
                contactPhone=followUpPhone;
            }
            ContactInfo.set(data.getUid(), data.getContact_id(), data.getUser_accid(), data.getOrderid(),
                    "FOLLOWUP", data.getContact_realname(), data.getUser_photo(), String.valueOf(data.getFlag()),"",contactPhone,data.getId());
            SessionHelper.startP2PSession(getContext());
        }
        /**
         * Only the confirm button queues the row and sends the cancel; the other button does
         * nothing.
         */
        public void confirmCancel(final int position) {

            ConfirmDialog.show(activity, "是否取消订单?", "不取消", "取消订单", new ConfirmDialog.ConfirmListener() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onConfirm() {
                    pendingCancels.add(orders.get(position));
                    requestType=3;
                    orderPresenter.loadHistoryPage(orders.get(position).getId(),cancelType);

                }
            });
        }

        /**
         * The row is removed locally right after the delete is sent, without waiting for the
         * reply. The order id is read before the removal.
         */
        public void confirmDelete(final int position) {
            ConfirmDialog.show(activity, "是否删除订单，删除后将无法恢复", "不删除", "删除订单", new ConfirmDialog.ConfirmListener() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onConfirm() {
                    requestType=6;
                    orderPresenter.loadHistoryPage(orders.get(position).getId(), deleteType);
                    orders.remove(position);
                    adapter.setData(orders);
                }
            });
        }

        /**
         * Uses the same dialog as confirmCancel, but sends the cancel through a new
         * HistoryDataPresenter. The row is marked DELETED only when the reply status is 1, and any
         * other status shows nothing.
         */
        public void cancelOrder(final  int position)
        {
            ConfirmDialog.show(activity, "是否取消订单?", "不取消", "取消订单", new ConfirmDialog.ConfirmListener() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onConfirm() {
                    // Captured at confirm time, so the callback marks this order even if rows
                    // shift before the reply arrives.
                    final TMHistory.Data cancelled = orders.get(position);
                    statusPresenter=new HistoryDataPresenter(new TMHistoryDataView() {
                        @Override
                        public void setData(TMHistoryData data) {
                            if(data.getStatus()==1) {
                                ToastUtils.showShort(activity,data.getMsg() );
                                cancelled.setStatus_schedule("DELETED");
                                adapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void tokenError(Base base) {

                        }

                        @Override
                        public void isUpdate(Base base) {

                        }

                        @Override
                        public void showError(String msg) {

                        }

                        @Override
                        public void showLoading() {

                        }

                        @Override
                        public void hideLoading() {

                        }
                    });
                    statusPresenter.loadHistoryData(orders.get(position).getId(),cancelType);

                }
            });
        }

        /**
         * Sends the delete through a new HistoryDataPresenter and keeps the row until a reply with
         * status 1 arrives.
         */
        public void deleteOrder(final  int position)
        {
            ConfirmDialog.show(activity, "是否删除订单，删除后将无法恢复", "不删除", "删除订单", new ConfirmDialog.ConfirmListener() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onConfirm() {
                    final TMHistory.Data deleted = orders.get(position);
                    statusPresenter=new HistoryDataPresenter(new TMHistoryDataView() {
                        @Override
                        public void setData(TMHistoryData data) {
                            if(data.getStatus()==1) {
                                // The delete removes the order captured when the dialog was
                                // confirmed, wherever its row is by then.
                                orders.remove(deleted);
                                adapter.setData(orders);
                                ToastUtils.showShort(activity,data.getMsg() );
                                }
                        }

                        @Override
                        public void tokenError(Base base) {

                        }

                        @Override
                        public void isUpdate(Base base) {

                        }

                        @Override
                        public void showError(String msg) {

                        }

                        @Override
                        public void showLoading() {

                        }

                        @Override
                        public void hideLoading() {

                        }
                    });
                    statusPresenter.loadHistoryData(orders.get(position).getId(),deleteType);
                }
            });
        }

        /**
         * Receives String events on the main thread, and null or empty strings are ignored. A
         * numeric string is a row index to remove: "3" removes the fourth row. The finally block
         * refreshes the adapter after either branch.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onPos(final String  pos) {
            if (!TextUtils.isEmpty(pos)) {
                try {
                    int po = Integer.parseInt(pos);
                    // An index outside the list throws IndexOutOfBoundsException, which the second
                    // catch logs, leaving the list unchanged.
                    orders.remove(po);
                } catch (NumberFormatException e) {
                    // not a position: the event carries the new schedule status of the last opened order
                    if (lastClickedPosition != -1) {
                        orders.get(lastClickedPosition).setStatus_schedule(pos);
                    }
                } catch (Exception e) {

                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                } finally {
                    adapter.setData(orders);
                }

            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Only result code 3 is handled. Under either request code the detail screen's
            // position string names the row to remove, so "2" removes orders[2], and a missing
            // position extra leaves the list alone.
            if (resultCode == 3 ) {
                switch (requestCode) {
                    case REQUEST_PHOTO_PRESCRIPT:
                        String position = data.getStringExtra(Keys.position);
                        if(position != null) {
                            int pos = Integer.parseInt(position);
                            orders.remove(pos);
                            adapter.setData(orders);
                        }
                        break;
                    case REQUEST_MEDICINE_DETAIL:
                        String position2 = data.getStringExtra(Keys.position);
                        if(position2 != null) {
                            int pos2 = Integer.parseInt(position2);
                            orders.remove(pos2);
                            adapter.setData(orders);
                        }
                        break;
                }
            }
        }

        @Override
        protected void loadData() {
            // Returns until onCreateView has set isPrepared and the inherited mUserVisible flag is
            // true, then requests page 0.
            if (!isPrepared|| !mUserVisible) {
                return;
            }
            Log.e("sdad123","sdasdasd");
            loadOrders(0);

        }
    }
