/*
 * Bottom dialog that asks the user to confirm gelatin-type medicine, with a fixed title, an
 * optional excess text and cancel, edit and submit controls. Callers create it with newInstance,
 * chain setters for the text and listener, then call show(). bindView binds the views, wires the
 * clicks and fills the texts. Edit and submit each report an event through App, close the dialog
 * and notify the listener, while cancel only closes it. Height, dim amount and the outside-cancel
 * flag go through the saved-state bundle.
 */
package cn.fennoto.gancao.doctor.ui.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.Prescription;
import cn.fennoto.gancao.doctor.ui.medicine_revision.BottomDialogFragment2;
import cn.fennoto.gancao.doctor.utils.TextHelper;

import java.util.List;

public class GelatinFragment extends BottomDialogFragment2 implements View.OnClickListener {

    private static final  String KEY_BOTTOM_HEIGHT = "bottom_height";
    private static final  String KEY_BOTTOM_DIM = "bottom_dim";
    private static final  String KEY_BOTTOM_CANCEL_OUTSIDE = "bottom_cancle_outside";


    @Bind(R.id.tvExcess)
    TextView tvExcess;
    @Bind(R.id.btnEdit)
    Button btnEdit;
    @Bind(R.id.btnSubmit)
    Button btnSubmit;
    @Bind(R.id.tvTittle)
    TextView tvTittle;
    @Bind(R.id.rlCancle)
    RelativeLayout rlCancle;
    @Bind(R.id.llExcess)
    RelativeLayout llExcess;
    public ActionListener listener;

    private FragmentManager fragmentManager;
    /**
     * These initializers use super calls to take the base class defaults; the overriding
     * getBottomHeight would return this field, still 0, during initialization.
     */
    private int bottomHeight = super.getBottomHeight();//弹出dialog的高度
    private float bottomDim = super.getDimAmount();//dialog背景的透明度
    private boolean cancelOutside = super.isCancelOutside();//dialog以外的区域能否点击
    private String excessText;


    public static GelatinFragment newInstance(FragmentManager fragmentManager) {
        GelatinFragment fragment = new GelatinFragment();
        fragment.setFragmentManager(fragmentManager);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh fragment has no saved state, so it keeps its initializer or setter values.
        if(savedInstanceState!=null){
            bottomHeight = savedInstanceState.getInt(KEY_BOTTOM_HEIGHT);
            bottomDim = savedInstanceState.getFloat(KEY_BOTTOM_DIM);
            cancelOutside = savedInstanceState.getBoolean(KEY_BOTTOM_CANCEL_OUTSIDE);
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.dialog_gelatin;
    }

    @Override
    public void bindView(View view) {
        // Binding must come first, since both helpers below dereference the bound fields.
        ButterKnife.bind(this, view);
        setClickListeners();
        initTexts();
    }

    private void setClickListeners() {
        rlCancle.setOnClickListener(this);
        btnEdit.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    private void initTexts() {
        tvTittle.setText("胶类用药确认");
        // excessText is read only here, so setExcessText must be called before binding; null or
        // empty text hides the whole row with GONE, so it takes no space.
        if (!TextUtils.isEmpty(excessText)) {
            tvExcess.setText(excessText);
        } else {
            llExcess.setVisibility(View.GONE);
        }
    }

    private String joinMaxAmounts(List<Prescription> amounts) {
        String result = "";
        if (amounts != null && amounts.size() > 0) {
            for (int i = 0; i < amounts.size(); i++) {
                // Each entry adds T, two spaces, the formatted Amount_max, U and four spaces, so
                // two entries give "T1  m1U1    T2  m2U2    " with the trailing spaces kept.
                result = result + amounts.get(i).getT() + "  " + TextHelper.formatTwoDecimalsPlain(amounts.get(i).getAmount_max()) + amounts.get(i).getU() + "    ";
            }
        }
        return result;
    }

    private String joinAmounts(List<Prescription> amounts) {
        String result = "";
        if (amounts != null && amounts.size() > 0) {
            for (int i = 0; i < amounts.size(); i++) {
                // Same layout as joinMaxAmounts but uses K; null or empty input yields an empty
                // string.
                result = result + amounts.get(i).getT() + "  " + TextHelper.formatTwoDecimalsPlain(amounts.get(i).getK()) + amounts.get(i).getU() + "    ";
            }
        }
        return result;
    }

    //当Activity由于内存不足等情况被回收的时候，系统就可以帮我们保存弹窗的参数配置
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(KEY_BOTTOM_HEIGHT,bottomHeight);
        outState.putFloat(KEY_BOTTOM_DIM,bottomDim);
        outState.putBoolean(KEY_BOTTOM_CANCEL_OUTSIDE,cancelOutside);
        super.onSaveInstanceState(outState);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlCancle:
                dismissDialog();
                break;
            case R.id.btnEdit:
                // Edit and submit send the same code to App and are told apart only by the second
                // argument.
                App.getInstance().sendCodeAndAttrs("027", "1");
                dismissDialog();
                // The listener is optional and runs after dismissDialog has been called.
                if (listener != null) {
                    listener.onEdit();
                }
                break;
            case R.id.btnSubmit:
                App.getInstance().sendCodeAndAttrs("027", "0");
                dismissDialog();
                if (listener != null) {
                    listener.onSubmit();
                }
                break;
        }
    }

    @Override
    public int getBottomHeight() {
        return bottomHeight;
    }

    public BottomDialogFragment2 show() {
        // Requires a manager from newInstance or setFragmentManager; it returns the base type, so
        // GelatinFragment setters cannot be chained after it.
        show(fragmentManager);
        return this;
    }

    public GelatinFragment setListener(ActionListener listener) {
        this.listener = listener;
        return this;
    }

    public GelatinFragment setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    /**
     * Sets the value getBottomHeight reports; a restore in onCreate replaces it.
     */
    public GelatinFragment setBottomHeight(int bottomHeight) {
        this.bottomHeight = bottomHeight;
        return this;
    }

    public GelatinFragment setExcessText(String excessText){
        this.excessText=excessText;
        return this;
    }

    public interface ActionListener {
        void onSubmit();

        void onEdit();
    }

}
