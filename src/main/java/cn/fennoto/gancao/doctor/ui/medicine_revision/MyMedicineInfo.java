/*
 * Shows the herbs of the prescription held in RecipeCache as a two-column list, with herb count,
 * weight and dispensing fee, and marks the herbs the chosen pharmacy lacks. refresh reads the
 * cached form, pharmacy and prescription JSON and updates the labels. It then either resets the
 * view or sends the JSON for a stock check through submitPrescription and the JudgePresenter.
 * setData takes that result, flags short herbs, updates totals and caches, and rebuilds rows
 * through showPrescriptions and addPrescriptionRow. For type "3", auxiliary herbs go to a
 * MyCreamTakeMedicineWay, which also feeds updateTotals and getCreamContent. Taps reach callers
 * through EditClickListener, rate-limited by the shared ClickThrottle.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.CommonPrescriptPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.JudgePresenter;
import cn.fennoto.gancao.doctor.models.prefs.RecipeCache;
import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.entity.ChooseStorage;
import cn.fennoto.gancao.doctor.models.entity.ContentStorageJudge;
import cn.fennoto.gancao.doctor.models.entity.Prescription;
import cn.fennoto.gancao.doctor.ui.medicine_revision.dialogs.TabooCache;
import cn.fennoto.gancao.doctor.ui.medicine_revision.widgets.ParentView;
import cn.fennoto.gancao.doctor.ui.view.ContentStorageJudgeView;
import cn.fennoto.gancao.doctor.utils.ToastUtils;
import cn.fennoto.gancao.doctor.utils.DecimalUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * State is split between the two halves of the cycle. prescriptionJson and lastMoney are set in
 * refresh, while hasShortMedicine, shortMedicines, moneyRecipePaid and moneyChanged are set when
 * the stock result reaches setData, so the getters reflect the latest completed check.
 */
public class MyMedicineInfo extends ParentView implements View.OnClickListener, ContentStorageJudgeView {
    @Bind(R.id.llContainer)
    LinearLayout mContainer;

    /**
     * 调剂数量
     */
    @Bind(R.id.tvCount)
    TextView tvCount;

    /**
     * 克重
     */
    @Bind(R.id.tvWeight)
    TextView tvWeight;

    /**
     * 调剂总费
     */
    @Bind(R.id.tvMoney)
    TextView tvMoney;

    @Bind(R.id.ll_edit)
    LinearLayout ll_edit;

    /**
     * 添加药材
     */
    @Bind(R.id.tvEditMedicine)
    TextView tvEditMedicine;

    /**
     * 所属仓库名称
     */
    @Bind(R.id.tvName)
    TextView tvName;

    /**
     * 所属仓库ID
     */
    @Bind(R.id.tvStorageId)
    TextView tvStorageId;
    /**
     * 缺货提示
     */
    @Bind(R.id.tvShort)
    TextView tvShort;
    /**
     * 正常回显，提示
     */
    @Bind(R.id.llTip)
    LinearLayout llTip;

    /**
     * 配方颗粒小提示
     */
    private LinearLayout granuleHelpLayout;

    @Bind(R.id.tvTittle)
    TextView tvTittle;

    private Context context;

    /**
     * 展示煎殊方式
     */
    private TextView yaoText;
    /**
     * 展示煎殊方式
     */
    private ImageView yaoImage;
    /**
     * Pharmacy ID sent with the stock check; it falls back to "0" when none is cached.
     */
    private String stogId = "0";
    /**
     * 煎药方式
     */
    private String decoctionType;
    /**
     * 药材类型
     */
    private String typeIds;

    /**
     * Parser for the cached prescription JSON in refresh; getCreamContent serializes with its own
     * instance instead.
     */
    Gson gson;
    /**
     * 编辑药方监听器
     */
    EditClickListener editListener;

    /**
     * Created once in init with this view as its callback target; submitPrescription sends every
     * stock check through it.
     */
    private CommonPrescriptPresenter presenter;

    /**
     * 为true时跳过一次药方列表刷新
     */
    public boolean skipReload = false;

