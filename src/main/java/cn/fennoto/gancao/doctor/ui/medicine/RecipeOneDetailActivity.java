/*
 * Shows one prescription record read from the launching Intent: the parcelable record under
 * "extra_data" plus the strings "usage_types" and "specification". onCreate inflates the layout,
 * binds the views, sets a toolbar whose icon calls onBackPressed, then calls bindRecipe, which
 * fills the views once. Most of the logic turns the record's type_id, is_decoction, pill_type and
 * usage_mode codes into the order-type label and the decoction text, and merges the others and
 * taboo fields into the advice text.
 */
package cn.fennoto.gancao.doctor.ui.medicine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.TMHistory;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.utils.DateUtil;
import cn.fennoto.gancao.doctor.utils.TextHelper;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;

/**
 * 处方中心 - 处方详情
 */

public class RecipeOneDetailActivity extends SwipeBackActivity {

    /**
     * Record being displayed; when the extra is absent, bindRecipe leaves every view at its layout
     * default.
     */
    private TMHistory.Data recipeData;
    @Bind(R.id.tvOrderId)
    TextView       tvOrderId;
    @Bind(R.id.tvTime)
    TextView       tvTime;
    @Bind(R.id.tvPatientName)
    TextView       tvPatientName;
    @Bind(R.id.tvSymptoms)
    TextView       tvSymptoms;
    @Bind(R.id.tvSuggestion)
    TextView       tvSuggestion;
    @Bind(R.id.tvOrderType)
    TextView       tvOrderType;
    @Bind(R.id.tvDoctorsAdvice)
    TextView       tvDoctorsAdvice;
    @Bind(R.id.tvDecoctMethod)
    TextView       tvDecoctMethod;
    @Bind(R.id.llDecoctMethod)
    LinearLayout   llDecoctMethod;
    @Bind(R.id.tvDoctorsName)
    TextView       tvDoctorsName;
    /**
     * Extras used only in the decoction text: usageTypes for is_decoction "4", specification for
     * "5".
     */
    private String usageTypes;
    private String specification;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipe_one_detail);
        // Binding must follow setContentView, because the generated binder looks the views up in
        // the inflated layout.
        ButterKnife.bind(this);
        ToolbarHelper.getInstance().initToolbar(this, "", R.mipmap.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        bindRecipe();
    }

    protected void bindRecipe() {
        recipeData = getIntent().getParcelableExtra("extra_data");
        usageTypes = getIntent().getStringExtra("usage_types");
        specification = getIntent().getStringExtra("specification");
        if (recipeData != null) {
            tvDoctorsName.setText(recipeData.getDoctor_nickname());
            tvOrderType.setText(recipeData.getOrdertype());
            tvOrderId.setText(recipeData.getPay_orderid());
            // Timeline is in seconds and DateUtil takes milliseconds, so "1500000000" becomes
            // 1500000000000 before formatting.
            long timeline = Long.parseLong(recipeData.getTimeline()) * 1000;
            tvTime.setText(DateUtil.formatDate("yyyy-MM-dd HH:mm", timeline));
            // Only the code "1" gives the male label; any other value, including null, shows
            // female.
            String gender = "1".equals(recipeData.getPatient_gender()) ? getString(R.string.male) : getString(R.string.female);
            tvPatientName.setText(recipeData.getPatient_name() + "    " + gender + "    " + TextHelper.formatAgeText(recipeData.getPatient_age()));

            if (!TextUtils.isEmpty(recipeData.getDescribe())) {
                tvSymptoms.setText(recipeData.getDescribe());
            }
            if (!TextUtils.isEmpty(recipeData.getResult())) {
                tvSuggestion.setText(recipeData.getResult());
            }
            // temp collects the processing label, type the order-type label, and doctorAdvice the
            // doc_advice text, which ends up inside the decoction line rather than in
            // tvDoctorsAdvice.
            String temp = "";
            String type = "";
            String doctorAdvice = "";
            // An empty or null advice becomes "无".
            if (TextUtils.isEmpty(recipeData.getDoc_advice())) {
                doctorAdvice = "无";
            } else {
                doctorAdvice = recipeData.getDoc_advice();
            }
            // For type_id "3" the decoction line is only the label for is_decoction 31, 32 or 33
            // (empty otherwise), with no advice or usage text added.
            if ("3".equals(recipeData.getType_id())) {
                if ("31".equals(recipeData.getIs_decoction())) {
                    temp = "流浸膏小包装";
                } else if ("32".equals(recipeData.getIs_decoction())) {
                    temp = "干切片小包装";
                } else if ("33".equals(recipeData.getIs_decoction())) {
                    temp = "膏体罐装";
                }
                type = "膏方";
                tvDecoctMethod.setText(temp);
            } else {
                if ("0".equals(recipeData.getIs_decoction())) {
                    temp = "不代煎";
                    type = "中药饮片";
                } else if ("1".equals(recipeData.getIs_decoction())) {
                    temp = "代煎";
                    type = "中药饮片";
                } else if ("2".equals(recipeData.getIs_decoction())) {
                    if ("WATER".equals(recipeData.getPill_type())) {
                        temp = "水丸";
                    } else {
                        temp = "蜜丸";
                    }
                    type = "浓缩丸";

                    // Only the is_decoction "2" branch appends the take-days phrase to the advice,
                    // e.g. advice "无" and 7 days gives "无,服用天数7天".
                    if (!TextUtils.isEmpty(recipeData.getTake_days())) {
                        doctorAdvice = doctorAdvice + "," + "服用天数" + recipeData.getTake_days() + "天";
                    }

                } else if ("3".equals(recipeData.getIs_decoction())) {
                    temp = "";
                    type = "颗粒剂";
                }
                String sTemp = "";
                String sEXTERNAL = "";
                String sa = "";
                // The internal/external prefix is added only for is_decoction 0, 1 and 3; the
                // other codes leave sEXTERNAL empty.
                if ("0".equals(recipeData.getIs_decoction()) || "1".equals(recipeData.getIs_decoction()) || "3".equals(recipeData.getIs_decoction())) {
                    if ("EXTERNAL_USE".equals(recipeData.getUsage_mode())) {
                        sEXTERNAL = "外用。";
                    } else {
                        sEXTERNAL = "内服。";
                    }
                }
                if (!TextUtils.isEmpty(temp)) {
                    temp = temp + "。";
                }
                if ("4".equals(recipeData.getIs_decoction())) {
                    if (!TextUtils.isEmpty(usageTypes)) {
                        sTemp = usageTypes + "。";
                    }
                }
                if ("5".equals(recipeData.getIs_decoction())) {
                    if (!TextUtils.isEmpty(specification)) {
                        sa = specification + "。";
                    }
                }
                // Parts join in the order specification, usage types, label, prefix. For example
                // is_decoction "1", internal use and empty doc_advice give "代煎。内服。无。\n" followed
                // by usage_time; external use puts usage_brief before the advice instead.
                if ("EXTERNAL_USE".equals(recipeData.getUsage_mode())) {
                    tvDecoctMethod.setText(sa + sTemp + temp + sEXTERNAL + recipeData.getUsage_brief() + "\n" + doctorAdvice);
                } else {
                    tvDecoctMethod.setText(sa + sTemp + temp + sEXTERNAL + doctorAdvice + "。\n" + recipeData.getUsage_time());
                }
            }
            // An empty type keeps the ordertype already set above; type_id "18" then overrides
            // both and hides the whole decoction row.
            if (type.equals("")) {
                tvOrderType.setText(recipeData.getOrdertype());
            } else {
                tvOrderType.setText(type);
            }
            if("18".equals(recipeData.getType_id())){
                tvOrderType.setText("中成药");
                llDecoctMethod.setVisibility(View.GONE);
            }


            String advice = "";
            // For non-external use the advice is others and taboo joined with "。", skipping a
            // taboo that is empty or "无": others "A", taboo "B" gives "A。B"; others empty, taboo
            // "B" gives "B". With no others and a taboo that is empty or "无", it shows "无".
            if (!"EXTERNAL_USE".equals(recipeData.getUsage_mode())) {
                if (TextUtils.isEmpty(recipeData.getOthers())&&"无".equals(recipeData.getTaboo())) {
                    tvDoctorsAdvice.setText("无");
                } else if (TextUtils.isEmpty(recipeData.getOthers())&&TextUtils.isEmpty(recipeData.getTaboo())) {
                    tvDoctorsAdvice.setText("无");
                }else {
                    if (!TextUtils.isEmpty(recipeData.getOthers())) {
                        advice = recipeData.getOthers();
                    }
                    if (!"EXTERNAL_USE".equals(recipeData.getUsage_mode())) {
                        if (!TextUtils.isEmpty(recipeData.getTaboo())&&!"无".equals(recipeData.getTaboo())) {
                            if (TextUtils.isEmpty(advice)) {
                                advice = recipeData.getTaboo();
                            } else {
                                advice = advice + "。" + recipeData.getTaboo();
                            }
                        }
                    }

                    tvDoctorsAdvice.setText(advice);
                }
            } else {
                // External use ignores taboo and shows others, or "无" when others is empty.
                if (TextUtils.isEmpty(recipeData.getOthers())) {
                    tvDoctorsAdvice.setText("无");
                } else {
                    tvDoctorsAdvice.setText(recipeData.getOthers());
                }
            }

        }
    }

}
