/*
 * Shows one prescription record from a TMHistory.Data: the medicine title, herb list, dose count,
 * usage text, extra notes and the signing doctor. onCreateView inflates the layout once, keeps it
 * in rootView and calls setupView, which reads every display value from data in a single pass;
 * later calls only detach and return the cached view. The usage text is built from four pieces
 * whose content depends on the is_decoction code, type_id and usage_mode. The medicine title is a
 * tappable span that opens the storage page in a web view.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.prefs.DoctorPrefs;
import cn.fennoto.gancao.doctor.models.entity.TMHistory;
import cn.fennoto.gancao.doctor.ui.activites.OnlyWebviewActivity;
import cn.fennoto.gancao.doctor.ui.common.BaseFragment;
import cn.fennoto.gancao.doctor.ui.medicine_revision.MyMedicine;

public class AdviceCommonFragment extends BaseFragment {
    /**
     * 药品名称
     */
    @Bind(R.id.tvInfo)
    TextView tvInfo;
    /**
     * 药品数量
     */
    @Bind(R.id.tvCount)
    TextView tvCount;
    /**
     * 服用方法
     */
    @Bind(R.id.tvAdvice)
    TextView tvAdvice;
    /**
     * 嘱咐信息
     */
    @Bind(R.id.tvOther)
    TextView tvOther;
    /**
     * 医师签名
     */
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.mMedicine)
    MyMedicine mMedicine;
    /**
     * Host activity captured in onCreateView and used both to start the web view and to read the
     * nickname; it is null until the first inflate.
     */
    private Context context;
    /**
     * Category prefix plus storage name, chosen in setupView; it stays empty when is_decoction and
     * type_id match none of the codes checked there.
     */
    private String medicineTitle = "";
    /**
     * These views are looked up with findViewById in onCreateView rather than bound, so they are
     * null until the layout is inflated.
     */
    private TextView drugName;
    private ImageView drugImage;
    private TextView remark;
    private LinearLayout packLayout;
    private TextView packType;
    //成药风格
    @Bind(R.id.advice_type)
    TextView advice_type;
    //成药类别
    @Bind(R.id.tvOrderType)
    TextView tvOrderType;
    /**
     * Text for tvOrderType, set by one of the two branch chains in setupView; it stays empty for
     * codes neither chain names, such as 18.
     */
    String categoryName = "";


    /**
     * Record to display; it is null when the no-argument constructor is used, in which case
     * setupView returns at once and the layout keeps its default content.
     */
    private TMHistory.Data data;

    private View rootView;

    public AdviceCommonFragment() {

    }

    @SuppressLint("ValidFragment")
    public AdviceCommonFragment(TMHistory.Data data) {
        this.data = data;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept across calls. A View can have only one parent, so it is
        // detached from the old container before being returned again, and setupView is not run a
        // second time.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_common_advice, container, false);
            // Binding must come after inflate because it looks up the ids inside rootView.
            ButterKnife.bind(this, rootView);
            drugName = (TextView) rootView.findViewById(R.id.tvDrugName);
            drugImage = (ImageView) rootView.findViewById(R.id.ivDrug);
            remark = (TextView) rootView.findViewById(R.id.tvRemark);
            packLayout = (LinearLayout) rootView.findViewById(R.id.llPack);
            packType = (TextView) rootView.findViewById(R.id.tvPackType);
            context = getActivity();
            setupView();
        }
        return rootView;
    }

    private void setupView() {
        if (data == null) {
            return;
        }
        //判断成药的种类,分别对应不同的图片
        if ("2".equals(data.getIs_decoction())) {
            medicineTitle = "浓缩丸-" + data.getStorage_name();
            drugImage.setImageResource(R.mipmap.icon_nongsuowan);
        } else if ("3".equals(data.getIs_decoction())) {
            medicineTitle = "颗粒剂-" + data.getStorage_name();
            drugImage.setImageResource(R.mipmap.icon_keliji);
        } else if ("4".equals(data.getIs_decoction())) {
            medicineTitle = "粉剂-" + data.getStorage_name();
            drugImage.setImageResource(R.mipmap.icon_fenji);
            // Only codes 4 and 5 set categoryName here; the usage section below sets it for codes
            // 0, 1, 2 and 3 and for type_id 3.
            categoryName = "粉剂";
        } else if ("5".equals(data.getIs_decoction())) {
            medicineTitle = "大蜜丸-" + data.getStorage_name();
            drugImage.setImageResource(R.mipmap.icon_damiwan);
            categoryName = "大蜜丸";
        } else if ("0".equals(data.getIs_decoction()) || "1".equals(data.getIs_decoction()) || "0,1".equals(data.getIs_decoction())) {
            medicineTitle = "中药饮片-" + data.getStorage_name();
            drugImage.setImageResource(R.mipmap.icon_yinpian);
        } else if ("3".equals(data.getType_id())) {
            medicineTitle = "膏方-" + data.getStorage_name();
            drugImage.setImageResource(R.mipmap.icon_gaofang);
        } else if ("18".equals(data.getIs_decoction()))  {
            medicineTitle = "中成药-" + data.getStorage_name();
            drugImage.setImageResource(R.mipmap.icon_zhongchengyao);
        }
        //用户点击的不同购买的药品点击药品名称后进入展示

        SpannableString spannableString = new SpannableString(medicineTitle);
        // The span covers the whole title, so a tap anywhere on the tvInfo text opens the storage
        // page.
        spannableString.setSpan(new ClickableSpan() {

            @Override
            public void updateDrawState(TextPaint ds) {
                // super applies the default link colour and underline, which the next lines then
                // override.
                super.updateDrawState(ds);
                ds.setFakeBoldText(true); //加粗
                ds.setColor(Color.parseColor("#333333")); //设置字体的颜色
                ds.setUnderlineText(true);//设置下划线
            }

            @Override
            public void onClick(View widget) {
                // The URL is App.webUrl, then /medicine_storage/info/, the storage id, a slash and
                // the is_decoction code; for example, storage 12 with code 2 ends in
                // /medicine_storage/info/12/2.
                Intent intent = new Intent(context, OnlyWebviewActivity.class);
                String chineseType = data.getIs_decoction();
                intent.putExtra("weburl", App.webUrl + "/medicine_storage/info/" + data.getStorage_id() + "/" + chineseType);
                intent.putExtra("title", "药库介绍");
                intent.putExtra("from", "STORAGE");
                context.startActivity(intent);
            }
        }, 0, medicineTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        //包装材料
        if (!TextUtils.isEmpty(data.getPacking_type())) {
            packLayout.setVisibility(View.VISIBLE);
            packType.setText(data.getPacking_type());
        } else {
            packLayout.setVisibility(View.GONE);
        }
        tvInfo.setText(spannableString);

        //设置spannableString完毕后让该控件成为链接形式
        tvInfo.setMovementMethod(LinkMovementMethod.getInstance());
        // The herb content is passed unchanged to the MyMedicine view.
        mMedicine.setData(data.getContent());
        // The dose count is the amount followed by 帖; for example, 7 gives 7帖.
        tvCount.setText(data.getAmount() + "帖");

        // A missing doctor's note shows 无, so the field is never blank.
        if (!TextUtils.isEmpty(data.getNotes_doctor())) {
            remark.setText(data.getNotes_doctor());
        } else {
            remark.setText("无");
        }

        // These hold the pieces of the usage text: one is the preparation or pill form, two is
        // internal or external use, three is the advice plus the days taken, and four is the
        // specification for code 5.
        String one = "";
        String two = "";
        String three = "";
        String four = "";
        // An empty or null advice becomes "无".
        if (TextUtils.isEmpty(data.getDoc_advice())) {
            three = "无";
        } else {
            three = data.getDoc_advice();
        }

        // type_id 3 replaces the whole usage text. The label becomes 包装方式: and tvAdvice shows only
        // the packing mode for codes 31, 32 or 33, or nothing for any other code, so the advice in
        // three is not shown.
        if ("3".equals(data.getType_id())) {
        //设置膏方的包装方式：
            advice_type.setText("包装方式:");
            if ("31".equals(data.getIs_decoction())) {
                one = "流浸膏小包装";
            } else if ("32".equals(data.getIs_decoction())) {
                one = "干切片小包装";
            } else if ("33".equals(data.getIs_decoction())) {
                one = "膏体罐装";
            }
            categoryName = "膏方";
            tvAdvice.setText(one);
        } else {


            //判断 成药类型 : 大蜜丸、颗粒剂、浓缩丸、粉剂、中药饮片
            if ("0".equals(data.getIs_decoction())) { //中药饮片
                one = "不代煎";
                categoryName = "中药饮片";
            } else if ("1".equals(data.getIs_decoction())) {
                one = "代煎";
                categoryName = "中药饮片";
            } else if ("2".equals(data.getIs_decoction())) {//浓缩丸
                // Any pill type other than WATER, including null, counts as 蜜丸.
                if ("WATER".equals(data.getPill_type())) {
                    one = "水丸";
                } else {
                    one = "蜜丸";
                }
                categoryName = "浓缩丸";

                // The days are appended to the advice; for example, advice 饭后 with 7 days gives
                // 饭后,服用天数7天.
                if (!TextUtils.isEmpty(data.getTake_days())) {
                    three += ",服用天数" + data.getTake_days() + "天";
                }

            } else if ("3".equals(data.getIs_decoction())) { //颗粒剂
                one = "";
                categoryName = "颗粒剂";
            }

//            是否代煎。。。中药饮片
//            水丸 蜜丸 规格 。。浓缩丸
//            内服 外用 。。。颗粒剂  等 其他剂
            if ("0".equals(data.getIs_decoction()) || "1".equals(data.getIs_decoction()) || "3".equals(data.getIs_decoction())) {
                if ("EXTERNAL_USE".equals(data.getUsage_mode())) {
                    two = "外用。";
                } else {
                    two = "内服。";
                }
            } else if ("4".equals(data.getIs_decoction())) { //粉剂
                if ("EXTERNAL_USE".equals(data.getUsage_mode())) {
                    two = "外用。";
                } else {
                    two = "内服。";
                }
            }

            // The full stop is added only to a non-empty form, so a 颗粒剂 with no form does not
            // start with a stray 。.
            if (!TextUtils.isEmpty(one)) {
                one += "。";
            }

            // For code 4, a non-empty usage type replaces both the form and the use statement.
            if ("4".equals(data.getIs_decoction())) {
                if (!TextUtils.isEmpty(data.getUsage_type())) {
                    one = data.getUsage_type() + "。";
                    two = "";
                }
            }

            if ("5".equals(data.getIs_decoction())) { //大蜜丸规格
                if (!TextUtils.isEmpty(data.getSpecification())) {
                    four = "规格" + data.getSpecification() + "。";
                }
            }

        //用药方法
            if ("EXTERNAL_USE".equals(data.getUsage_mode())) {
                tvAdvice.setText(four + one + two + data.getUsage_brief() + "\n" + three);
            } else {
                tvAdvice.setText(four + one + two + three + "。\n" + data.getUsage_time());
            }
        }
        tvOrderType.setText(categoryName);


        // External use shows only the others text, or 无, and ignores the taboo.
        if ("EXTERNAL_USE".equals(data.getUsage_mode())) {
            if (TextUtils.isEmpty(data.getOthers())) {
                tvOther.setText("无");
            } else {
                tvOther.setText(data.getOthers());
            }
        } else {
            // If both texts are empty, or others is empty and taboo is exactly 无, the result is 无.
            if (TextUtils.isEmpty(data.getOthers()) && "无".equals(data.getTaboo())) {
                tvOther.setText("无");
            } else if (TextUtils.isEmpty(data.getOthers()) && TextUtils.isEmpty(data.getTaboo())) {
                tvOther.setText("无");
            } else {
                // Otherwise others and taboo are joined with 。, dropping a taboo that is empty or
                // 无; for example, others 忌辛辣 with taboo 孕妇慎用 gives 忌辛辣。孕妇慎用.
                String four3 = "";
                if (!TextUtils.isEmpty(data.getOthers())) {
                    four3 = data.getOthers();
                }

                if (!"EXTERNAL_USE".equals(data.getUsage_mode())) {
                    if (!TextUtils.isEmpty(data.getTaboo()) && !"无".equals(data.getTaboo())) {
                        if (TextUtils.isEmpty(four3)) {
                            four3 = data.getTaboo();
                        } else {
                            four3 = four3 + "。" + data.getTaboo();
                        }
                    }
                }
                tvOther.setText(four3);
            }
        }

        // The signature is the nickname read from DoctorPrefs through the activity context.
        tvName.setText(DoctorPrefs.getNickname(context));
    }

    /**
     * Does nothing, because all content comes from data in setupView.
     */
    @Override
    protected void loadData() {

    }
}