    /**
     * 缺货药品集合
     */
    private List<ChooseStorage.Data.Storage_list.Content_not_exist> shortMedicines;
    /**
     * 包含缺货药物标志位
     */
    private boolean hasShortMedicine;
    /**
     * 膏方服药方式视图
     */
    public MyCreamTakeMedicineWay creamWay;
    /**
     * Parsed from the cached JSON on each non-empty refresh, while the rows are built from the
     * list that comes back with the stock result.
     */
    private List<Prescription> prescriptions;
    /**
     * Auxiliary herbs split off in showPrescriptions; filled only for type "3" and handed to
     * creamWay.
     */
    private List<Prescription> auxiliaryList;
    /**
     * 保存一组药方JSON
     */
    private String prescriptionJson;
    /**
     * 库存判断返回的money_recipe_paid_package值
     */
    private String moneyRecipePaid;
    /**
     * 判断调剂费是否改变
     */
    private boolean moneyChanged = false;
    /**
     * 是否已记录过首次调剂费
     */
    private boolean moneyInitialized = false;
    /**
     * 上次的调剂费，用于判断是否变化
     */
    private String lastMoney;

    /**
     * Delegates with null attributes, for creating the view from code.
     */
    public MyMedicineInfo(Context context) {
        this(context, null);
    }

    /**
     * Inflates my_medicine_info into this view with attach set to true, so the returned root is
     * this, and binds the annotated fields to it. Binding must come before init, because init sets
     * click listeners on ll_edit, tvEditMedicine and mContainer. Nothing is read from RecipeCache
     * here, so the view shows layout defaults until refresh runs.
     */
    @SuppressLint("CheckResult")
    public MyMedicineInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        ButterKnife.bind(this, LayoutInflater.from(this.context).inflate(R.layout.my_medicine_info, this, true));
        yaoText = (TextView) findViewById(R.id.tvYao);//煎煮方式
        yaoImage = (ImageView) findViewById(R.id.ivYao);//煎药方式
        granuleHelpLayout = (LinearLayout) findViewById(R.id.llGranuleHelp); //配方颗粒小提示

        gson = new Gson();

