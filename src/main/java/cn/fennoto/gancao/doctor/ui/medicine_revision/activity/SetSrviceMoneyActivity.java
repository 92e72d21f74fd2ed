/*
 * Lets the doctor pick a treatment service fee from a list carried in a SetServiceMoneyData extra
 * and returns the choice to the caller. Picking a value shows it and resends the prescription
 * through searchMedicines with the new fee; the reply refreshes the discount hint. It also posts
 * the fee through SubmitPresenterImpl. Both the toolbar back icon and the back key finish with
 * result code 2, the fee text, an optional "day" and a Keys.feeNull marker when the fee is
 * unchanged. initPresenter must fill serviceData before initViews reads it.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.BillPresenter;
import cn.fennoto.gancao.doctor.presenter.PrescriptionPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.PrescriptionPresenterImpl;
import cn.fennoto.gancao.doctor.presenter.impl.SubmitPresenterImpl;
import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.entity.HerbsAlert;
import cn.fennoto.gancao.doctor.models.entity.Prescriptions;
import cn.fennoto.gancao.doctor.models.entity.SetServiceMoneyData;
import cn.fennoto.gancao.doctor.models.prefs.RecipeCache;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.TextHelper;
import cn.fennoto.gancao.doctor.utils.ToastUtils;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;

import com.bigkoo.pickerview.view.OptionsPickerView;

public class SetSrviceMoneyActivity extends SwipeBackActivity implements View.OnClickListener, DataView
{

    private LinearLayout moneyLayout;
    private TextView moneyText;
    private TextView setUpText;
    private RelativeLayout setUpLayout;

    /**
     * A new picker is built on every showFeePicker call. The finish and cancel buttons in its
     * layout read this field when tapped, after build has assigned it.
     */
    private OptionsPickerView feePicker;
    /**
     * The wheel's starting row, worked out again on every showFeePicker call.
     */
    private int selectedIndex;

    private BillPresenter billPresenter;
    private SetServiceMoneyData serviceData;
    /**
     * Holds the fee as received and is compared with the shown text on exit; it stays null when
     * the received fee is empty, so Keys.feeNull is then never added.
     */
    private String originalFee;

    private PrescriptionPresenter prescriptionPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_service_money);
        // Builds the same result as onBackPressed, so both ways out give the caller identical
        // data.
        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, "治疗服务费设置", R.mipmap.back, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent data = new Intent();

                if (!TextUtils.isEmpty(serviceData.getDay()))
                {
                    data.putExtra("day", serviceData.getDay());
                }

                // If the shown fee still equals the received one (for example "30" kept as "30"),
                // Keys.feeNull is "1"; a changed fee leaves it out. The fee text itself is always
                // sent.
                if (moneyText.getText().toString().equals(originalFee))
                {
                    data.putExtra(Keys.feeNull, "1");
                    Log.e("服务费111", "服务费是多少最终版=888888888");
                }

                data.putExtra(Keys.fee, moneyText.getText().toString());

                setResult(2, data);
                SetSrviceMoneyActivity.this.finish();
            }
        });
        // The order matters because initViews reads serviceData, which initPresenter sets.
        initPresenter();
        initViews();
    }

    @Override
    public void setData(Object data)
    {
        onPrescriptionLoaded((Prescriptions) data);
    }

    private void initPresenter()
    {

        prescriptionPresenter = new PrescriptionPresenterImpl(this);

        // The fee list, the current fee, the prescription fields and the discount figures all come
        // from this one serialized object.
        serviceData = (SetServiceMoneyData) getIntent().getSerializableExtra(Keys.data);
    }

    protected void initViews()
    {
        moneyLayout = (LinearLayout) findViewById(R.id.llSetMoney);
        moneyText = (TextView) findViewById(R.id.tvSetMoney);
        setUpText = (TextView) findViewById(R.id.tvSetUp);
        setUpLayout = (RelativeLayout) findViewById(R.id.rl_setUp);

        // With an empty fee, the text view keeps its layout text and originalFee stays null.
        if (!TextUtils.isEmpty(serviceData.getFee()))
        {
            originalFee = serviceData.getFee();
            moneyText.setText(originalFee);
        }

        // Defult minus Check picks the hint. Values 50 and 30 give a saving of 20, shown twice; a
        // negative difference shows the not-listed message; equal values hide the hint.
        // Non-integer strings throw NumberFormatException.
        if (serviceData != null && !TextUtils.isEmpty(serviceData.getCheck()) && !TextUtils.isEmpty(serviceData.getDefult()))
        {
            if (Integer.parseInt(serviceData.getDefult()) - Integer.parseInt(serviceData.getCheck()) > 0)
            {
                int saving = Integer.parseInt(serviceData.getDefult()) - Integer.parseInt(serviceData.getCheck());
                // Html.fromHtml renders the font tags, so only the two amounts turn red.
                String text = "您的治疗服务费已减少<font color=\'#FF0000\'>" + saving + "</font>元，" + "帮患者优惠<font color=\'#FF0000\'>" + saving + "</font>元";
                setUpText.setText(Html.fromHtml(text));
                setUpLayout.setVisibility(View.VISIBLE);
            } else if (Integer.parseInt(serviceData.getDefult()) - Integer.parseInt(serviceData.getCheck()) < 0)
            {
                setUpText.setText("治疗服务费不在价格明细中列出");
                setUpLayout.setVisibility(View.VISIBLE);
            } else
            {
                setUpLayout.setVisibility(View.GONE);
            }
        }

        bindListeners();
    }

    private void bindListeners()
    {
        moneyLayout.setOnClickListener(this);
        // onClick acts only on R.id.llSetMoney, so clicks whose view is moneyText fall through the
        // switch.
        moneyText.setOnClickListener(this);
    }


    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {

            case R.id.llSetMoney:
                showFeePicker();
                break;
        }
    }


    private void showFeePicker()
    {
        // No picker is shown when there is no fee list.
        if (serviceData == null || serviceData.getFee_list().size() == 0)
        {
            return;
        }
        // Two passes choose the starting row: the first matches the received fee, the second the
        // shown text and overrides it. Within a pass the last match wins. With received "20",
        // shown "40" and the list ["20","40","60"], the result is 1. If the shown text matches
        // nothing, the first pass's index remains.
        if (!TextUtils.isEmpty(serviceData.getFee()))
        {
            for (int i = 0; i < serviceData.getFee_list().size(); i++)
            {
                if (serviceData.getFee().equals(serviceData.getFee_list().get(i)))
                {
                    selectedIndex = i;
                }
            }
        } else
        {
            selectedIndex = 0;
        }

        String feeText = moneyText.getText().toString();
        if (!TextUtils.isEmpty(feeText))
        {
            for (int i = 0; i < serviceData.getFee_list().size(); i++)
            {
                if (feeText.equals(serviceData.getFee_list().get(i)))
                {
                    selectedIndex = i;
                }
            }
        } else
        {
            selectedIndex = 0;
        }

        // Only the first wheel level is used, because setPicker below gets a single list.
        feePicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new com.bigkoo.pickerview.listener.OnOptionsSelectListener()
        {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v)
            {
                //返回的分别是三个级别的选中位置
                String level = serviceData.getFee_list().get(options1);
                moneyText.setText(level);
                //调用方法保存、更新
                submitPrescription(level);
                submitFee(level);
            }
        }).setLayoutRes(R.layout.picker_item_title, new com.bigkoo.pickerview.listener.CustomListener()
        {
            @Override
            public void customLayout(View v)
            {
                final TextView tv_finish = (TextView) v.findViewById(R.id.tv_finish);
                final TextView tvCancel = (TextView) v.findViewById(R.id.iv_cancel);
                tv_finish.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // returnData fires onOptionsSelect with the current row before the dialog
                        // closes. Cancel only dismisses and leaves the fee as it was.
                        feePicker.returnData();
                        feePicker.dismiss();
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        feePicker.dismiss();
                    }
                });
            }
        }).setLineSpacingMultiplier(2.0F)
                .setContentTextSize(20)
                .setDividerColor(0xFFCCCCCC)
                .setSelectOptions(selectedIndex)
                .setBgColor(getResources().getColor(R.color.patient_bg))
                .setTextColorCenter(getResources().getColor(R.color.keyboard_black))
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setBackgroundId(getResources().getColor(R.color.bg_powder))
                .setOptionsSelectChangeListener(new com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener()
                {
                    @Override
                    public void onOptionsSelectChanged(int options1, int option2, int options3)
                    {
                        //返回的分别是三个级别的选中位置

                    }
                }).build();
        // The wheel starts at selectedIndex, which was set on the builder above.
        feePicker.setPicker(serviceData.getFee_list());
        feePicker.show();
    }


    /**
     * Each call makes a new SubmitPresenterImpl with an inline DataView. Loading, errors and token
     * errors are ignored, and a reply is only logged through its message.
     */
    private void submitFee(String moneyText)
    {
        billPresenter = new SubmitPresenterImpl(new DataView()
        {

            @Override
            public void tokenError(Base base)
            {

            }

            @Override
            public void showLoading()
            {

            }

            @Override
            public void hideLoading()
            {

            }

            @Override
            public void showError(String msg)
            {

            }

            @Override
            public void setData(Object data)
            {
                logMessage((Base) data);
            }

            public void logMessage(Base data)
            {
                Log.e("sdaada", data.getMsg());

            }

            @Override
            public void isUpdate(Base data)
            {

            }
        });
        // Sends the picked fee together with the patient's phone and uid from serviceData.
        billPresenter.submitForm(moneyText, serviceData.getPhone(), serviceData.getUid());
    }

    /**
     * super.onBackPressed is not called; the activity sets the same result as the toolbar icon and
     * finishes itself.
     */
    @Override
    public void onBackPressed()
    {
        Intent data = new Intent();

        if (!TextUtils.isEmpty(serviceData.getDay()))
        {
            data.putExtra("day", serviceData.getDay());
        }

        if (moneyText.getText().toString().equals(originalFee))
        {
            data.putExtra(Keys.feeNull, "1");
        }

        data.putExtra(Keys.fee, moneyText.getText().toString());

        setResult(2, data);
        SetSrviceMoneyActivity.this.finish();    }

    /**
     * tuil carries RecipeCache's pack value only for the pill types O_TEA, E_SACHET and E_FEET;
     * any other type sends an empty string. The log lines do not affect the request.
     */
    public void submitPrescription(String moneyText)
    {
        String tuil = "";
        if ("O_TEA".equals(RecipeCache.getPillType(this)))
        {
            tuil = RecipeCache.getPack(this);
            Log.e("服务费111333", "服务费是多少最终版1=" + RecipeCache.getAdvicePowder(this) + "==pack" + tuil + "=mode=" + RecipeCache.getUsageMode(this) + "=type=" + RecipeCache.getUsageType(this) + "==pitt_type==" + RecipeCache.getPillType(this));
        } else if ("E_SACHET".equals(RecipeCache.getPillType(this)))
        {
            tuil = RecipeCache.getPack(this);
            Log.e("服务费111333", "服务费是多少最终版2=" + RecipeCache.getAdvicePowder(this) + "==pack" + tuil);
        } else if ("E_FEET".equals(RecipeCache.getPillType(this)))
        {
            Log.e("服务费111333", "服务费是多少最终版3=" + RecipeCache.getAdvicePowder(this) + "==pack");
            tuil = RecipeCache.getPack(this);
        } else
        {
            Log.e("服务费111333", "服务费是多少最终版4=" + RecipeCache.getAdvicePowder(this) + "==pack");
        }

        // Resends every prescription field held in serviceData with only the service fee replaced
        // by the picked value. The "0" and null arguments are fixed. Replies come through the
        // AlertListener, not setData.
        prescriptionPresenter.searchMedicines(serviceData.getPhone(), serviceData.getUid(), serviceData.getContent(), serviceData.getCount(), serviceData.getType_id(), serviceData.getRegistration_fee(), serviceData.getIs_decoction_list(), serviceData.getOthers(), serviceData.getThisMoneyDoctor(),
                serviceData.getPillType(), serviceData.getDoc_advice(), serviceData.getStorage_id(), serviceData.getOperation(), serviceData.getCouponId(), "0", null, moneyText, tuil, serviceData.getMode(), serviceData.getUsage_type(), new PrescriptionPresenterImpl.AlertListener()
                {
                    @Override
                    public void onAlertSuccess(HerbsAlert alert)
                    {

                        //有服务费数据时更新提示
                        if (alert.getData().getService_fee_data() != null)
                        {
                            try
                            {
                                if (alert.getData().getService_fee_data().getService_fee_default() - Integer.parseInt(alert.getData().getService_fee_data().getService_fee_checked()) > 0)
                                {
                                    String saving = TextHelper.formatAmount(String.valueOf(alert.getData().getService_fee_data().getService_fee_default() - Integer.parseInt(alert.getData().getService_fee_data().getService_fee_checked())));
                                    String text = "您的治疗服务费已减少<font color=\'#FF0000\'>" + saving + "</font>元，" + "帮患者优惠<font color=\'#FF0000\'>" + saving + "</font>元";
                                    setUpLayout.setVisibility(View.VISIBLE);
                                    setUpText.setText(Html.fromHtml(text));
                                } else if (alert.getData().getService_fee_data().getService_fee_default() - Integer.parseInt(alert.getData().getService_fee_data().getService_fee_checked()) < 0)
                                {
                                    setUpLayout.setVisibility(View.VISIBLE);
                                    setUpText.setText("治疗服务费不在价格明细中列出");
                                } else
                                {
                                    setUpLayout.setVisibility(View.GONE);
                                }
                            } catch (Exception e)
                            {
                                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                            }

                        }

                    }

                    @Override
                    public void onAlertWarning(HerbsAlert alert, String message)
                    {
                        // A warning reply updates the hint exactly as a success does; the warning
                        // message is not shown.
                        if (alert.getData().getService_fee_data() != null)
                        {
                            try
                            {
                                if (alert.getData().getService_fee_data().getService_fee_default() - Integer.parseInt(alert.getData().getService_fee_data().getService_fee_checked()) > 0)
                                {
                                    String saving = TextHelper.formatAmount(String.valueOf(alert.getData().getService_fee_data().getService_fee_default() - Integer.parseInt(alert.getData().getService_fee_data().getService_fee_checked())));
                                    String text = "您的治疗服务费已减少<font color=\'#FF0000\'>" + saving + "</font>元，" + "帮患者优惠<font color=\'#FF0000\'>" + saving + "</font>元";
                                    setUpLayout.setVisibility(View.VISIBLE);
                                    setUpText.setText(Html.fromHtml(text));
                                } else if (alert.getData().getService_fee_data().getService_fee_default() - Integer.parseInt(alert.getData().getService_fee_data().getService_fee_checked()) < 0)
                                {
                                    setUpLayout.setVisibility(View.VISIBLE);
                                    setUpText.setText("治疗服务费不在价格明细中列出");
                                } else
                                {
                                    setUpLayout.setVisibility(View.GONE);
                                }
                            } catch (Exception e)
                            {
                                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                            }

                        }

                    }

                    @Override
                    public void onAlertFailure(HerbsAlert alert, String message)
                    {
                        // A failure hides the hint and shows the message as a toast, with 2000
                        // passed as the duration.
                        setUpLayout.setVisibility(View.GONE);
                        try
                        {
                            ToastUtils.showToast(SetSrviceMoneyActivity.this, message, 2000);
                            if (alert.getStatus() == -4)
                            {
                                alert.getData();
                            }
                        } catch (Exception e)
                        {
                            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                        }

                    }
                });

    }

    public void onPrescriptionLoaded(Prescriptions prescription)
    {

    }
}
