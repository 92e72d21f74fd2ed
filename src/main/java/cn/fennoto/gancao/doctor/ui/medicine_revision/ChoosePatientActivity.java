/*
 * Lists patients page by page and routes a tapped patient into one of several prescribing screens.
 * onCreate reads the "from" extra into fromType, builds the views and requests page 0;
 * RecipelPresenter answers through setData, which fills the adapter and toggles the empty view. A
 * tap opens the photo screen, asks TMHistoryPresenter for the order history, or opens
 * CompleteInfoActivity directly. A history reply lands in onHistoryLoaded, which stores
 * historyData and calls startReopenActivity; selectedRecipel and historyData are shared by these
 * steps, so each reply is matched against the patient tapped last. A search result returned with
 * RESULT_OK is passed straight back to this screen's caller.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.OrderPresenter;
import cn.fennoto.gancao.doctor.presenter.RecipelContract;
import cn.fennoto.gancao.doctor.presenter.impl.RecipelPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.TMHistoryPresenter;
import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.entity.ListRecipel;
import cn.fennoto.gancao.doctor.models.entity.ListRecipelData;
import cn.fennoto.gancao.doctor.models.entity.TMHistory;
import cn.fennoto.gancao.doctor.models.prefs.RecipeCache;
import cn.fennoto.gancao.doctor.ui.common.BaseListAdapter;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.common.PrescriptSwipeBack2Activity;
import cn.fennoto.gancao.doctor.ui.common.ViewFinder;
import cn.fennoto.gancao.doctor.ui.medicine_revision.dialogs.DraftKeys;
import cn.fennoto.gancao.doctor.ui.medicine_revision.dialogs.MedicineStorageHelper;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.view.LoadMoreHelper;
import cn.fennoto.gancao.doctor.utils.AgeFormatter;
import cn.fennoto.gancao.doctor.utils.AppPrefs;
import cn.fennoto.gancao.doctor.utils.DateUtil;
import cn.fennoto.gancao.doctor.utils.ImageLoader;
import cn.fennoto.gancao.doctor.utils.ListLoadMoreHelper;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChoosePatientActivity extends PrescriptSwipeBack2Activity implements DataView {
    public static final String INQUIRY_TYPE = "INQUIRY";
    public static final String RECIPEL_TYPE = "RECIPEL";
    public static final String SCAN_TYPE = "SCAN";
    public static final String USER_PLUS_TYPE = "USER_PLUS";

    public static final String DATE_PATTERN = "MM-dd";
    /**
     * Also serves as the preferences key that records the guide overlay as dismissed.
     */
    public static final String TAG = "ChoosePatientActivity";

    @Bind(R.id.empty_img)
    ImageView empty_img;
    @Bind(R.id.empty_txt)
    TextView empty_txt;
    @Bind(R.id.empty)
    RelativeLayout ll_data_empty;

    @Bind(R.id.listView)
    ListView mListview;
    @Bind(R.id.swipeRefresh)
    SwipeRefreshLayout mSwipeRefresh;

    private RelativeLayout kaifangLayout;//开方部分；
    private LinearLayout searchLayout;
    private RelativeLayout wechatLayout;//微信开方

    private LinearLayout photoLayout;//拍照开方


    private BaseListAdapter<ListRecipelData> adapter;
    private List<ListRecipelData> recipelList;
    private RecipelContract recipelPresenter;
    private Context context;
    private LoadMoreHelper pagingHelper;

    @Bind(R.id.ivMeng)
    ImageView ivMeng;
    @Bind(R.id.container)
    LinearLayout container;
    /**
     * Page last requested; refreshData resets it to 0 and loadPage sets it from the paging helper.
     */
    private int currentPage;

    /**
     * Set by each list tap and read by startReopenActivity to match a history reply against the
     * tapped patient.
     */
    private ListRecipelData selectedRecipel;
    private OrderPresenter orderPresenter;
    /**
     * First entry of the last history reply, or null when that reply held none.
     */
    private TMHistory.Data historyData;

    //    获得各种入口
    private String fromType;
    private NestedScrollView scrollView;


    private LinearLayout kaifangsLayout;
    private TextView tagText;
    /**
     * Time in ms of the last handled tap on kaifangLayout; 0 means none has been handled yet, so
     * the first tap always goes through.
     */
    long lastClickTime=0L;

    /**
     * Any data other than a ListRecipel makes this cast throw ClassCastException.
     */
    @Override
    public void setData(Object data) {
        showRecipels((ListRecipel) data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_patient);
        // Must follow setContentView, since the @Bind views are looked up in the inflated layout.
        ButterKnife.bind(this);
        App.getInstance().addActivity(this);

        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, "选择患者", R.mipmap.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        context = this;
        // Read before initViews, which picks layouts, labels and targets from it; a missing extra
        // gives null, which matches no "photo_fang" check and so takes the default paths.
        fromType = getIntent().getStringExtra("from");
        initViews();
        refreshData();

    }

    @Override
    protected void initViews() {

        photoLayout = (LinearLayout) findViewById(R.id.llPhotoFang);
        kaifangsLayout = (LinearLayout) findViewById(R.id.llkaifangs);

        // Exactly one of the photo entry and the regular prescribing entries is visible, chosen by
        // fromType.
        if ("photo_fang".equals(fromType)) {

            photoLayout.setVisibility(View.VISIBLE);

            kaifangsLayout.setVisibility(View.GONE);
        } else {

            kaifangsLayout.setVisibility(View.VISIBLE);

            photoLayout.setVisibility(View.GONE);
        }


        searchLayout = (LinearLayout) findViewById(R.id.ll_search);
        kaifangLayout = (RelativeLayout) findViewById(R.id.llkaifang);

        scrollView = (NestedScrollView) findViewById(R.id.ntdScroll);



        wechatLayout = (RelativeLayout) findViewById(R.id.rlWeChat);
        wechatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens CompleteInfoActivity in the WeChat flow with from_dratf "1", whatever
                // fromType is.
                App.getInstance().sendCodeAndAttrs("018", "002");
                final Intent intent = new Intent(context, CompleteInfoActivity.class);
                intent.putExtra("from", "wechat_commonfang");
                intent.putExtra("from_dratf","1");
                startActivity(intent);
            }
        });


