/*
 * Row for medication feedback. A toggle decides whether a feedback form is sent, and when it is
 * on, a day count with plus and minus buttons is shown. The toggle's starting state comes from the
 * stored recipelInvestOn preference, and a cached feed flag overrides it if one exists. Every
 * change goes through updateFeedBackState, which shows or hides the day row, stores "1" or "0" in
 * RecipeCache and sends code "038". getFeedBackDays returns the shown count when the toggle is on
 * and "0" when it is off.
 */
package cn.fennoto.gancao.doctor.ui.widgets;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.prefs.RecipeCache;
import cn.fennoto.gancao.doctor.ui.activites.PasteActivity_Banner;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.utils.UserPrefs;

/**
 * 用药反馈 for medicine
 *
 */
public class MrLiFeedBack extends RelativeLayout {
    private Context context;
    private LinearLayout timeLayout, feedBackLayout;
    private MyToggleView toggle;
    private TextView tipText;
    private TextView daysText;
    private ImageView addButton, reduceButton;

    public MrLiFeedBack(Context context) {
        this(context, null);
    }

    public MrLiFeedBack(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
        bindListeners();
    }

    /**
     * Counts of zero or below show as 1, e.g. 0 shows "1" and 5 shows "5". The minus icon is not
     * updated here.
     */
    public void setFeedBackDays(int count) {
        if (daysText != null) {
            if (count > 0) {
                daysText.setText(String.valueOf(count));
            } else {
                daysText.setText("1");
            }
        }
    }

    public String getFeedBackDays() {
        return toggle.getCurrState() ? daysText.getText().toString().trim() : "0";
    }

    private void initViews() {
        View v = LayoutInflater.from(context).inflate(R.layout.item_feed_back, this, true);
        tipText = (TextView) findViewById(R.id.tv_tip);
        timeLayout = (LinearLayout) v.findViewById(R.id.ll_time);
        feedBackLayout = (LinearLayout) v.findViewById(R.id.ll_feed_back);
        daysText = (TextView) v.findViewById(R.id.tvTimeFeedback);
        toggle = (MyToggleView) v.findViewById(R.id.toggle);
        // Switches the static preference file name to "user" before the read.
        UserPrefs.prefsName = "user";
        String invest = (String) UserPrefs.getValue(getContext(), Keys.recipelInvestOn, "");
        // Only a stored "0" turns the toggle off; a missing value or any other value turns it on.
        if (!TextUtils.isEmpty(invest) && "0".equals(invest)) {
            toggle.setCurrState(false);
        } else {
            toggle.setCurrState(true);
        }

        addButton = (ImageView) v.findViewById(R.id.iv_add);
        reduceButton = (ImageView) v.findViewById(R.id.iv_reduce);
    }

    public void setTextPack(String textPack) {
        // With textPack "1", the tip adds a highlighted note rendered from HTML; any other value,
        // null included, shows the plain tip.
        if (!TextUtils.isEmpty(textPack) && "1".equals(textPack)) {
            String tip = "系统发送反馈单给患者,帮助您了解患者的身体情况（患者填写反馈单后可获得<font color='#FF6E3A'>" + "60元复诊券包" + "</font>)";
            tipText.setText(Html.fromHtml(tip));
        } else {
            tipText.setText("系统发送反馈单给患者,帮助您了解患者的身体情况");
        }
    }

    private void bindListeners() {
        // Both the click callback and the state-change callback refresh the row in the same way.
        toggle.setOnClickListener(new MyToggleView.OnToggleClickListener() {
            @Override
            public void onToggleClick(View v) {
                updateFeedBackState();
            }
        });

        toggle.setOnCheckedChangeListener(new MyToggleView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean on) {
                updateFeedBackState();
            }
        });

        // The cached feed flag overrides the state set in initViews. With no cached flag, that
        // state stays and updateFeedBackState is not called here.
        if (!TextUtils.isEmpty(RecipeCache.getFeed(context))) {
            if ("0".equals(RecipeCache.getFeed(context))) {
                toggle.setCurrState(false);
                updateFeedBackState();
            } else {
                toggle.setCurrState(true);
                updateFeedBackState();
            }
        }

        feedBackLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the feedback web page in PasteActivity_Banner with a fixed title and a
                // from tag.
                Intent intent = new Intent(context, PasteActivity_Banner.class);
                intent.putExtra("from", "NOSHARE_TAG");
                intent.putExtra("url", App.webUrl + "/doc_replay");
                intent.putExtra(Keys.title, "用药反馈");
                context.startActivity(intent);
            }
        });

        addButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String days = daysText.getText().toString().trim();
                // Integer.valueOf throws NumberFormatException if the shown text is not a whole
                // number.
                int daysCount = Integer.valueOf(days);
                ++daysCount;
                daysText.setText(String.valueOf(daysCount));
                // Example: going from 0 to 1 shows the disabled minus icon, and going from 1 to 2
                // shows the active one.
                if (daysCount == 1) {
                    reduceButton.setImageResource(R.mipmap.no_reduce_num);
                } else {
                    reduceButton.setImageResource(R.mipmap.reduce_num);
                }
            }
        });
        reduceButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String days = daysText.getText().toString().trim();
                int daysCount = Integer.valueOf(days);
                --daysCount;
                // Example: from 2 the count becomes 1 and the minus icon shows as disabled. From 1
                // the new value 0 is not written, so the count stays at 1.
                if (daysCount > 1) {
                    reduceButton.setImageResource(R.mipmap.reduce_num);
                } else {
                    reduceButton.setImageResource(R.mipmap.no_reduce_num);
                }
                if (daysCount > 0) {
                    daysText.setText(String.valueOf(daysCount));
                }
            }
        });
    }

    /**
     * When on, it sends attribute "0", shows the day row and caches "1". When off, it sends "1",
     * hides the row and caches "0", which bindListeners reads the next time.
     */
    public void updateFeedBackState() {
        if (toggle.getCurrState()) {
            App.getInstance().sendCodeAndAttrs("038", "0");
            timeLayout.setVisibility(View.VISIBLE);
            RecipeCache.setFeed(context, "1");
        } else {
            App.getInstance().sendCodeAndAttrs("038", "1");
            timeLayout.setVisibility(View.GONE);
            RecipeCache.setFeed(context, "0");
        }
    }
}
