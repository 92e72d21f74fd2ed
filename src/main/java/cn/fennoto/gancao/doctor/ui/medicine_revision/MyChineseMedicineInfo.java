/*
 * Shows an editable list of Chinese medicine rows inside a custom view, together with a count of
 * kinds and the price of each row. The constructor inflates and binds the layout, and then init
 * wires the edit and add buttons and asks a presenter to judge the cached content, which saves the
 * returned taboo list. restoreFromStorage reads the cached JSON list into the prescriptions field
 * and builds one row per entry through addPrescription. Each row keeps its Prescription as its
 * view tag, and the tag is what delete, getPrescriptionJson, setShortMedicine and fillDefaultUsage
 * read back. The add button is hidden once five rows exist. validate fails while there are no rows
 * or while the shortage flag set by setShortMedicine remains set.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.CommonPrescriptPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.JudgePresenter;
import cn.fennoto.gancao.doctor.models.prefs.RecipeCache;
import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.entity.ContentStorageJudge;
import cn.fennoto.gancao.doctor.models.entity.HerbsAlert;
import cn.fennoto.gancao.doctor.models.entity.Prescription;
import cn.fennoto.gancao.doctor.ui.medicine_revision.dialogs.TabooCache;
import cn.fennoto.gancao.doctor.ui.medicine_revision.widgets.ParentView;
import cn.fennoto.gancao.doctor.ui.view.ContentStorageJudgeView;
import cn.fennoto.gancao.doctor.utils.TextHelper;
import cn.fennoto.gancao.doctor.utils.ToastUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * ButterKnife.bind in the constructor has to run before init, because init uses ll_edit and btnAdd
 * right away.
 */
public class MyChineseMedicineInfo extends ParentView implements View.OnClickListener {

    @Bind(R.id.llContainer)
    LinearLayout mContainer;

    @Bind(R.id.tvTotle)
    TextView tvTotle;
    @Bind(R.id.ll_edit)
    LinearLayout ll_edit;

    /**
     * Stays null until setOnClickEditListener is called; onClick checks for null, so edit and add
     * clicks do nothing until a listener is set.
     */
    ChineseMedicineListener listener2;

    @Bind(R.id.btnAdd)
    Button btnAdd;

    @Bind(R.id.tvChinsesStorageName)
    TextView tvStorageName;
    @Bind(R.id.tvStorageId)

    TextView tvStorageId;
    @Bind(R.id.tvChineseTittle)
    TextView tvChineseTittle;

    private Context context;

    private CommonPrescriptPresenter judgePresenter;
    //存储被选择的处方
    private List<Prescription> prescriptions;

    public void setOnClickEditListener(ChineseMedicineListener listener){
        this.listener2 = listener;
    }

    //显示总种数
    private SpannableString totalText;

    //检测是否有缺药
    private boolean hasShortMedicine;

    /**
     * Holds the price computed by whichever row's count text changed most recently, as unit price
     * times count. For example, "12.5" times 3 gives "37.5". It is not a sum over the rows.
     */
    private String money = "";

    /**
     * Must be set before any add, minus or delete-confirm click, because those handlers call
     * reduction.clearCoupon() without a null check.
     */
    private MyReduction reduction;

    private Float totalPrice;

    public String getMoeny() {
        return money;
    }

    public String getStorageName(){
        return tvStorageName.getText().toString();
    }

    public String getStorageId(){
        return tvStorageId.getText().toString();
    }

    public boolean getChangeMoney() {
        return changeMoney;
    }

    public void setChangeMoney(boolean changeMoney) {
        this.changeMoney = changeMoney;
    }

    public void setMyReduction(MyReduction reduction) {
        this.reduction = reduction;
    }

    /**
     * Set to true by the add, minus and delete-icon clicks; in this class only setChangeMoney sets
     * it back.
     */
    private boolean changeMoney = false;

    public MyChineseMedicineInfo(Context context) {
        this(context, null);
    }

    Gson gson;
    public MyChineseMedicineInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The layout is inflated with attachToRoot set to true, so the returned view is this
        // container and the binder finds the ids among its children.
        ButterKnife.bind(this, LayoutInflater.from(this.context).inflate(R.layout.my_chinese_medicine_info, this, true));
        gson = new Gson();