        init();
    }

    /**
     * Creates the lists that setData and showPrescriptions clear and refill, so those lists are
     * never null; all three clickable areas go to onClick.
     */
    private void init() {
        shortMedicines = new ArrayList<>();
        auxiliaryList = new ArrayList<>();
        ll_edit.setOnClickListener(this);
        tvEditMedicine.setOnClickListener(this);
        mContainer.setOnClickListener(this);

        if (presenter == null) {
            presenter = new JudgePresenter(this);
        }
    }

    /**
     * Non-empty cached content starts a stock check whose result arrives in setData, while empty
     * content resets the list and totals right here. The storage name and ID labels are
     * overwritten only when the cache holds a value, so an emptied cache leaves the previous text.
     */
    public void refresh() {
        //煎药方式
        String prcofig = RecipeCache.getIsDecoctionList(context);
        /**获取医生上次选择的仓库名称*/
        if (!TextUtils.isEmpty(RecipeCache.getStorageName(context))) {
            Log.e("huancun", "quququuq" + RecipeCache.getStorageName(context));
            tvName.setText(RecipeCache.getStorageName(context));
        }
        /**针对不同规格药，制定暂不同图片*/
        granuleHelpLayout.setVisibility(GONE);
        // Maps the cached form code to a label and icon. Codes 0, 1 and "0,1" share one entry, and
        // 31, 32, 33 and "31,32,33" share another. Any other code leaves the previous label and
        // icon in place.
        if (!TextUtils.isEmpty(prcofig)) {
            if ("2".equals(prcofig)) {
                yaoText.setText("浓缩丸");
                yaoImage.setImageResource(R.mipmap.icon_nongsuowan);
            } else if ("3".equals(prcofig)) {
                yaoText.setText("颗粒剂");
                yaoImage.setImageResource(R.mipmap.icon_keliji);
                // The granule hint is hidden above and shown again only for granules.
                granuleHelpLayout.setVisibility(VISIBLE);
            } else if ("4".equals(prcofig)) {
                yaoText.setText("粉剂");
                yaoImage.setImageResource(R.mipmap.icon_fenji);
            } else if ("5".equals(prcofig)) {
                yaoText.setText("大蜜丸");
                yaoImage.setImageResource(R.mipmap.icon_damiwan);
            } else if ("0,1".equals(prcofig) || "0".equals(prcofig) || "1".equals(prcofig)) {
                yaoText.setText("中药饮片");
                yaoImage.setImageResource(R.mipmap.icon_yinpian);
            } else if ("31,32,33".equals(prcofig) || "31".equals(prcofig) || "32".equals(prcofig)
                    || "33".equals(prcofig)) {
                yaoText.setText("膏方");
                yaoImage.setImageResource(R.mipmap.icon_gaofang);
            } else if ("18".equals(prcofig)) {
                yaoText.setText("中成药");
                Log.e("huancun", "quququuq" + RecipeCache.getStorageName(context));
                yaoImage.setImageResource(R.mipmap.icon_zhongchengyao);
            }
        }
        /**仓库ID*/
        if (!TextUtils.isEmpty(RecipeCache.getStorageId(context))) {
            tvStorageId.setText(RecipeCache.getStorageId(context));
        }
        prescriptionJson = RecipeCache.getContent(context);
        Log.e("content", "mContext" + prescriptionJson);
        if (!TextUtils.isEmpty(prescriptionJson)) {

            // Fee shown before this check; setData compares the new formatted fee with it to
            // decide moneyChanged.
            lastMoney = tvMoney.getText().toString();
            Log.e("content", "mContext" + context.getPackageCodePath());
            prescriptions = gson.fromJson(prescriptionJson, new TypeToken<ArrayList<Prescription>>() {
            }.getType());
            /**膏方时重置StorageCreamFragment.isActive*/

            if ("3".equals(RecipeCache.getType4(context))) {
                // The flag is set back to true at the end of setData, so for type "3" it stays
                // false from here until setData runs.
                StorageCreamFragment.isActive = false;
            }
            // Restores the normal title color, which validateAndScroll switches to the error color
            // when the list is empty.
            tvTittle.setTextColor(getResources().getColor(R.color.tv_title));

        }

        if (!TextUtils.isEmpty(prescriptionJson)) {
            tvEditMedicine.setText("修改药材");
            submitPrescription(prescriptionJson);
            if ("3".equals(RecipeCache.getType4(context))) {
                if (creamWay != null) {
                    creamWay.setTag1("");
                }
            }
        } else {
            // With no content, rows and shortage text are cleared and the totals show zero in the
            // same formats that setData uses, for example "0.00" for money.
            mContainer.removeAllViews();
            tvShort.setVisibility(GONE);
            llTip.setVisibility(VISIBLE);
            tvCount.setText("0");
            tvWeight.setText("0");
            tvMoney.setText("0.00");
            tvEditMedicine.setText("添加药材");
            if ("3".equals(RecipeCache.getType4(context))) {
                if (creamWay != null) {
                    creamWay.setTag1("请填写药方");
                    creamWay.setTag2("");
                    creamWay.clearContent();
                }
            }
            Log.d("lizhao", "MyMedicineInfoqqwwqqww");
            getMoney();
        }
    }

    /**
     * 膏方计算总价格
     */
    public void updateTotals() {
        // Herbs come from creamWay, so setMyCreamMedicineWay must have been called first. Weight
        // sums K, and money sums P times K per herb; a herb with empty K adds nothing, and one
        // with empty P adds only weight. Example: K "10" with P "0.5" and K "20" with P "" give
        // weight 30.0 and money 5.00. A non-numeric K or P throws NumberFormatException, and an
        // empty list updates nothing.
        List<Prescription> Content = creamWay.getContent();
        if (Content != null && Content.size() > 0) {
            float money = 0;
            float mwight = 0;
            for (int i = 0; i < Content.size(); i++) {
                Prescription body = Content.get(i);
                if (!TextUtils.isEmpty(body.getK())) {
                    mwight += Float.parseFloat(body.getK());
                    if (!TextUtils.isEmpty(body.getP())) {
                        Log.d("wangwu", body.getP() + "************" + body.getK());
                        money += Float.parseFloat(body.getP()) * Float.parseFloat(body.getK());
                    } else {
                        money += 0;
                    }
                } else {
                    mwight += 0;
                }
            }
            // Count is the number of cream herbs, and weight uses Float's string form such as
            // "30.0", unlike the server weight text shown in setData.
            tvCount.setText(String.valueOf(Content.size()));
            tvWeight.setText(mwight + "");
            tvMoney.setText(DecimalUtil.formatTwoDecimals(money));
            getMoney();

        }

    }

    /**
     * Container and edit-label taps open editing only when the static ClickThrottle allows it,
     * while the add area logs event "023" and is not throttled. canClick is evaluated before the
     * listener null check, so a tap with no listener still starts a new two-second window.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.llContainer) {
            if (ClickThrottle.canClick() && editListener != null) {
                editListener.onEditClick();
            }
        } else if (id == R.id.ll_edit) {
            App.getInstance().onEvent("023", "");
            if (editListener != null) {
                editListener.onAddClick();
            }
        } else if (id == R.id.tvEditMedicine && ClickThrottle.canClick() && editListener != null) {
            editListener.onEditClick();
        }
    }

    /**
     * ContentStorageJudgeView接口，请求库存返回结果
     *
     * @param judge
     */
    @Override
    public void setData(ContentStorageJudge judge) {
        // Shortage is recomputed from scratch for each result. The trailing isActive and getMoney
        // calls run even when data or content is missing, but the display, caches and rows change
        // only for non-empty content.
        hasShortMedicine = false;
        if (judge.getData() != null) {

            if (judge.getData().getContent() != null && judge.getData().getContent().size() > 0) {
                /**设置仓库*/
                if (judge.getData().getStorage() != null) {
                    // The storage and the taboo list are saved together, and only when the result
                    // names a storage.
                    StorageStore.save(context, judge.getData().getStorage());
                    /**存储禁忌信息*/
                    TabooCache.saveTabooList(context, judge.getData().getTaboo());
                }
                List<Prescription> contents = judge.getData().getContent();
                if (contents != null && contents.size() > 0) {
                    //更新body缺货状态
                    if (judge.getData().getContent_not_exist() != null && judge.getData().getContent_not_exist().size() > 0) {
                        shortMedicines.clear();
                        shortMedicines.addAll(judge.getData().getContent_not_exist());
                        for (int i = 0; i < contents.size(); i++) {
                            String bodyDrugId = contents.get(i).getI();
                            for (int j = 0; j < shortMedicines.size(); j++) {
                                String shortId = shortMedicines.get(j).getId();
                                if (bodyDrugId.equals(shortId)) {
                                    contents.get(i).setIs_short("1");
                                    hasShortMedicine = true;
                                    if (listener != null) {
                                        listener.onAction();
                                    }
                                }
                            }
                        }
                    }
                }


                if (hasShortMedicine) {
                    llTip.setVisibility(GONE);
                    tvShort.setVisibility(VISIBLE);

                    // The message uses the first missing entry's title and the size of the whole
                    // missing list; three entries starting with X give "X等3味药材缺货". Totals, fee and
                    // caches keep their previous values in this branch.
                    String drugName = shortMedicines.get(0).getTitle();
                    int drugCount = shortMedicines.size();
                    tvShort.setText(drugName + "等" + drugCount + "味药材缺货");
                } else {
                    llTip.setVisibility(VISIBLE);
                    tvShort.setVisibility(GONE);
                    // Count includes auxiliary herbs, while weight and fee are taken from the
                    // server values.
                    tvCount.setText(String.valueOf(contents.size()));
                    tvWeight.setText(judge.getData().getWeight());
                    moneyRecipePaid = judge.getData().getMoney_recipe_paid_package();
                    tvMoney.setText(DecimalUtil.formatTwoDecimals(Double.valueOf(judge.getData().getMoney())));
                    // The first result only marks the fee as initialized. Later results set
                    // moneyChanged when the formatted fee differs from lastMoney, for example
                    // "120.00" after "100.00", so refresh must have set lastMoney before the check
                    // was sent.
                    if (lastMoney.equals(tvMoney.getText().toString()) || !moneyInitialized) {
                        moneyInitialized = true;
                        moneyChanged = false;
                    } else {
                        moneyChanged = true;
                    }

                    RecipeCache.setRecipeWeight(context, judge.getData().getWeight());
                    RecipeCache.setStorageAllMoney(context, judge.getData().getMoney());
                    // 膏方且调剂费低于600时保留提示
                    if (!"3".equals(RecipeCache.getType4(context)) || TextUtils.isEmpty(getMoneyAll())
                            || !(Float.parseFloat(getMoneyAll()) < 600)) {
                        if (creamWay != null) {
                            creamWay.setTag2("");
                        }
                    }

                }
                // skipReload suppresses exactly one rebuild and then resets itself, leaving the
                // rows from the previous result on screen.
                if (!skipReload) {
                    showPrescriptions(contents);
                } else {
                    skipReload = false;
                }
            }
        }
        StorageCreamFragment.isActive = true;
        getMoney();

    }

    /**
     * Gathers the check parameters from RecipeCache and passes them with the JSON to the
     * presenter. JudgePresenter was built with this view, and setData is the view callback for the
     * stock-check result.
     */
    public void submitPrescription(String prescriptionJson) {
        /*煎法*/
        String Deco = RecipeCache.getIsDecoctionList(context);
        // Decoction pieces (codes 0, 1 and "0,1") send the cached decoct choice, defaulting to "1"
        // when none is cached. Every other form sends its form code as the decoction type.
        if ("0,1".equals(Deco) || "0".equals(Deco) || "1".equals(Deco)) {
            Log.e("代建不代建", "代建不代建000===:" + Deco);
            if (!TextUtils.isEmpty(RecipeCache.getIsDijian(context))) {
                Log.e("代建不代建", "代建不代建10000===:" + RecipeCache.getIsDijian(context));
                decoctionType = RecipeCache.getIsDijian(context);
            } else {
                Log.e("代建不代建", "代建不代建20000==:" + Deco);
                decoctionType = "1";
            }
        } else {
            Log.e("代建不代建", "代建不代建20000==:" + Deco);
            decoctionType = Deco;
        }

        Log.e("代建不代建", "代建不代建===:" + Deco);
        /**获取仓库id*/
        stogId = RecipeCache.getStorageId(context);
        // An empty cached storage ID is sent as "0".
        if (TextUtils.isEmpty(stogId)) {
            stogId = "0";
        }

        typeIds = RecipeCache.getType4(context);

        presenter.judgeContent(prescriptionJson, typeIds, decoctionType, stogId);


    }

    /**
     * 显示药物并标记缺货
     *
     * @param prescriptions
     */
    private void showPrescriptions(List<Prescription> prescriptions) {
        // A null or empty list returns without touching the container, so the previous rows stay;
        // otherwise every row is rebuilt from scratch.
        if (prescriptions != null && prescriptions.size() > 0) {
            mContainer.removeAllViews();
            auxiliaryList.clear();
            List<Prescription> list = new ArrayList<>();
            /**分离辅方list*/

            for (int i = 0; i < prescriptions.size(); i++) {
                Prescription body = prescriptions.get(i);
                // Auxiliary herbs are split off only for type "3"; in other types they are listed
                // with the rest.
                if ("1".equals(body.getIs_auxiliary()) && "3".equals(RecipeCache.getType4(context))) {
                    auxiliaryList.add(body);
                } else {
                    list.add(body);
                }
            }
            if (list != null && list.size() > 0) {
                int i = 0;
                // Herbs are laid out two per row. The loop runs (size-1)/2+1 times with j = 2i,
                // and when the count is odd the last row gets null on the right. For 5 herbs the
                // rows are (0,1), (2,3) and (4,null).
                for (; i <= (list.size() - 1) / 2; i++) {
                    int j = 2 * i;
                    if ((j + 1) < list.size()) {
                        addPrescriptionRow(list.get(j), list.get(j + 1));
                    } else {
                        addPrescriptionRow(list.get(j), null);
                    }
                }
            }
            // creamWay receives the auxiliary list on every rebuild; the list is empty when there
            // are none or the type is not "3".
            if (creamWay != null) {
                creamWay.setAuxiliaryList(auxiliaryList);
            }
        }

    }

    /**
     * 添加一行药方布局
     *
     * @param prescriptionOne
     * @param prescriptionTwo
     */
    private void addPrescriptionRow(Prescription prescriptionOne, Prescription prescriptionTwo) {
        // Each call appends one row to mContainer. A null argument leaves that column as the
        // layout defines it.
        View prescriptionView = LayoutInflater.from(context).inflate(R.layout.item_herbs_preview, null);
        /**第一列*/
        if (prescriptionOne != null) {
            ImageView notExist = (ImageView) prescriptionView.findViewById(R.id.iv_not_exist);
            TextView medicineName = (TextView) prescriptionView.findViewById(R.id.name1);
            TextView count = (TextView) prescriptionView.findViewById(R.id.k1);
            TextView note = (TextView) prescriptionView.findViewById(R.id.note1);

            String mStr = prescriptionOne.getT();
            String title;
            // Names longer than five characters are cut to the first three characters, "..." and
            // the last two, so ABCDEFG is shown as ABC...FG.
            if (mStr.length() > 5) {
                String qianStr = mStr.substring(0, 3);
                String houStr = mStr.substring(mStr.length() - 2, mStr.length());
                title = qianStr + "..." + houStr;
            } else {
                title = mStr;
            }

            medicineName.setText(title + ":");
            // Amount K and unit U are joined without a space, so "10" and "g" show as "10g".
            count.setText(prescriptionOne.getK() + prescriptionOne.getU());
            Log.d("lizhao", prescriptionOne.getI() + "***********" + RecipeCache.getIsDecoctionList(context));
            note.setText(prescriptionOne.getB());

            // A herb that setData marked with is_short "1" shows the missing-stock icon and
            // greyed-out texts.
            if ("1".equals(prescriptionOne.getIs_short())) {
                notExist.setVisibility(View.VISIBLE);

                medicineName.setTextColor(getResources().getColor(R.color.tv_disable));
                count.setTextColor(getResources().getColor(R.color.tv_disable));
                note.setTextColor(getResources().getColor(R.color.tv_disable));
            }
        }

        /**第二列*/
        if (prescriptionTwo != null) {
            // The right column uses the same rules with the views ending in 2.
            ImageView notExist = (ImageView) prescriptionView.findViewById(R.id.iv_not_exist2);
            TextView medicineName = (TextView) prescriptionView.findViewById(R.id.name2);
            TextView count = (TextView) prescriptionView.findViewById(R.id.k2);
            TextView note = (TextView) prescriptionView.findViewById(R.id.note2);

            String mStr = prescriptionTwo.getT();
            String title;
            if (mStr.length() > 5) {
                String qianStr = mStr.substring(0, 3);
                String houStr = mStr.substring(mStr.length() - 2, mStr.length());
                title = qianStr + "..." + houStr;
            } else {
                title = mStr;
            }
            medicineName.setText(title + ":");
            count.setText(prescriptionTwo.getK() + prescriptionTwo.getU());
            Log.d("lizhao2", prescriptionOne.getI() + "***********" + RecipeCache.getIsDecoctionList(context));

            note.setText(prescriptionTwo.getB());
            if ("1".equals(prescriptionTwo.getIs_short())) {
                notExist.setVisibility(View.VISIBLE);
                medicineName.setTextColor(getResources().getColor(R.color.tv_disable));
                count.setTextColor(getResources().getColor(R.color.tv_disable));
                note.setTextColor(getResources().getColor(R.color.tv_disable));
            }
        }
        mContainer.addView(prescriptionView);

    }

    /**
     * 设置编辑时监听器
     *
     * @param editListener
     */
    public void setOnClickEditListener(EditClickListener editListener) {
        // Holds one listener, and a new call replaces the previous one. Without a listener, taps
        // only log the add event.
        this.editListener = editListener;

    }

    public interface EditClickListener {
        void onAddClick();

        void onEditClick();
    }

    /**
     * 判断药方是否合法并进行滑动
     *
     * @param scrollView
     * @return
     */
    public boolean validateAndScroll(ScrollView scrollView, int top) {
        /**药方为空*/
        if (mContainer != null && mContainer.getChildCount() == 0) {
            // Emptiness is checked before shortage and is judged by the rows shown, not by the
            // cached JSON. An empty list shows a toast, keeps the title in the error color until
            // the next non-empty refresh, and scrolls the given ScrollView to y = top.
            ToastUtils.showShort(context, "请添加药材");
            tvTittle.setTextColor(getResources().getColor(R.color.tv_error));
            scrollView.smoothScrollTo(0, top);
            return false;
        } else if (hasShortMedicine()) {

            // Uses the last stock result, so a prescription with short herbs fails until a new
            // check no longer reports them.
            ToastUtils.showShort(context, getResources().getString(R.string.pleaseDelShortMedicine));
            scrollView.smoothScrollTo(0, top);
            return false;

        } else {
            return true;
        }
    }

    /**
     * 判断是否需要添加药物
     *
     * @return
     */
    public boolean isContentEmpty() {
        // Judged by the JSON read in the last refresh, so it can return false while no rows are
        // shown yet, before setData has run.
        if (TextUtils.isEmpty(prescriptionJson)) {
            return true;
        }
        return false;
    }


    /**
     * 判断药方中是否存在缺货药材
     *
     * @return
     */
    public boolean hasShortMedicine() {
        // Value from the most recent setData; it is false before any result arrives.
        return hasShortMedicine;

    }

    /**
     * 获取过滤后的药方JSON
     *
     * @return
     */
    public String getContent() {
        // Converts the JSON from the last refresh twice, once for the log and once for the return
        // value.
        Log.e("sada", "sada===" + PrescriptionJson.toFilteredJson(prescriptionJson));
        return PrescriptionJson.toFilteredJson(prescriptionJson);

    }

    /**
     * 获取膏方药材JSON（含辅方）
     *
     * @return
     */
    public String getCreamContent() {
        // Needs creamWay to be set. Main herbs from creamWay are included only while rows are
        // shown. Auxiliary herbs are appended unless an equal Prescription is already in the list.
        // With neither, the result is "[]".
        List<Prescription> bodys = null;
        List<Prescription> allBody = new ArrayList<>();
        if (mContainer != null && mContainer.getChildCount() > 0) {
            bodys = creamWay.getContent();
            allBody.clear();
            allBody.addAll(bodys);
        }
        List<Prescription> auxiliaryBody = creamWay.getAuxiliaryContent();
        for (int i = 0; i < auxiliaryBody.size(); i++) {
            Prescription body = auxiliaryBody.get(i);
            if (!allBody.contains(body)) {
                allBody.add(body);
            }
        }

        String preciption = new Gson().toJson(allBody);
        return preciption;

    }

    /**
     * 获取调剂费
     *
     * @return
     */
    public String getMoneyAll() {
        // Returns the displayed fee text, as formatted by whichever of refresh, updateTotals or
        // setData last wrote it.
        return tvMoney.getText().toString();
    }

    /**
     * 获取money_recipe_paid_package值
     *
     * @return
     */
    public String getMoneyRecipe() {
        // Null until a result without short herbs arrives; results with short herbs leave it
        // unchanged.
        return moneyRecipePaid;
    }

    /**
     * 获取仓库名称
     *
     * @return
     */
    public String getStorageName() {
        // Returns the label text, which refresh overwrites only with non-empty cached values;
        // getStrogs_name reads the cache directly instead.
        return tvName.getText().toString();
    }

    public String getStorageId() {
        // Label text that can lag behind the cache, unlike getStog_id.
        return tvStorageId.getText().toString();
    }

    public String getStog_id() {
        // Reads the cache at call time and can be empty, while submitPrescription sends "0" in
        // that case.
        return RecipeCache.getStorageId(context);
    }

    public String getStrogs_name() {
        return RecipeCache.getStorageName(context);
    }

    public String getTypeIds() {
        return RecipeCache.getType4(context);
    }

    public String getIsDeco() {
        return RecipeCache.getIsDecoctionList(context);
    }

    /**
     * 设置膏方服药方式视图
     *
     * @param creamWay
     */
    public void setMyCreamMedicineWay(MyCreamTakeMedicineWay creamWay) {
        // Required before updateTotals and getCreamContent, whereas refresh, setData and
        // showPrescriptions skip the creamWay steps when it is null.
        this.creamWay = creamWay;
    }


    /**
     * The presenter callbacks from here down to tokenError have empty bodies, so none of them
     * changes this view.
     */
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
    public void isUpdate(Base is) {

    }

    @Override
    public void tokenError(Base e) {

    }

    public boolean isMoneyChanged() {
        // Set by setData when a later fee differs from lastMoney, and cleared when one matches it
        // or through setChangeMoney.
        return moneyChanged;
    }

    public void setChangeMoney(boolean moneyChanged) {
        this.moneyChanged = moneyChanged;
    }

    /**
     * 防止连续点击，两次点击间隔不少于intervalMillis
     */
    public static class ClickThrottle {
        /**
         * Static state, shared by every instance and by both edit targets in onClick.
         */
        private static int intervalMillis = 2000;
        private static long lastClickTime;

        public static boolean canClick() {
            // Every call records its time, even a refused one, so steady tapping keeps extending
            // the block. Calls at t, t+1500 and t+3000 ms after an allowed call at t are both
            // refused, since each gap is 1500 ms. The first call ever passes because lastClickTime
            // starts at 0.
            long currentTime = System.currentTimeMillis();
            boolean isAllowClick = currentTime - lastClickTime >= intervalMillis;
            lastClickTime = currentTime;
            return isAllowClick;
        }
    }
}
