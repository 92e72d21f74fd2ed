/*
 * Shows the current prescription as a collapsible two-column herb list, asks a presenter for the
 * pharmacies that can fill it, and switches a detail fragment to match the pharmacy the doctor
 * picks. onCreate binds the views and reads launch extras and cached recipe data in initEvent. It
 * then renders the herbs from the cached JSON and hides the four fragments declared in the layout.
 * When the presenter calls setData, each pharmacy becomes a tappable row. A tap writes that
 * pharmacy's decoction list, id and name to RecipeCache, then shows the fragment whose group
 * equals that list. A back press clears the price state in the fragment for the cached group
 * before leaving.
 */
package cn.fennoto.gancao.doctor.ui.medicine;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.RegisterCallback;
import cn.fennoto.gancao.doctor.presenter.impl.ChooseStoragePresenter;
import cn.fennoto.gancao.doctor.models.entity.ChooseStorage;
import cn.fennoto.gancao.doctor.models.entity.Prescription;
import cn.fennoto.gancao.doctor.models.prefs.RecipeCache;
import cn.fennoto.gancao.doctor.ui.common.PrescriptSwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.widgets.MrLiStorageList;
import cn.fennoto.gancao.doctor.utils.ChannelUtils;
import cn.fennoto.gancao.doctor.utils.ObservableScrollView;
import cn.fennoto.gancao.doctor.utils.SpUtils2;
import cn.fennoto.gancao.doctor.utils.ToastUtils;

import com.nineoldandroids.view.ViewPropertyAnimator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 选药库
 */
public class ChooseStorageActivity extends PrescriptSwipeBackActivity implements View.OnClickListener, DataView {
    //id 为 927 的药材在不代煎时名称后加上的标记
    public static final String SELF_SUPPLY_TAG = "(自备)";

