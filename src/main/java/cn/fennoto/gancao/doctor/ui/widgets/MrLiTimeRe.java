package cn.fennoto.gancao.doctor.ui.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.medicine_revision.SimpleTextWatcher;
import cn.fennoto.gancao.doctor.models.prefs.RecipeCache;
import cn.fennoto.gancao.doctor.utils.TextHelper;
import cn.fennoto.gancao.doctor.utils.UserPrefs;

/**
 * Follow-up feedback time widget.
 * Contains a toggle (on/off) and a stepper (+/-) for
 * the number of days within which patients can report their condition.
 *
 * <p>The initial toggle state is read from UserPrefs and the cached
 * recipe value; changes are written to RecipeCache.
 *
 * <p>Public methods: {@link #setTimeRe(int)} to programmatically set days,
 * {@link #syncToggle()} to restore toggle state from cache,
 * {@link #getTimeRe()} to get the current follow-up days value.
 */
public class MrLiTimeRe extends RelativeLayout {
    private Context context;
    /** Container of the day stepper. */
    private LinearLayout timeLayout;
    private TextView timeView;
    /** TextView displaying the feedback tip message. */
    private TextView tipView;
    @Bind(R.id.tv_tip)
    TextView tv_tip;
    /** Custom toggle switch for enabling/disabling follow-up feedback. */
    private MyToggleView toggle;
    private ImageView addButton;
    private ImageView reduceButton;
    /** Current number of follow-up days. */
    private int days;

    public MrLiTimeRe(Context context) {
        this(context, null);
    }

    public MrLiTimeRe(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
        bindListeners();
    }

