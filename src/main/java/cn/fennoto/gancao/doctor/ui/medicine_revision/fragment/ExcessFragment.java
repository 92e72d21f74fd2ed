/*
 * Shows a bottom dialog for confirming a prescription, listing excess, difficulty and restrict
 * entries with submit, edit and cancel actions. Callers build it by chaining newInstance, setData,
 * setListener and show. When bindView receives the view, it binds the @Bind fields and looks up
 * the difficulty and restrict views by id; refreshContent then turns each list into one line of
 * text or hides its block. Submit and edit first report a code through App, then dismiss the
 * dialog and call the listener.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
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

public class ExcessFragment extends BottomDialogFragment2 implements View.OnClickListener {
    /**
     * These are the Bundle keys shared by onSaveInstanceState and onCreate for the three bottom
     * settings.
     */
    private static final String KEY_BOTTOM_HEIGHT = "bottom_height";
    private static final String KEY_BOTTOM_DIM = "bottom_dim";
    private static final String KEY_BOTTOM_CANCEL_OUTSIDE = "bottom_cancle_outside";

    private int bottomHeight;
    private float bottomDim;
    private boolean bottomCancelOutside;

    private FragmentManager fragmentManager;

    /**
     * Stores the manager that show() uses later, and returns the new instance for chaining.
     */
    public static ExcessFragment newInstance(FragmentManager fragmentManager) {
        ExcessFragment f = new ExcessFragment();
        f.setFragmentManager(fragmentManager);
        return f;
    }

    public ExcessFragment() {
        // The super. prefix reads the base defaults. The overridden getBottomHeight would return
        // this class's field, which is still 0 at this point.
        this.bottomHeight = super.getBottomHeight();
        this.bottomDim = super.getDimAmount();
        this.bottomCancelOutside = super.isCancelOutside();
    }

    /**
     * ExcessFragment$$ViewBinder assigns these fields directly during ButterKnife.bind, so they
     * cannot be private.
     */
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
    LinearLayout llExcess;


    /**
     * Only setData assigns these, and they are not written to the saved instance state.
     */
    private List<Prescription> excessList;
    private List<Prescription> difficultList;
    private List<Prescription> restrictList;
    private String difficultyTitle;
    private TextView difficultyTitleView;
    private TextView difficultyView;
    private LinearLayout difficultyLayout;
    private TextView restrictView;
    private LinearLayout restrictLayout;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads back what onSaveInstanceState stored; a fresh instance keeps the values copied in
        // the constructor.
        if (savedInstanceState != null) {
            bottomHeight = savedInstanceState.getInt(KEY_BOTTOM_HEIGHT);
            bottomDim = savedInstanceState.getFloat(KEY_BOTTOM_DIM);
            bottomCancelOutside = savedInstanceState.getBoolean(KEY_BOTTOM_CANCEL_OUTSIDE);
        }
    }

    @Override
    public void bindView(View view) {
        // Binding must come before bindViews, which attaches click listeners to rlCancle, btnEdit
        // and btnSubmit.
        ButterKnife.bind(this,view);
        bindViews(view);
        refreshContent();
    }

    private void bindViews(View view) {
        difficultyTitleView = (TextView)view.findViewById(R.id.tvDiffiTitl);
        difficultyView = (TextView)view.findViewById(R.id.tvDifficulty);
        difficultyLayout = (LinearLayout)view.findViewById(R.id.llDifficulty);
        restrictView = (TextView)view.findViewById(R.id.tvRestrict);
        restrictLayout = (LinearLayout)view.findViewById(R.id.llRestrict);
        rlCancle.setOnClickListener(this);
        btnEdit.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }


    private void refreshContent() {
        tvTittle.setText("用药确认");


        // A built text is empty only for a null or empty list, because each entry appends spaces.
        // In that case the excess block is hidden, but it is never set visible here, so its shown
        // state comes from the layout.
        if (!TextUtils.isEmpty(buildMaxAmountText(excessList))) {
            Log.e("asdad1","11111");
            tvExcess.setText(buildMaxAmountText(excessList));
        } else {
            Log.e("asdad1","2222222");
            llExcess.setVisibility(View.GONE);
        }

        Log.e("asdad1","555555"+buildMaxAmountText(difficultList));

        // Unlike the excess block, the difficulty and restrict blocks are set either visible or
        // gone in both branches.
        if (!TextUtils.isEmpty(buildAmountText(difficultList))) {
            Log.e("asdad1","33333");
            difficultyView.setText(buildAmountText(difficultList));
            difficultyTitleView.setText(difficultyTitle);
            difficultyLayout.setVisibility(View.VISIBLE);
        } else {
            Log.e("asdad1","4444444");
            difficultyLayout.setVisibility(View.GONE);
        }
        // The restrict list goes through buildMaxAmountText, so its entries show getAmount_max()
        // rather than getK().
        if (!TextUtils.isEmpty(buildMaxAmountText(restrictList))) {
            restrictView.setText(buildMaxAmountText(restrictList));
            restrictLayout.setVisibility(View.VISIBLE);
        } else {
            restrictLayout.setVisibility(View.GONE);
        }
    }

    /**
     * For each entry, appends getT(), two spaces, getAmount_max() formatted by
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
     * Uses the same format as buildMaxAmountText, but takes the number from getK(); it is used for
     * the difficulty list.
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
        return R.layout.dialog_excess;
    }

    @Override
    public void onClick(View v) {
        // Submit sends code "027" with "0", and edit sends "027" with "1", through
        // App.sendCodeAndAttrs. Both then dismiss the dialog and call the listener only if one is
        // set. The cancel area just dismisses.
        switch (v.getId()) {
            case R.id.btnSubmit:
                App.getInstance().sendCodeAndAttrs("027","0");
                dismissDialog();
                if (listener != null) {
                    listener.onSubmit();
                }
                break;
            case R.id.btnEdit:
                App.getInstance().sendCodeAndAttrs("027","1");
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
     * Requires the manager set by newInstance or setFragmentManager.
     */
    public BottomDialogFragment2 show() {
        this.show(fragmentManager);
        return this;
    }


    public interface ExcessActionListener {

        void onSubmit();

        void onEdit();
    }

    public ExcessActionListener listener;

    public ExcessFragment setListener(ExcessActionListener listener) {
        this.listener = listener;
        return this;
    }

    public ExcessFragment setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    public ExcessFragment setBottomHeight(int bottomHeight) {
        this.bottomHeight = bottomHeight;
        return this;
    }

    /**
     * The argument order differs from ExcessAndRestrictFragment.setData: here the restrict list
     * comes last, after the difficulty title.
     */
    public ExcessFragment setData(List<Prescription> excessList,List<Prescription> difficultList, String difficultyTitle, List<Prescription> restrictList  ) {
        this.excessList = excessList;
        this.difficultList = difficultList;
        this.difficultyTitle = difficultyTitle;
        this.restrictList = restrictList;
        return this;
    }

}