    //各药库的 is_decoction_list 取值
    public static final String TYPE_YINPIAN_GROUP = "0,1";
    /**
     * Single codes are compared with equals, and the group strings hold comma-joined codes, so a
     * row whose list is exactly "3" maps to the keliji fragment.
     */
    public static final String TYPE_KELIJI = "3";
    public static final String TYPE_WANJI = "2";
    public static final String TYPE_GAOFANG_GROUP = "31,32,33";

    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tvTotle)
    TextView tvTotle;
    @Bind(R.id.tvPerweight)
    TextView tvPerweight;
    @Bind(R.id.container)
    LinearLayout mContainer;
    @Bind(R.id.ll_expand)
    LinearLayout ll_expand;
    @Bind(R.id.tv_expand)
    TextView tv_expand;
    @Bind(R.id.view)
    View view;
    @Bind(R.id.iv_expand)
    ImageView iv_expand;
    @Bind(R.id.ll_back)
    LinearLayout ll_back;
    @Bind(R.id.tv_back)
    TextView tv_back;
    @Bind(R.id.ll_container)
    LinearLayout ll_container;
    @Bind(R.id.ll_storage_all)
    LinearLayout ll_storage_all;
    @Bind(R.id.scrollView)
    ObservableScrollView scrollView;
    @Bind(R.id.ll_medicine)
    LinearLayout ll_medicine;
    @Bind(R.id.tv_patient)
    TextView tv_patient;
    @Bind(R.id.tv_back_chat)
    TextView tv_back_chat;
    @Bind(R.id.ll_per_tie)
    LinearLayout ll_per_tie;

    /**
     * Holds this activity so that anonymous listeners below can pass it to RecipeCache and
     * ToastUtils.
     */
    private Context context;

    private String userToken = "";
    private int medicineNum = 0;
    /**
     * maxHeight and minHeight come from the launch extras and are the two end heights the herb
     * container animates between.
     */
    private int maxHeight;
    private int minHeight;
    /**
     * Measured height of the medicine section after the first layout. Until then it stays 0, so
     * any positive scroll counts as past it.
     */
    private int medicineHeight;
    /**
     * Last vertical scroll offset reported by the scroll view listener; selectStorage compares it
     * with medicineHeight.
     */
    private int scrollY;

    /**
     * expanded is flipped as soon as an animation starts. animating is true from onAnimationStart
     * to onAnimationEnd and blocks a second toggle meanwhile.
     */
    private boolean expanded = false;
    private boolean animating = false;

    private RegisterCallback presenter;

    private Gson gson;
    private String prescriptionJson;

    private StorageYinpianFragment yinpianFragment;
    private StorageWanjiFragment wanjiFragment;
    private StorageKelijiFragment kelijiFragment;
    private StorageGaoFragment gaoFragment;

    private String roleType;
    private String decoctionCode;
    private String storageId;
    /**
     * fromSource is the "from" extra. It picks the medicated method for the presenter request and
     * decides whether the back-to-chat controls appear.
     */
    public String fromSource;
    public String extraValue;
    private float perWeight;
    private View itemView;

    /**
     * Presenter callback: the object is cast to ChooseStorage, so passing any other type throws
     * ClassCastException.
     */
    @Override
    public void setData(Object data) {
        showStorage((ChooseStorage) data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_storage);

        ButterKnife.bind(this);
        App.getInstance().addActivity(this);

        // Read before initEvent, because initEvent uses fromSource for the presenter request and
        // for the chat-button checks.
        fromSource = getIntent().getStringExtra("from");
        extraValue = getIntent().getStringExtra(Keys.EXTRA_SOURCE);

        initEvent();

        loadPrescriptions();

        // Runs after setContentView, since the fragments are looked up by id in the inflated
        // layout.
        bindFragments();
    }

    @Override
    protected void initEvent() {
        context = this;
        gson = new Gson();

        // The stored int is turned into text so it can be compared with the string type_id of each
        // pharmacy; role "3" selects the other title.
        roleType = String.valueOf(SpUtils2.getStoredInt());
        if ("3".equals(roleType)) {
            tv_title.setText("四季膏方");
        } else {
            tv_title.setText("开建议方");
        }

        presenter = new ChooseStoragePresenter(this);

        prescriptionJson = RecipeCache.getContent(this);
        userToken = RecipeCache.getPhone(this);

        decoctionCode = RecipeCache.getIsDecoctionList(context);
        storageId = RecipeCache.getStorageId(context);

        String medicatedMethod = ChannelUtils.getMedicatedMethod(fromSource);
        // The pharmacy list request is sent here, with the cached prescription JSON and phone as
        // arguments; the reply comes back through setData.
        presenter.chooseStorage(prescriptionJson, roleType, medicatedMethod, userToken);

        // The launching intent must carry these three values as Integer extras; unboxing a missing
        // one throws and stops onCreate.
        medicineNum = (int) getIntent().getExtras().get("medicine_num");  //总药味数
        maxHeight = (int) getIntent().getExtras().get("maxHeight");
        minHeight = (int) getIntent().getExtras().get("minHeight");

        // The container starts collapsed at minHeight; toggleExpand later animates this same
        // height.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mContainer.getLayoutParams();
        layoutParams.height = minHeight;
        mContainer.setLayoutParams(layoutParams);

        // With four herbs or fewer, the two-column list fits in two rows, so the divider view is
        // shown and the expand control is hidden.
        if (medicineNum <= 4) { //药味不超过 4 味时不显示展开按钮
            view.setVisibility(View.VISIBLE);
            ll_expand.setVisibility(View.GONE);
        } else {
            ll_expand.setVisibility(View.VISIBLE);
        }

        ll_expand.setOnClickListener(this);
        ll_back.setOnClickListener(this);

        // Only the three chat sources register this activity as a chat activity, so
        // finishChatActivities from the back-to-chat button can close it.
        if ("chat_gaofang".equals(fromSource) || "chat_commonfang".equals(fromSource) || "chat_wanji".equals(fromSource)) {
            tv_back.setVisibility(View.VISIBLE);
            tv_back_chat.setVisibility(View.VISIBLE);
            App.getInstance().addChatActivity(this);
        } else {
            tv_back.setVisibility(View.GONE);
            tv_back_chat.setVisibility(View.GONE);
        }

        ViewTreeObserver vto = ll_medicine.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call, so the height is measured once,
                // after the section has been laid out.
                ll_medicine.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                medicineHeight = ll_medicine.getMeasuredHeight();
            }
        });

        scrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrolled(ObservableScrollView scrollView, int l, int y, int oldl, int oldy) {
                scrollY = y;
            }
        });

        tv_back_chat.setOnClickListener(this);
    }

    public void loadPrescriptions() {
        Log.d("wangwu", "药材重量:" + RecipeCache.getRecipeWeight(context));
        try {
            // A missing or non-numeric cached weight makes parseFloat throw; the catch turns that
            // into 0, which hides the per-dose row.
            perWeight = Float.parseFloat(RecipeCache.getRecipeWeight(context));
        } catch (Exception e) {
            perWeight = 0;
        }
        if (perWeight > 0) {
            ll_per_tie.setVisibility(View.VISIBLE);
        } else {
            ll_per_tie.setVisibility(View.GONE);
        }
        Log.d("wuwang", "药材重量*********************:" + RecipeCache.getRecipeWeight(context));
        tvPerweight.setText(String.valueOf(perWeight));
        String recipesStr = RecipeCache.getContent(this);
        // The cached content is parsed as a JSON array of Prescription; a null result is ignored
        // by renderPrescriptions.
        ArrayList<Prescription> recipes = new Gson().fromJson(recipesStr, new TypeToken<ArrayList<Prescription>>() {
        }.getType());
        renderPrescriptions(recipes);
    }

    private void bindFragments() {
        // The four fragments are declared in the layout, so the casts and the hide calls depend on
        // those ids and classes being present there.
        yinpianFragment = (StorageYinpianFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_yinpian);
        kelijiFragment = (StorageKelijiFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_keliji);
        wanjiFragment = (StorageWanjiFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_wanji);
        gaoFragment = (StorageGaoFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_gaofang);

        FragmentManager manager = getSupportFragmentManager();
        // All four start hidden, so nothing shows until a pharmacy is chosen.
        manager.beginTransaction()
                .hide(yinpianFragment)
                .hide(kelijiFragment)
                .hide(wanjiFragment)
                .hide(gaoFragment)
                .commit();
    }

    /**
     * 显示处方
     */
    private void renderPrescriptions(ArrayList<Prescription> recipes) {
        // Empty or null input returns early and leaves the old rows and total in place.
        if (recipes == null || !(recipes.size() > 0)) {
            return;
        }

        mContainer.removeAllViews();
        tvTotle.setText(recipes.size() + "");

        // Herbs are laid out two per row. With 5 herbs, rows is (5-1)/2 = 2, so the loop runs for
        // i = 0..2 and builds pairs (0,1), (2,3) and (4, null).
        int rows = (recipes.size() - 1) / 2;
        for (int i = 0; i <= rows; i++) {
            int firstIndex = 2 * i;
            int secondIndex = firstIndex + 1;
            if (secondIndex < recipes.size()) {
                addPrescriptionRow(recipes.get(firstIndex), recipes.get(secondIndex));
            } else {
                addPrescriptionRow(recipes.get(firstIndex), null);
            }
        }
    }

    /**
     * 添加处方行
     */
    private void addPrescriptionRow(Prescription first, Prescription second) {
        // A fresh row is inflated on every call and appended to mContainer at the end; a null
        // second herb leaves the right-hand cells as inflated.
        itemView = LayoutInflater.from(this).inflate(R.layout.item_herbs_preview, null);
        if (first != null) {
            TextView name1 = (TextView) itemView.findViewById(R.id.name1);
            TextView dosage = (TextView) itemView.findViewById(R.id.k1);
            TextView note1 = (TextView) itemView.findViewById(R.id.note1);

            String t1 = first.getT();
            // Names longer than 5 characters keep the first 3 and last 2 around an ellipsis. For
            // example, the 7-character "ABCDEFG" becomes "ABC...FG:", while "ABCDE" stays
            // "ABCDE:".
            name1.setText(t1.length() > 5 ? (t1.substring(0, 3) + "..."
                    + t1.substring(t1.length() - 2, t1.length()) + ":") : (t1 + ":"));
            // The dose shown is the amount k followed directly by the unit u, with no space.
            dosage.setText(first.getK() + first.getU());
            Log.d("chenfeng", first.getI() + "***********" + RecipeCache.getIsDecoctionList(context));
            note1.setText(first.getB());
        }

        if (second != null) {
            TextView name2 = (TextView) itemView.findViewById(R.id.name2);
            TextView dosage2 = (TextView) itemView.findViewById(R.id.k2);
            TextView note2 = (TextView) itemView.findViewById(R.id.note2);

            String t2 = second.getT();
            // Same shortening rule as the first column.
            name2.setText(t2.length() > 5 ? (t2.substring(0, 3) + "..."
                    + t2.substring(t2.length() - 2, t2.length()) + ":") : (t2 + ":"));
            dosage2.setText(second.getK() + second.getU());
            Log.d("chenfeng2", second.getI() + "***********" + RecipeCache.getIsDecoctionList(context));
            note2.setText(second.getB());
        }

        mContainer.addView(itemView);
    }

    //显示仓库列表
    public void showStorage(ChooseStorage data) {
        renderStorage(data);
    }

    private void renderStorage(ChooseStorage data) {
        // Without a data body nothing is rendered: no patient text and no pharmacy rows.
        if (data.getData() == null) {
            return;
        }
        if (data.getData().getReceiver() != null) {
            String province = data.getData().getReceiver().getProvince();
            String city = data.getData().getReceiver().getCity();
            if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) {
                String patientStr = "患者为" + province + city + "患者,建议与患者沟通后选择药库";
                SpannableString sp = new SpannableString(patientStr);
                // The prefix "患者为" is 3 characters, so the span starts at index 3 and covers
                // exactly province plus city. For province "AB" and city "CD" it colors indices 3
                // to 7.
                sp.setSpan(new ForegroundColorSpan(Color.parseColor("#7C4527")), 3, 3 + (province + city).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_patient.setText(sp);
            } else {
                tv_patient.setText("请与患者沟通后选择药库");
            }
        } else {
            tv_patient.setText("请与患者沟通后选择药库");
        }
        // One row is added per pharmacy, in list order, to ll_container.
        for (int i = 0; i < data.getData().getStorage_list().size(); i++) {
            ChooseStorage.Data.Storage_list storage_list = data.getData().getStorage_list().get(i);
            addStorageItem(storage_list);
        }
        if (TextUtils.isEmpty(storageId) || !"SINGLE".equals("state")) {
            ll_storage_all.setVisibility(View.VISIBLE);
        } else {
            if (!TextUtils.isEmpty(decoctionCode)) {
                for (int i = 0; i < data.getData().getStorage_list().size(); i++) {
                    ChooseStorage.Data.Storage_list storage_list = data.getData().getStorage_list().get(i);
                    String is_decoction_list = storage_list.getStorage().getIs_decoction_list();
                    String storage_id = storage_list.getStorage().getStorage_id();
                    String type_id = storage_list.getStorage().getType_id();
                    List<ChooseStorage.Data.Storage_list.Content_not_exist> content_not_exist = storage_list.getContent_not_exist();
                    if (type_id.equals(roleType) && is_decoction_list.contains(decoctionCode)) {
                        if (storageId.equals(storage_id) && content_not_exist == null) {
                            showFragment(is_decoction_list, data.getData().getStorage_list().get(i));
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds one pharmacy row. Its select listener receives the storage entry chosen in the row,
     * while the empty-stock check below reads storageList, the entry this row was built from.
     */
    private void addStorageItem(ChooseStorage.Data.Storage_list storageList) {
        MrLiStorageList pharmacyItem = new MrLiStorageList(this);
        pharmacyItem.setData(storageList);
        pharmacyItem.setOnclickListener(new MrLiStorageList.OnSelectListener() {
            @Override
            public void onSelect(ChooseStorage.Data.Storage_list storage_list) {

                // The previously cached decoction code is split-compared only to log a mismatch;
                // the cache is overwritten just after regardless.
                String saveDecoctionList = RecipeCache.getIsDecoctionList(context);
                String[] dList = storage_list.getStorage().getIs_decoction_list().split(",");
                List<String> pharmacyMode = Arrays.asList(dList);

                if (!pharmacyMode.contains(saveDecoctionList)) {
                    Log.e("huancun", "99999971123huanc=" + storage_list.getStorage().getIs_decoction_list());
                }
                // The id, name and decoction list are written before the stock check, so they stay
                // cached even when the activity then finishes.
                RecipeCache.setIsDecoctionList(context, storage_list.getStorage().getIs_decoction_list()); //记录为该药库适合的药方类型
                RecipeCache.setStorageId(context, storage_list.getStorage().getStorage_id());
                RecipeCache.setStorageName(context, storage_list.getStorage().getStorage_name());
                //如果仓库中没有药材则返回
                if (storageList.getContent_not_exist() != null && storageList.getContent_not_exist().size() > 0) {
                    finish();
                    return;
                }
                selectStorage(storage_list);
            }
        });
        ll_container.addView(pharmacyItem);
    }

    /**
     * Shows the matching detail fragment, then scrolls back to the top only if the user had
     * scrolled past the medicine section.
     */
    public void selectStorage(ChooseStorage.Data.Storage_list storage_list) {  //处方的详情页
        showFragment(storage_list.getStorage().getIs_decoction_list(), storage_list);
        if (scrollY > medicineHeight) {
            scrollView.smoothScrollTo(0, 0);
        }
    }

    /**
     * Set in onDestroy; showFragment checks it so that no fragment transaction is begun after the
     * activity is destroyed.
     */
    private boolean destroyed = false;

    public void showFragment(String is_decoction_list, ChooseStorage.Data.Storage_list storage_list) {
        if (destroyed) {
            return;
        }

        FragmentManager manager = getSupportFragmentManager();
        // Every call hides all four fragments first, so at most one is visible afterwards. An
        // unmatched code leaves all four hidden but still hides the pharmacy list.
        FragmentTransaction ft = manager.beginTransaction()
                .hide(yinpianFragment)
                .hide(kelijiFragment)
                .hide(wanjiFragment)
                .hide(gaoFragment);
        // Here the decoction list must equal a group string exactly; "0,1" matches the yinpian
        // group, but "1" alone matches none.
        if (TYPE_YINPIAN_GROUP.equals(is_decoction_list)) {
            yinpianFragment.bindStorage(storage_list);
            // commitAllowingStateLoss lets the switch go through even if the activity state has
            // already been saved.
            ft.show(yinpianFragment).commitAllowingStateLoss();
        } else if (TYPE_KELIJI.equals(is_decoction_list)) {
            kelijiFragment.showStorage(storage_list);
            ft.show(kelijiFragment).commitAllowingStateLoss();
        } else if (TYPE_WANJI.equals(is_decoction_list)) {
            wanjiFragment.showStorage(storage_list);
            ft.show(wanjiFragment).commitAllowingStateLoss();
        } else if (TYPE_GAOFANG_GROUP.equals(is_decoction_list)) {
            gaoFragment.selectStorage(storage_list);
            ft.show(gaoFragment).commitAllowingStateLoss();
        }

        ll_storage_all.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    /**
     * Reverses showFragment: every detail fragment is hidden and the pharmacy list is shown again.
     */
    public void hideFragments() {
        FragmentManager manager = getSupportFragmentManager();
        manager.beginTransaction()
                .hide(yinpianFragment)
                .hide(kelijiFragment)
                .hide(wanjiFragment)
                .hide(gaoFragment)
                .commit();
        ll_storage_all.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_expand:
                toggleExpand();
                break;
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.tv_back_chat:
                // Closes every activity registered through addChatActivity, including this one
                // when it was opened from a chat source.
                App.getInstance().finishChatActivities();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        try {
            String cacheDecoctionCode = RecipeCache.getIsDecoctionList(context);
            if (!TextUtils.isEmpty(cacheDecoctionCode)) {
                // Group checks here use contains, a substring test. Cached "0" or "1" reaches
                // yinpian. "3" falls through yinpian (since "0,1" lacks "3") and matches keliji
                // exactly. "32" matches only the gaofang group.
                if (TYPE_YINPIAN_GROUP.contains(cacheDecoctionCode)) {
                    yinpianFragment.resetMoney();
                } else if (TYPE_KELIJI.equals(cacheDecoctionCode)) {
                    kelijiFragment.resetMoney();
                } else if (TYPE_WANJI.equals(cacheDecoctionCode)) {
                    wanjiFragment.resetMoney();
                } else if (TYPE_GAOFANG_GROUP.contains(cacheDecoctionCode)) {
                    gaoFragment.clearMoney();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onBackPressed();
    }

    public void toggleExpand() {
        if (animating) {
            return;
        }

        ValueAnimator valueAnimator;
        // Animates from the current end height to the other one, based on expanded before it is
        // flipped below.
        if (!expanded) {
            valueAnimator = ValueAnimator.ofInt(minHeight, maxHeight);
        } else {
            valueAnimator = ValueAnimator.ofInt(maxHeight, minHeight);
        }
        valueAnimator.addListener(new ExpandAnimatorListener());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                Integer value = (Integer) valueAnimator.getAnimatedValue();
                // Each frame writes the animated height straight into the container's layout
                // params and requests a new layout.
                mContainer.getLayoutParams().height = value.intValue();
                mContainer.requestLayout();
            }
        });
        valueAnimator.setDuration(350);
        valueAnimator.start();

        // Flipped right after start, so the arrow rotation and the label set in onAnimationEnd
        // both reflect the new state.
        expanded = !expanded;
        // The arrow points up, at 180 degrees, when expanded and back to 0 when collapsed, over
        // 250 ms, slightly faster than the 350 ms height change.
        ViewPropertyAnimator.animate(iv_expand).rotation(expanded ? 180.0f : 0.0f).setDuration(250L).start();
    }

    class ExpandAnimatorListener implements Animator.AnimatorListener {
        @Override
        public void onAnimationStart(Animator animator) {
            animating = true;
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            animating = false;
            // The label changes only when the height animation ends, matching the state expanded
            // already holds.
            if (expanded) {
                tv_expand.setText("收起药材");
            } else {
                tv_expand.setText("展开药材");
            }
        }

        @Override
        public void onAnimationCancel(Animator animator) {
        }

        @Override
        public void onAnimationRepeat(Animator animator) {
        }
    }

    @Override
    public void initData() {

    }

    /**
     * 更新处方
     */
    public String updatePrescriptionsForMode(int mode) {
        // Returns an empty string when the cache is empty or parses to no items; otherwise it
        // returns the re-serialized list. Nothing is written back to RecipeCache here.
        String newJson = "";
        String recipeJson = RecipeCache.getContent(this);
        if (!TextUtils.isEmpty(recipeJson)) {
            List<Prescription> items = gson.fromJson(recipeJson, new TypeToken<List<Prescription>>() {
            }.getType());

            if (items != null && items.size() > 0) {
                //模式：0：加上自备标记 1：去掉自备标记
                for (int i = 0; i < items.size(); i++) {
                    Prescription item = items.get(i);
                    // Only items with id "927" are changed; any mode other than 0 or 1 leaves
                    // every item as it was.
                    if ("927".equals(item.getI())) {
                        switch (mode) {
                            case 0:
                                // The contains check keeps the tag from being appended twice, but
                                // the toast appears for each matching item even if it was already
                                // tagged.
                                if (!item.getT().contains(SELF_SUPPLY_TAG)) {
                                    item.setT(item.getT() + SELF_SUPPLY_TAG);
                                }
                                ToastUtils.showShort(context, "不代煎订单需患者自备生姜，请及时告知患者");
                                break;
                            case 1:
                                if (item.getT().contains(SELF_SUPPLY_TAG)) {
                                    // replace removes every occurrence of the tag from the name,
                                    // not only a trailing one.
                                    item.setT(item.getT().replace(SELF_SUPPLY_TAG, ""));
                                }
                                break;
                        }
                    }
                }
                newJson = gson.toJson(items);
            }
        }
        return newJson;
    }
}