        init();
    }


    /**
     * 初始化
     */
    private void init() {
        prescriptions = new ArrayList<>();
        ll_edit.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        // Only setData does any work; loading, error, token and update callbacks are left empty.
        judgePresenter = new JudgePresenter(new ContentStorageJudgeView() {
            @Override
            public void showLoading() {

            }

            @Override
            public void hideLoading() {

            }

            @Override
            public void showError(String s) {

            }

            @Override
            public void setData(ContentStorageJudge data) {
                //禁忌
                TabooCache.saveTabooList(context, data.getData().getTaboo());
            }

            @Override
            public void tokenError(Base bean) {

            }

            @Override
            public void isUpdate(Base bean) {

            }
        });
        String content_chinese = RecipeCache.getContentChinese(context);
        // Sends the cached Chinese content and the cached storage id to the presenter.
        judgePresenter.judgeContent(content_chinese, "18", "18", RecipeCache.getStorageId(context));
    }

    /**
     * This getter and the next three read RecipeCache directly instead of the displayed labels, so
     * they can differ from getStorageName and getStorageId.
     */
    public String getStog_id() {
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
     * The storage name comes from getStorageNameChinese when that is non-empty, and otherwise from
     * getStorageName; when both are empty the label keeps its previous text.
     */
    public void restoreFromStorage(){
         String content_chinese = RecipeCache.getContentChinese(context);
        String chineseStorageName = RecipeCache.getStorageName(context);
        Log.e("huancun","7711178787871123huanc="+chineseStorageName+"7878887"+RecipeCache.getStorageNameChinese(context));
        if(!TextUtils.isEmpty(RecipeCache.getStorageNameChinese(context))){
            tvStorageName.setText(RecipeCache.getStorageNameChinese(context));
            Log.e("huancun","9999991123huanc="+RecipeCache.getStorageName(context));
        }else {
            if(!TextUtils.isEmpty(chineseStorageName)){
                tvStorageName.setText(chineseStorageName);
            }
        }
        if(!TextUtils.isEmpty(RecipeCache.getStorageId(context))){
            tvStorageId.setText(RecipeCache.getStorageId(context));
        }
        // Also skips the literal text "null", so a cache entry holding that string produces no
        // rows.
        if (!TextUtils.isEmpty(content_chinese) && !"null".equals(content_chinese)) {
            tvChineseTittle.setTextColor(getResources().getColor(R.color.tv_title));
            // The list and the container are cleared before rebuilding, so calling this again does
            // not duplicate rows.
            prescriptions.clear();
            Gson mGson = new Gson();
            // Gson throws on malformed JSON here, and nothing in this method catches it.
            List<Prescription> arrayList = mGson.fromJson(content_chinese, new TypeToken<List<Prescription>>() {
            }.getType());
            prescriptions.addAll(arrayList);
            mContainer.removeAllViews();
            for (int i = 0; i < prescriptions.size(); i++) {
                addPrescription(prescriptions.get(i));
            }
            if (mContainer.getChildCount() >= 5) {
                btnAdd.setVisibility(View.GONE);
            }
            // Focuses the usage field of the last row and requests the soft keyboard for it.
            if(mContainer != null && mContainer.getChildCount() > 0){
                EditText  editText = (EditText) mContainer.getChildAt(mContainer.getChildCount() - 1).findViewById(R.id.et_brief);
                editText.requestFocus();
                focusAndShowKeyboard(editText);
            }


        }
        getMoney();
    }
    private void focusAndShowKeyboard(final EditText et) {
        // 通过计时器弹出软键盘
         final Timer timer =  new Timer();
        // With a delay of 0 the task runs almost at once on the Timer's own background thread, and
        // the task cancels the timer so that thread ends.
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) et.getContext().
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(et, 0);
                timer.cancel();
            }

        }, 0);
    }
    private void createPrescriptionRow(final Prescription prescription) {
        // Inflated with a null parent and added to mContainer further down, after the text fields
        // are filled.
        final View rootview = LayoutInflater.from(context).inflate(R.layout.item_chinese_medicine, null);
        TextView tvTittle = (TextView) rootview.findViewById(R.id.tv_tittle);
        TextView tv_origin = (TextView) rootview.findViewById(R.id.tv_origin);
        TextView tv_format = (TextView) rootview.findViewById(R.id.tv_format);

        final EditText briefEdit = (EditText) rootview.findViewById(R.id.et_brief);
        TextView tv_unite = (TextView) rootview.findViewById(R.id.tv_unite);

        ImageView iv_del = (ImageView) rootview.findViewById(R.id.iv_del);
        final TextView  moneyText = (TextView) rootview.findViewById(R.id.tv_money);
        final ImageView iv_need = (ImageView) rootview.findViewById(R.id.iv_reduce);
        ImageView iv_add = (ImageView)rootview.findViewById(R.id.iv_add);
        final TextView tv_count = (TextView) rootview.findViewById(R.id.tv_count);

        tvTittle.setText(prescription.getT());
        tv_origin.setText("厂商:" +prescription.getO());
        briefEdit.setText(prescription.getB());
        moneyText.setText(prescription.getP() + "元");
        tv_count.addTextChangedListener(new SimpleTextWatcher(){

            @Override
            public void afterTextChanged(Editable b) {
                String size = b.toString();
                if(!TextUtils.isEmpty(size)){
                    TextHelper.setYuanText(moneyText,"" + Float.parseFloat(prescription.getP()) * Integer.parseInt(size));
                    money = ""+Float.parseFloat(prescription.getP()) * Integer.parseInt(size);
                }
            }
        });





        tv_format.setText(prescription.getF() + "/" +prescription.getU());
        tv_unite.setText(prescription.getU());



        // An empty value from getK shows a count of 1; both that case and an explicit "1" disable
        // the minus button.
        if (TextUtils.isEmpty(prescription.getK())) {
            setInEnable(iv_need);
            tv_count.setText("1");
        } else {
            tv_count.setText(prescription.getK());
            if("1".equals(prescription.getK())){
                setInEnable(iv_need);
            }

        }
        //服用方式
        briefEdit .addTextChangedListener(new TextWatcher() {
            // Keeps the latest text so afterTextChanged can measure it against maxLength.
            private CharSequence temp;//编辑框即将输入的内容
            private int selectionStart;//光标开始位置，也就是限制的边界
            private int selectionEnd;//光标结束位置，也就是限制的边界

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                temp = s;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                int number = maxLength - s.length();//剩余字数量

                //光标的位置
                int selectionStart = briefEdit.getSelectionStart();
                int selectionEnd = briefEdit.getSelectionEnd();
                // Over 40 characters, the characters over the limit just before the cursor (a typed
                // one or the end of a paste) are removed and the text reset, which calls this
                // watcher again with the shortened text.
                if (temp.length() > maxLength) {
                    //超出最大字符的处理
                    int excess = temp.length() - maxLength;
                    // Example: a paste leaves 43 characters with the cursor at 43. The excess is
                    // 3, characters 40 to 43 are deleted, and the cursor is restored to position
                    // 40.
                    s.delete(selectionStart - excess, selectionEnd);  //删除超出最大字符的内容
                    selectionEnd = selectionStart - excess;
                    // setText fires this watcher again; the shortened text is within the limit, so
                    // the second pass only restores the cursor.
                    briefEdit.setText(s);
                    ToastUtils.showShort(context,"最多输入40个字");
                }
                //恢复光标位置
                if (selectionEnd > 0)
                    briefEdit.setSelection(selectionEnd);
            }
        });

        // The same Prescription object is the row's tag and, after a restore, an entry of
        // prescriptions, so later edits to the tag also show in that list.
        rootview.setTag(prescription);
        mContainer.addView(rootview);
        iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeMoney = true;
                // Deletion waits for confirmation in the dialog; changeMoney is set even if the
                // user then cancels.
                confirmDelete(rootview);

            }
        });

        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeMoney = true;
                reduction.clearCoupon();
                // The count is read from the displayed text, not from the Prescription, so the
                // text is the single source of truth for the row's count.
                int count = Integer.valueOf(tv_count.getText().toString().trim());
                count++;

                // Setting the text fires the tv_count watcher, which updates this row's price and
                // money.
                tv_count.setText(String.valueOf(count));
                if(count == 1){
                    setInEnable(iv_need);
                }else {
                    setCbEnable(iv_need);
                }

                updateTotal();
            }
        });

        iv_need.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeMoney = true;
                reduction.clearCoupon();
                int count = Integer.valueOf(tv_count.getText().toString().trim());
                count--;

                // Example: going from 2 to 1 disables the minus button and shows 1; going from 3
                // to 2 leaves it enabled.
                if(count>1){
                    setCbEnable(iv_need);
                }else {
                    setInEnable(iv_need);
                }
                if(count > 0){
                    tv_count.setText(String.valueOf(count));
                }

                // Sets the price explicitly as unit price times the new count, in addition to the
                // watcher.
                TextHelper.setYuanText(moneyText,""+Float.parseFloat(prescription.getP()) * count);
                updateTotal();
            }
        });

        updateTotal();
    }

    /**
     * The 40 here matches the limit given in the toast text above.
     */
    int maxLength = 40;
    // 减少药品可以点击
    public void setCbEnable(ImageView  imageView){
        imageView.setEnabled(true);
        imageView.setImageResource(R.mipmap.reduce_num);
    }
    // 减少药品不可以点击
    public void setInEnable(ImageView  imageView){
        imageView.setEnabled(false);
        imageView.setImageResource(R.mipmap.no_reduce_num);
    }
    //删除弹窗 确认是否删除
    public void confirmDelete(final View relateView) {
        View view = ((Activity) context).getLayoutInflater().inflate(R.layout.dialog_self, null);
        TextView tv_tittle = (TextView) view.findViewById(R.id.tv_tittle);
        tv_tittle.setText("确认删除该药品?");
        final Button btnCancle = (Button) view.findViewById(R.id.btnCancle);
        final Button btnOk = (Button) view.findViewById(R.id.btnOk);
        //设置相应内容
        btnCancle.setText("取消");
        btnOk.setText("确认");
        AlertDialog.Builder alertdialogbBuilder = new AlertDialog.Builder(context);
        alertdialogbBuilder.setView(view);
        //初始化Dialog
        final AlertDialog dialog = alertdialogbBuilder.create();
        dialog.setCanceledOnTouchOutside(false);
        //显示Dialog
        dialog.show();
        Window window = dialog.getWindow();
        // A ColorDrawable with color 0 is fully transparent, so only the custom layout is visible.
        window.setBackgroundDrawable(new ColorDrawable(0));
        btnCancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        btnOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                reduction.clearCoupon();
                mContainer.removeView(relateView);
                // The tag is passed as an Object, so this is remove(Object), which drops the first
                // entry that equals the tag, not an index.
                prescriptions.remove(relateView.getTag());
                // The shortage stays flagged only while a row still marked short is left.
                hasShortMedicine = false;
                for (int i = 0; i < mContainer.getChildCount(); i++) {
                    if (mContainer.getChildAt(i).findViewById(R.id.iv_not_exist).getVisibility() == VISIBLE) {
                        hasShortMedicine = true;
                    }
                }
                updateTotal();
                // After a delete there are fewer than five rows again, so the add button is shown.
                if (mContainer.getChildCount() < 5) {
                    btnAdd.setVisibility(View.VISIBLE);
                }
                dialog.dismiss();
            }
        });
    }

    //处理点击事件
    @Override
    public void onClick(View v) {
        // Only ll_edit and btnAdd are registered with this listener, in init.
        switch (v.getId()) {
            case R.id.ll_edit:
                //修改
                if (listener2 != null) {
                    listener2.onEditClick();
                }
                break;
            case R.id.btnAdd:
                //添加
                if (listener2 != null) {
                    listener2.onAddClick();
                }
                break;
        }
    }

    /**
     *
     * 监听修改和添加点击
     */
    public interface ChineseMedicineListener {
        void onEditClick();
        void onAddClick();
    }

    //是否校验通过
    public boolean validate(final ScrollView scrollView,int position) {
        if (mContainer != null && mContainer.getChildCount() == 0) {
            tvChineseTittle.setTextColor(getResources().getColor(R.color.tv_error));
            ToastUtils.showShort(context, "请添加药材");
            scrollView.smoothScrollTo(0, position);
            return false;
        }
        // Once setShortMedicine flags a shortage, validation keeps failing until the rows marked
        // short are deleted.
        if (isShortMedicine()) {
            ToastUtils.showShort(context, getResources().getString(R.string.pleaseDelShortMedicine));
            scrollView.smoothScrollTo(0, position);
            return false;
        }
        return true;
    }

    //判断处方单有没有数据
    public boolean isPrescriptionEmpty(){
        boolean is = false;
        if(mContainer != null && mContainer.getChildCount() == 0){
            is = true;
            return is;
        }
        return is;
    }

    //更新种数和费用
    public void updateTotal() {
        int total = 0;
        if (mContainer != null && mContainer.getChildCount() > 0) {
            total = mContainer.getChildCount();
        }
        totalText = new SpannableString("共" + total + "种"  );
        // The span covers only the digits. For "共12种", total is 12, so the span runs from 1 to 3
        // and colors "12".
        totalText.setSpan(new ForegroundColorSpan(Color.parseColor("#7C4527")), 1, String.valueOf(total).length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTotle.setText(totalText);
        getMoney();
    }

    //添加处方
    public void setData(Prescription prescription) {
        Log.e("huancun","asda数量"+prescriptions.size());
        if (!prescriptions.contains(prescription)) {
            prescriptions.add(prescription);
            Gson gson = new Gson();
            String s = gson.toJson(prescriptions);
            RecipeCache.setContentChinese(context,s);
        } else {
            ToastUtils.showShort(context, prescription.getT() + "已存在，请不要重复添加");
        }
    }

    private boolean medicineAdded = false;
    /**
     * Each call adds a row without checking for duplicates; the five-row limit is enforced only by
     * hiding btnAdd.
     */
    public void addPrescription(Prescription prescription) {
        medicineAdded = true;
        createPrescriptionRow(prescription);
        if (mContainer.getChildCount() >= 5) {
            btnAdd.setVisibility(View.GONE);
        } else {
            btnAdd.setVisibility(View.VISIBLE);
        }
    }

    //拼数据
    public String getPrescriptionJson() {

        // This local list hides the field of the same name, so the field itself is not changed
        // here.
        List<Prescription> prescriptions = new ArrayList<>();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("[");
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            View view = mContainer.getChildAt(i);
            Prescription bean = (Prescription) view.getTag();
            EditText briefEdit = (EditText) view.findViewById(R.id.et_brief);
            TextView tv_count = (TextView) view.findViewById(R.id.tv_count);
            // The row's usage text is copied into the tag only when it is non-blank, so a blank
            // field keeps the tag's earlier value; the count text is always copied.
            if (!TextUtils.isEmpty(briefEdit .getText().toString().trim())) {
                bean.setB(briefEdit.getText().toString().trim());
            }
            bean.setK(tv_count.getText().toString());
            prescriptions.add(bean);
            // The result is built by hand, one JSON object per row with commas between them; two
            // rows give "[{...},{...}]", and no rows give "[]".
            stringBuilder.append(new Gson().toJson(bean));
            if (mContainer.getChildCount() != i + 1) {
                stringBuilder.append(",");
            }
        }
        stringBuilder.append("]");
        // The same tags are also serialized as a list and written to the cache, so the cache and
        // the returned string hold the same entries.
        String s = gson.toJson(prescriptions);
        RecipeCache.setContentChinese(context,s);
        return stringBuilder.toString();
    }

    //缺药
    public void setShortMedicine(HerbsAlert herbsAlert) {
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            View view = mContainer.getChildAt(i);
            ImageView iv_shortMedicine = (ImageView) view.findViewById(R.id.iv_not_exist);
            TextView tvMedicineName = (TextView) view.findViewById(R.id.tv_tittle);
            TextView tv_origin = (TextView) view.findViewById(R.id.tv_origin);
            TextView tv_format = (TextView) view.findViewById(R.id.tv_format);
            EditText briefEdit = (EditText) view.findViewById(R.id.et_brief);
            TextView tv_unite = (TextView) view.findViewById(R.id.tv_unite);
            TextView tv_money = (TextView) view.findViewById(R.id.tv_money);
            TextView tv_count = (TextView) view.findViewById(R.id.tv_count);

            Prescription bean = (Prescription) view.getTag();
            //缺药
            String id = bean.getI();
            for (int i2 = 0; i2 < herbsAlert.getData2().size(); i2++) {
                if (id.equals(herbsAlert.getData2().get(i2).getId())) {
                    hasShortMedicine = true;
                    iv_shortMedicine.setVisibility(VISIBLE);
                    tvMedicineName.setTextColor(getResources().getColor(R.color.tv_disable));
                    tv_format.setTextColor(getResources().getColor(R.color.tv_disable));
                    briefEdit .setTextColor(getResources().getColor(R.color.tv_disable));
                    tv_unite.setTextColor(getResources().getColor(R.color.tv_disable));
                    tv_count.setTextColor(getResources().getColor(R.color.tv_disable));
                    tv_origin.setTextColor(getResources().getColor(R.color.tv_disable));
                    tv_money.setVisibility(INVISIBLE);
                }
            }
        }
    }

    //处方单中是否有缺药
    public boolean isShortMedicine() {
        return hasShortMedicine;
    }

    //补充服用方式
    public void fillDefaultUsage() {
        // flag is never reset inside the loop, so the toast appears for the first row with empty
        // usage and again for every row after it.
        boolean flag = false;
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            View view = mContainer.getChildAt(i);
            EditText briefEdit = (EditText) view.findViewById(R.id.et_brief);
            Prescription bean = (Prescription) view.getTag();
            if (TextUtils.isEmpty(briefEdit .getText().toString().trim())) {
                // Refills the empty field from the tag's value from getB.
                briefEdit.setText(bean.getB());
                flag = true;
            }
            if (flag) {
                ToastUtils.showShort(context, "服用方式不能为空\n已为您修改为默认服用方式");
            }
        }
    }

    /**
     * Always returns the empty string; the last computed row price is read through getMoeny
     * instead.
     */
    public String getChineseMoney() {
        return  "";
    }
}