//        拍照开方
        photoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //        跳转照片开方
                App.getInstance().sendCodeAndAttrs("018", "001");
                final Intent intent = new Intent(context, PhotoMedicineActivity.class);
                // Forwards the incoming extra_flag and fromType unchanged to the photo screen.
                intent.putExtra("extra_flag", getIntent().getStringExtra("extra_flag"));
                intent.putExtra("from", fromType);
                startActivity(intent);

            }
        });
//        两次点击间隔不足两秒时不处理
        kaifangLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Example: a first tap at 10000 ms is handled and stored; a tap at 11500 gives
                // 1500, not above 2000, so it is dropped and the stored time stays 10000; a tap at
                // 12100 gives 2100, so it is handled and 12100 is stored.
                if (lastClickTime==0){
                    lastClickTime=new Date().getTime();
                    App.getInstance().sendCodeAndAttrs("018", "001");
                    // With fromType "photo_fang" this opens the same photo screen as photoLayout;
                    // otherwise it opens CompleteInfoActivity in the normal flow with from_dratf
                    // "1".
                    if ("photo_fang".equals(fromType)) {
                        final Intent intent = new Intent(context, PhotoMedicineActivity.class);
                        intent.putExtra("extra_flag", getIntent().getStringExtra("extra_flag"));
                        intent.putExtra("from", fromType);
                        startActivity(intent);
                    } else {
                        final Intent intent = new Intent(context, CompleteInfoActivity.class);
                        intent.putExtra("from", "normal_commonfang");
                        intent.putExtra("from_dratf","1");
                        startActivity(intent);
                    }

                }else {
                    long curentTime=new Date().getTime();
                    System.out.println("两次单击间隔时间："+(curentTime-lastClickTime));
                    // The test is strictly greater, so a gap of exactly 2000 ms is still ignored.
                    if ((curentTime-lastClickTime)>2000){
                        lastClickTime=curentTime;
                        App.getInstance().sendCodeAndAttrs("018", "001");
                        if ("photo_fang".equals(fromType)) {
                            final Intent intent = new Intent(context, PhotoMedicineActivity.class);
                            intent.putExtra("extra_flag", getIntent().getStringExtra("extra_flag"));
                            intent.putExtra("from", fromType);
                            startActivity(intent);
                        } else {
                            final Intent intent = new Intent(context, CompleteInfoActivity.class);
                            intent.putExtra("from", "normal_commonfang");
                            intent.putExtra("from_dratf","1");
                            startActivity(intent);
                        }
                    }
                }

            }
        });

        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                App.getInstance().sendCodeAndAttrs("021", "");
                final Intent intent = new Intent(context, PatientSearchActivity.class);
                intent.putExtra("from", fromType);
                // Request code 5 is what onActivityResult checks before forwarding the search
                // result.
                startActivityForResult(intent, 5);
            }
        });