    /**
     * Initializes views: inflates layout, binds toggle,
     * restores cached state, and sets up the TextWatcher for tip updates.
     */
    private void initViews() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.item_followup_time, this, true);
        // ButterKnife fills tv_tip from the same tv_tip id that tipView uses, so both fields point
        // at one TextView.
        ButterKnife.bind(this, contentView);
        timeLayout = (LinearLayout) contentView.findViewById(R.id.ll_time);
        tipView = (TextView) contentView.findViewById(R.id.tv_tip);
        timeView = (TextView) contentView.findViewById(R.id.tvTimeRe);
        toggle = (MyToggleView) contentView.findViewById(R.id.toggle);
        // Switches the shared preference file name before the read. Later UserPrefs reads
        // elsewhere also use "user".
        UserPrefs.prefsName = "user";
        String t = (String) UserPrefs.getValue(getContext(), Keys.followupOn, "");
        // Only a stored "0" starts the toggle off. An empty value or any other value starts it on
        // with the stepper visible.
        if (!TextUtils.isEmpty(t) && "0".equals(t)) {
            toggle.setCurrState(false);
            timeLayout.setVisibility(View.GONE);
        } else {
            toggle.setCurrState(true);
            timeLayout.setVisibility(View.VISIBLE);
        }
        // A non-empty cached time overrides the preference. "0" forces off, anything else forces
        // on, and updateState then writes the cache back.
        if (!TextUtils.isEmpty(RecipeCache.getTime(context))) {
            if ("0".equals(RecipeCache.getTime(context))) {
                Log.e("asdasd", "asdasd000" + RecipeCache.getTime(context));
                toggle.setCurrState(false);
                // days is still 0 at this point and the toggle is off, so updateState writes "0"
                // to the cache.
                updateState();
            } else {
                toggle.setCurrState(true);
                Log.e("asdasd", "asdasd111" + RecipeCache.getTime(context));
                days = Integer.parseInt(RecipeCache.getTime(context).trim());
                updateState();
            }
        }
        addButton = (ImageView) contentView.findViewById(R.id.iv_add);
        reduceButton = (ImageView) contentView.findViewById(R.id.iv_reduce);
        timeView.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    String cs = ("患者可在付款后" + (s.toString())) + "天内随时反馈身体情况";
                    SpannableString ss = new SpannableString(cs);
                    StyleSpan boldSs = new StyleSpan(Typeface.BOLD);
                    // Bolds the 7-character prefix plus the day digits. For example, "15" bolds
                    // the first 9 characters.
                    ss.setSpan(boldSs, 0, 7 + s.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_tip.setText(ss);
                }
            }
        });
    }

    /** Binds click listeners to toggle, add, and reduce buttons. */
    private void bindListeners() {
        toggle.setOnClickListener(new MyToggleView.OnToggleClickListener() {
            @Override
            public void onToggleClick(View v) {
                updateState();
            }
        });
        toggle.setOnCheckedChangeListener(new MyToggleView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                updateState();
            }
        });
        addButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Parses the displayed number. Non-numeric text throws NumberFormatException.
                int result = Integer.valueOf(timeView.getText().toString().trim()) + 1;
                setTimeRe(result);
                if (result == 1) {
                    reduceButton.setImageResource(R.mipmap.no_reduce_num);
                } else {
                    reduceButton.setImageResource(R.mipmap.reduce_num);
                }

            }
        });
        reduceButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int result = Integer.valueOf(timeView.getText().toString().trim()) - 1;
                // The reduce icon shows as disabled once the value reaches 1.
                if (result > 1){
                    reduceButton.setImageResource(R.mipmap.reduce_num);
                }else {
                    reduceButton.setImageResource(R.mipmap.no_reduce_num);
                }
                // Values below 1 are ignored, so the count never goes under 1 through this button.
                if (result > 0) setTimeRe(result);

            }
        });
    }

    /**
     * Updates the toggle state: if ON show stepper and mark cache,
     * if OFF hide stepper and mark 0.
     */
    public void updateState() {
        if (toggle.isChecked()) {
            // The on and off states report "0" and "1" under the same code, the reverse of the
            // cache convention.
            App.getInstance().sendCodeAndAttrs("037", "0");
            timeLayout.setVisibility(View.VISIBLE);
            tipView.setText("患者可在付款后" + days + "天内随时反馈身体情况");
            // The cache holds the day count while the toggle is on and "0" while it is off. The
            // initial read depends on this convention.
            RecipeCache.setTime(context, days + "");
            Log.e("asdasd", "asdasd333" + RecipeCache.getTime(context));

        } else {
            App.getInstance().sendCodeAndAttrs("037", "1");
            timeLayout.setVisibility(View.GONE);
            tipView.setText("患者无法及时反馈身体情况");
            Log.e("asdasd", "asdasd44444" + RecipeCache.getTime(context));
            RecipeCache.setTime(context, "0");
        }
    }

    /**
     * Programmatically sets the number of follow-up days.
     *
     * @param time days within which feedback is possible
     */
    public void setTimeRe(int time) {
        this.days = time;
        timeView.setText(time + "");
        if (toggle.isChecked()) {
            tipView.setText("患者可在付款后" + time + "天内随时反馈身体情况");
            // The cache is written only while the toggle is on, so changes made while off are not
            // saved.
            RecipeCache.setTime(context, days + "");
        } else {
            tipView.setText("患者无法及时反馈身体情况");
        }

    }

    /** Syncs the toggle state from cache, re-reading the stored value. */
    public void syncToggle() {
        // Only the state is restored here. Visibility and the cache are not updated until
        // updateState runs.
        if ("0".equals(RecipeCache.getTime(context))) toggle.setCurrState(false);
        else toggle.setCurrState(true);
    }

    /**
     * Gets the current follow-up days value as string.
     *
     * @return follow-up days if toggle ON, "0" if toggle OFF
     */
    public String getTimeRe() {
        String timeRe = "";
        if (toggle.isChecked()) {
            if (!TextUtils.isEmpty(timeView.getText().toString()))
                timeRe = TextHelper.extractDigits(timeView.getText().toString());
        } else {
            timeRe = "0";
        }
        return timeRe;
    }
}
