/*
 * Shows a bottom dialog that lists three groups of prescription entries and lets the user submit,
 * edit or cancel. Callers chain newInstance, setData, setListener and then show. When bindView
 * receives the dialog's view, it binds the @Bind fields, looks up the remaining views by id and
 * fills in the text. Each group becomes one line of text, and a group whose text is empty is
 * hidden. The bottom height, dim and cancel-outside values are kept in fields and carried across
 * instance state.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.Prescription;
import cn.fennoto.gancao.doctor.ui.medicine_revision.BottomDialogFragment2;
import cn.fennoto.gancao.doctor.utils.TextHelper;

import java.util.List;

public class ExcessAndRestrictFragment extends BottomDialogFragment2 implements View.OnClickListener {
    /**
     * These are the Bundle keys under which onSaveInstanceState stores the three bottom settings
     * and onCreate reads them back.
     */
    private static final String KEY_BOTTOM_HEIGHT = "bottom_height";
    private static final String KEY_BOTTOM_DIM = "bottom_dim";
    private static final String KEY_BOTTOM_CANCEL_OUTSIDE = "bottom_cancle_outside";

    private int bottomHeight;
    private float bottomDim;
    private boolean bottomCancelOutside;

    private FragmentManager fragmentManager;

    /**
     * Stores the manager that the no-argument show() uses, so this instance can be shown without
     * passing a manager again.
     */
    public static ExcessAndRestrictFragment newInstance(FragmentManager fragmentManager) {
        ExcessAndRestrictFragment f = new ExcessAndRestrictFragment();
        f.setFragmentManager(fragmentManager);
        return f;
    }

    public ExcessAndRestrictFragment() {
        // The super. prefix calls the base implementations. The overridden getBottomHeight would
        // return this class's own field, which is still 0 during construction.
        this.bottomHeight = super.getBottomHeight();
        this.bottomDim = super.getDimAmount();
        this.bottomCancelOutside = super.isCancelOutside();
    }

    /**
     * ExcessAndRestrictFragment$$ViewBinder assigns these fields directly during ButterKnife.bind,
     * so they cannot be private.
     */
    @Bind(R.id.tvExcess)
    TextView tvExcess;

    @Bind(R.id.tvRestrict)
    TextView tvRestrict;

    @Bind(R.id.btnEdit)
    Button btnEdit;

    @Bind(R.id.btnSubmit)
    Button btnSubmit;

    @Bind(R.id.tvTittle)
    TextView tvTittle;

    @Bind(R.id.rlCancle)
    RelativeLayout rlCancle;

    @Bind(R.id.llExcess)
    LinearLayout llExcess;

    @Bind(R.id.llRestrict)
    LinearLayout llRestrict;

    /**
     * Only setData assigns these, and none of them is written to the instance state.
     */
    private List<Prescription> excessList;
    private List<Prescription> restrictList;
    private List<Prescription> difficultList;
    private String difficultyTitle;
    private LinearLayout difficultyLayout;
    private TextView difficultyTitleView;
    private TextView difficultyView;
    private View divider;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the values written by onSaveInstanceState, so a height set through
        // setBottomHeight survives recreation. With no saved state, the values copied in the
        // constructor stay.
        if (savedInstanceState != null) {
            bottomHeight = savedInstanceState.getInt(KEY_BOTTOM_HEIGHT);
            bottomDim = savedInstanceState.getFloat(KEY_BOTTOM_DIM);
            bottomCancelOutside = savedInstanceState.getBoolean(KEY_BOTTOM_CANCEL_OUTSIDE);
        }
    }

    @Override
    public void bindView(View view) {
        // ButterKnife.bind has to run before bindViews. bindViews calls setOnClickListener on
        // rlCancle, btnEdit and btnSubmit, which are still null until binding.
        ButterKnife.bind(this,view);
        bindViews(view);
        refreshContent();
    }

    private void bindViews(View view) {
        difficultyLayout = (LinearLayout)view.findViewById(R.id.llDiff);
        difficultyTitleView = (TextView)view.findViewById(R.id.tvDiffitit);
        difficultyView = (TextView)view.findViewById(R.id.tvDifficult);
        divider = view.findViewById(R.id.line);
        rlCancle.setOnClickListener(this);
        btnEdit.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }



    private void refreshContent() {
        tvTittle.setText("双签名用药确认");

        // Each list is tested through its built text. That text is empty only when the list is
        // null or has no entries, because every entry appends spaces. The divider is shown and
        // hidden together with the difficulty block.
        if (TextUtils.isEmpty(buildAmountText(difficultList))) {
            difficultyLayout.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else {
            difficultyLayout.setVisibility(View.VISIBLE);
            difficultyTitleView.setText(difficultyTitle);
            difficultyView.setText(buildAmountText(difficultList));
            divider.setVisibility(View.VISIBLE);
        }

        // The excess and restrict blocks are only ever hidden here, so their visible state comes
        // from the layout.
        if (!TextUtils.isEmpty(buildMaxAmountText(excessList))) {
            tvExcess.setText(buildMaxAmountText(excessList));
        } else {
            llExcess.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(buildAmountText(restrictList))) {
            tvRestrict.setText(buildAmountText(restrictList));
        } else {
            llRestrict.setVisibility(View.GONE);
        }

    }


    /**
     * For each entry, appends getT(), two spaces, getAmount_max() passed through
     * TextHelper.formatTwoDecimalsPlain, getU() and four spaces, in list order. A null or empty
     * list gives "".
     */
    private String buildMaxAmountText(List<Prescription> excessList){
        String string ="";
        if (excessList!=null&&excessList.size()>0){
            for (int i = 0; i < excessList.size(); i++) {
                string+=excessList.get(i).getT()+"  " + TextHelper.formatTwoDecimalsPlain(excessList.get(i).getAmount_max())+excessList.get(i).getU()+"    ";
            }
        }
        return string;
    }

    /**
     * Uses the same format as buildMaxAmountText but takes the number from getK(). Here it is used
     * for the difficulty and restrict lists.
     */
    private String buildAmountText(List<Prescription> excessList){
        String string ="";
        if (excessList!=null&&excessList.size()>0){
            for (int i = 0; i < excessList.size(); i++) {
                string+=excessList.get(i).getT()+"  " + TextHelper.formatTwoDecimalsPlain(excessList.get(i).getK())+excessList.get(i).getU()+"    ";
            }
        }
        return string;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(KEY_BOTTOM_HEIGHT, bottomHeight);
        outState.putFloat(KEY_BOTTOM_DIM, bottomDim);
        outState.putBoolean(KEY_BOTTOM_CANCEL_OUTSIDE, bottomCancelOutside);
        super.onSaveInstanceState(outState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_excess_restric;
    }

    @Override
    public void onClick(View v) {
        // Submit and edit dismiss the dialog before telling the listener, and do nothing more when
        // no listener is set. The cancel area only dismisses.
        switch (v.getId()) {
            case R.id.btnSubmit:
                dismissDialog();
                if (listener != null) {
                    listener.onSubmit();
                }
                break;
            case R.id.btnEdit:
                dismissDialog();
                if (listener != null) {
                    listener.onEdit();
                }
                break;
            case R.id.rlCancle:
                dismissDialog();
                break;
        }
    }

    @Override
    public int getBottomHeight() {
        return bottomHeight;
    }

    /**
     * Needs a manager set by newInstance or setFragmentManager, and returns this dialog for
     * further chaining.
     */
    public BottomDialogFragment2 show() {
        this.show(fragmentManager);
        return this;
    }


    public interface ExcessAndRestrictActionListener {

        void onSubmit();

        void onEdit();
    }

    public ExcessAndRestrictActionListener listener;

    public ExcessAndRestrictFragment setListener(ExcessAndRestrictActionListener listener) {
        this.listener = listener;
        return this;
    }

    public ExcessAndRestrictFragment setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    public ExcessAndRestrictFragment setBottomHeight(int bottomHeight) {
        this.bottomHeight = bottomHeight;
        return this;
    }

    /**
     * Must be called before the view is bound, because refreshContent reads these fields when
     * bindView runs.
     */
    public ExcessAndRestrictFragment setData(List<Prescription> excessList, List<Prescription> restrictList, List<Prescription> difficultList,String difficultyTitle) {
        this.excessList = excessList;
        this.restrictList = restrictList;
        this.difficultList = difficultList;
        this.difficultyTitle = difficultyTitle;
        return this;
    }

}