//        界面设置
        tagText = (TextView) findViewById(R.id.tvTag);
        // Only the photo flow relabels the tag; otherwise the layout's own text stays.
        if ("photo_fang".equals(fromType)) {
            tagText.setText("直接拍照开方");
        }


        recipelPresenter = new RecipelPresenter(this);
        recipelList = new ArrayList<>();
        adapter = new BaseListAdapter<ListRecipelData>(this, recipelList, R.layout.item_list_recipel) {

            @Override
            protected void convert(ViewFinder holder, int position) {

            }

            @Override
            protected void convert(ViewFinder holder, ListRecipelData data) {
                holder.getTextView(R.id.realname).setText(data.getRealname());
                // Gender "2" hides the label; "1" shows 男, and any other value, null included,
                // shows 女.
                if ("2".equals(data.getGender())) {
                    holder.getTextView(R.id.gender).setVisibility(View.GONE);
                } else {
                    holder.getTextView(R.id.gender).setVisibility(View.VISIBLE);
                    holder.getTextView(R.id.gender).setText("1".equals(data.getGender()) ? "男" : "女");
                }
                data.getPhone();
                if (TextUtils.isEmpty(data.getPhone())) {
                    holder.getTextView(R.id.tvPhone).setVisibility(View.GONE);
                } else {
                    holder.getTextView(R.id.tvPhone).setVisibility(View.VISIBLE);
                    holder.getTextView(R.id.tvPhone).setText(data.getPhone());
                }
                // The avatar URL is App.uploadUrl with the photo path appended unchanged.
                ImageLoader.loadAvatar(App.uploadUrl + data.getPhoto(), holder.getImageView(R.id.photo));
                // Shows the contact date and source, or an empty string when either one is empty;
                // see formatTimeline.
                holder.getTextView(R.id.tvType).setText(formatTimeline(data.getTimeline(), data.getContact_source_title()));


                AgeFormatter.setAgeOrMonthText(holder.getTextView(R.id.age), data.getAge());
            }
        };
        mListview.setAdapter(adapter);


//              列表点击
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                App.getInstance().sendCodeAndAttrs("019", "");
                // The item is read from the view's own adapter by position; a null item ends the
                // tap with nothing opened.
                selectedRecipel = (ListRecipelData) adapterView.getAdapter().getItem(position);
                if (selectedRecipel == null) return;

                // Branch order matters: the photo flow wins first, then a patient with an order id
                // and no saved draft reloads that order's history; one with a saved draft falls
                // through to the phone checks below.
                if ("photo_fang".equals(fromType)) {
                    startActivity(new Intent(context, PhotoMedicineActivity.class)
                            .putExtra(Keys.data, selectedRecipel)
                            .putExtra("extra_flag", getIntent().getStringExtra("extra_flag"))
                            .putExtra("from", fromType));
                } else if (!TextUtils.isEmpty(selectedRecipel.getOrderid())
                        && !DraftKeys.getInstance().hasCache(context, selectedRecipel.getPhone(), selectedRecipel.getRealname())) {
//             如果是以订单跳转过来的，则把费率等都传入到开方
                    orderPresenter.loadHistory(selectedRecipel.getOrderid());

                } else if (!DraftKeys.getInstance().hasCache(context, selectedRecipel.getPhone(), selectedRecipel.getRealname())
                        && !TextUtils.isEmpty(selectedRecipel.getOrderid())) {

                    Log.e("入口", "你走1" + selectedRecipel.getOrderid());
                    orderPresenter.loadHistory(selectedRecipel.getOrderid());
                    App.getInstance().sendCodeAndAttrs("050", "");
                }


                else if (TextUtils.isEmpty(selectedRecipel.getPhone())) {

                    Log.e("入口", "你走2" + selectedRecipel.getPhoto());
                    startActivity(new Intent(context, CompleteInfoActivity.class)
                            .putExtra(Keys.data, selectedRecipel)
                            .putExtra("from", "wechat_commonfang")
                            .putExtra(Keys.visit, "visit")
                            .putExtra(Keys.userId, selectedRecipel.getUid())
                            .putExtra(Keys.userNickname, selectedRecipel.getNickname())
                            .putExtra(Keys.userPhoto, selectedRecipel.getPhoto())
                            .putExtra(Keys.fuFang,"fufang")
                            .putExtra(Keys.data,selectedRecipel));

                    Log.e("入口", "data.getUid()" + selectedRecipel.getUid() + "____data" + selectedRecipel.getPhone() + "datgetname" + selectedRecipel.getNickname() + "daadad" + selectedRecipel.getOrderid() + "12311" + selectedRecipel.getRealname());

                } else {

                    Log.e("入口", "你走3" + selectedRecipel.getPhone());
//                  手机号已填写进入的情况；
                    startActivity(new Intent(context, CompleteInfoActivity.class)
                            .putExtra(Keys.data, selectedRecipel)
                            .putExtra(Keys.userPhoto, selectedRecipel.getPhoto()));
                }


            }
        });

//      下拉刷新的设置
        pagingHelper = new LoadMoreHelper(this);
        // loadNextPage keeps the requested page in currentPage; resetPage empties the rows first
        // so stale entries disappear, then reloads from page 0 and ignores the page it is given.
        pagingHelper.setup(this, mSwipeRefresh, mListview, new ListLoadMoreHelper.PageListener() {
            @Override
            public void loadNextPage(int currentPage) {
                loadPage(currentPage);
            }

            @Override
            public void resetPage(int currentPage) {
                if (recipelList != null) {
                    recipelList.clear();
                    adapter.notifyDataSetChanged();
                }
                refreshData();
            }
        });

        // The ivMeng overlay shows until its first tap, which stores true under TAG so later
        // launches skip it; until then container is disabled.
        if (!AppPrefs.loadBoolean(ChoosePatientActivity.this, TAG, false)) {
            container.setEnabled(false);
            ivMeng.setVisibility(View.VISIBLE);
            ivMeng.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppPrefs.saveBoolean(context, TAG, true);
                    ivMeng.setVisibility(View.GONE);
                    container.setEnabled(true);
                }
            });
        }

        // Must be created before the first list tap, since the tap handler calls loadHistory on
        // it; setData is handled, and errors are shown as a short toast.
        orderPresenter = new TMHistoryPresenter(new DataView() {
            @Override
            public void setData(Object data) {
                // Any other data type makes this cast throw ClassCastException.
                final TMHistory historys = (TMHistory) data;
                onHistoryLoaded(historys);

            }

            public void onHistoryLoaded(TMHistory historys) {

                // Only the first history entry is used. If the data is null or empty, historyData
                // is cleared, and startReopenActivity does nothing.
                historyData = null;
                if (historys.getData() != null && !historys.getData().isEmpty()) {
                    historyData = historys.getData().get(0);
                }
                startReopenActivity();
            }



            @Override
            public void tokenError(Base bases) {

            }

            @Override
            public void isUpdate(Base basess) {

            }

            @Override
            public void showError(String error) {
                // A failed history request only shows a toast; selectedRecipel stays set and no
                // screen opens.
                Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void showLoading() {
            }

            @Override
            public void hideLoading() {

            }

        });
    }

    public void showRecipels(ListRecipel recipel) {

        // The empty view appears only when the first page comes back with null data; an empty but
        // non-null list, or a null later page, keeps the list visible.
        if (recipel.getData() == null && pagingHelper.getPageIndex() == 0) {


            empty_img.setImageResource(R.mipmap.no_patient);
            empty_txt.setText("您还没有患者");
            ll_data_empty.setVisibility(View.VISIBLE);
            mListview.setVisibility(View.GONE);

        } else {
            ll_data_empty.setVisibility(View.GONE);
            mListview.setVisibility(View.VISIBLE);
        }

        // The new page goes to pagingHelper together with the adapter and its backing list,
        // whichever branch ran above.
        pagingHelper.onDataLoaded(adapter, recipelList, recipel.getData());

    }

    private void loadPage(int page) {
        currentPage = page;
        requestRecipels(currentPage);
    }

    /**
     * Restarts from page 0; resetPage in the paging listener also calls this after clearing the
     * rows.
     */
    private void refreshData() {
        currentPage = 0;
        requestRecipels(currentPage);
    }

    /**
     * The query is always empty; the other two arguments are the fixed string "30" and the page
     * number as text.
     */
    private void requestRecipels(int page) {
        String query = "";
        recipelPresenter.loadRecipel(query, "30", String.valueOf(page));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result from the search screen is forwarded, and this screen then
        // closes so its caller receives that result.
        if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    public void onRetry() {

    }

    /**
     * Turns a timeline in seconds into MM-dd, three spaces and the source title; for example "60"
     * becomes 60000 ms before formatting. A non-numeric timeline makes Long.parseLong throw
     * NumberFormatException.
     */
    public String formatTimeline(String timeline, String contact_source_title) {
        if (TextUtils.isEmpty(timeline) || TextUtils.isEmpty(contact_source_title)) {
            return "";
        } else {
            return DateUtil.formatDate(DATE_PATTERN, new Date(Long.parseLong(timeline) * 1000L)) + "   " + contact_source_title;
        }
    }

    /**
     * Reopens a prescription from order history; nothing happens until some history has loaded,
     * nor for the history of a patient tapped before the last one.
     */
    public void startReopenActivity() {
        // TextUtils.equals also treats two null order ids as a match.
        if (historyData == null || !TextUtils.equals(historyData.getPay_orderid(), selectedRecipel.getOrderid())) return;

        final Intent intent = new Intent(this, CompleteInfoActivity.class);
        // An empty phone on the history selects the WeChat flow; with a phone, no "from" extra is
        // set.
        if (TextUtils.isEmpty(historyData.getPhone())) intent.putExtra("from", "wechat_commonfang");

        historyData.getUid();
        historyData.getService_fee_rate();

        // RecipeCache fields are static; the default value is set to phone followed by patient
        // name, then a suffix from type id and decoction flag is applied, before fillFromHistory
        // copies the history in.
        RecipeCache.defaultValue = historyData.getPhone()+historyData.getPatient_name();
        RecipeCache.applySuffix(MedicineStorageHelper.resolveStorageCode(historyData.getType_id(),historyData.getIs_decoction()));
        RecipeCache.fillFromHistory(this,historyData);
        intent.putExtra(Keys.isDecoction,historyData.getIs_decoction());
        intent.putExtra(Keys.fuFang,"fufang");
        intent.putExtra("is_reopen", "reopen");
        // selectedRecipel is the patient tapped last, whose order this history is.
        intent.putExtra(Keys.data,selectedRecipel);
        // The fee rate, uid, nickname and photo come from the history, not from the tapped record.
        intent.putExtra(Keys.feeRate,historyData.getService_fee_rate());
        intent.putExtra(Keys.userId,historyData.getUid());
        intent.putExtra(Keys.userNickname,historyData.getUser_nickname());
        intent.putExtra(Keys.userPhoto,historyData.getUser_photo());
        startActivity(intent);
    }
}
