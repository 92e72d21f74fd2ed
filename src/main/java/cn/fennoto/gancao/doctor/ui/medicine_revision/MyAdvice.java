/*
 * Provides a compound view for free advice text and a set of taboo tags. The constructor inflates
 * my_advice, binds its views and wires the listeners. loadSavedData fills both parts from
 * RecipeCache, and a tap on llTaboo opens TabooDialogFragment, whose choice replaces the tags.
 * selectedTaboos follows the tags on screen and is handed back to the dialog as its preselection.
 * getTaboo and getAdvice read the current state back as strings.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.prefs.RecipeCache;
import cn.fennoto.gancao.doctor.ui.widgets.MyFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyAdvice extends RelativeLayout implements View.OnClickListener {
    @Bind(R.id.llTaboo)
    LinearLayout llTaboo;
    @Bind(R.id.etAdvice)
    EditText etAdvice;
    @Bind(R.id.myFlowLayout)
    MyFlowLayout myFlowLayout;
    @Bind(R.id.ivCleanAdvice)
    ImageView ivCleanAdvice;
    private LinearLayout tabooContainer;
    private Context context;
    private List<String> selectedTaboos;

    public MyAdvice(Context context) {
        this(context, null);
    }

    public MyAdvice(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(this.context).inflate(R.layout.my_advice, this, true);
        ButterKnife.bind(this, view);
        selectedTaboos = new ArrayList<>();
        // tabooContainer uses the id ll_taboo, a different view from the bound llTaboo.
        // setTabooVisible toggles this one, and setState toggles llTaboo.
        tabooContainer = (LinearLayout) findViewById(R.id.ll_taboo);
        initListeners();
    }

    public void loadSavedData() {

        // A cached taboo string is split on commas, so "a,b" becomes two tags. An empty cache
        // shows a single "无" tag, which also replaces any tags already shown.
        if (!TextUtils.isEmpty(RecipeCache.getOthers(context))) {
            etAdvice.setText(RecipeCache.getOthers(context));
        } else {
            etAdvice.setText("");
        }
        if (!TextUtils.isEmpty(RecipeCache.getTaboo(context))) {
            String[] split = RecipeCache.getTaboo(context).split(",");
            showTaboos(Arrays.asList(split));
        } else {
            List<String> tabooList = new ArrayList<>();
            tabooList.add("无");
            showTaboos(tabooList);
        }

    }

    private void initListeners() {

        llTaboo.setOnClickListener(this);
        ivCleanAdvice.setOnClickListener(view -> etAdvice.setText(""));
        // The clear icon can be tapped only while the field has text; emptying the field swaps the
        // icon and turns the tap off.
        etAdvice.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    ivCleanAdvice.setImageResource(R.mipmap.close_new);
                    ivCleanAdvice.setClickable(true);
                } else {
                    ivCleanAdvice.setImageResource(R.drawable.guide_point_hui_10px);
                    ivCleanAdvice.setClickable(false);
                }
            }
        });
    }


    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.llTaboo:
                // Needs context to be an AppCompatActivity, or the cast fails. The current
                // selectedTaboos are passed in so the dialog opens with them chosen.
                TabooDialogFragment.newInstance(((AppCompatActivity) context).getSupportFragmentManager()).setListener(new TabooDialogFragment.OnTabooChosenListener() {
                    @Override
                    public void onItemsSelected(List<String> params) {
                        selectedTaboos.clear();
                        myFlowLayout.removeAllViews();
                        if (null != params && params.size() > 0) {
                            selectedTaboos.addAll(params);
                        }
                        // The old tags are removed first, so an empty or null choice leaves
                        // none on screen, as showTaboos ignores it.
                        showTaboos(params);
                    }
                }).setSelectedItems(selectedTaboos).showDialog();
                break;
        }

    }

    public void showTaboos(List<String> datas) {
        // A null or empty list is ignored, leaving both the tags and selectedTaboos as they were.
        // Otherwise the tags are rebuilt from scratch and selectedTaboos is set to match.
        if (null != datas && datas.size() > 0) {
            myFlowLayout.removeAllViews();
            for (int i = 0; i < datas.size(); i++) {
                TextView tabooView = (TextView) LayoutInflater.from(context).inflate(R.layout.info_tag_radius, myFlowLayout, false);
                tabooView.setText(datas.get(i));
                myFlowLayout.addView(tabooView);
            }
            selectedTaboos.clear();
            selectedTaboos.addAll(datas);
        }
    }

    public String getTaboo() {
        String taboo = "";
        // Joins the tag texts with commas and drops the final comma: tags "辛辣" and "生冷" give
        // "辛辣,生冷", and no tags give "".
        if (null != myFlowLayout && myFlowLayout.getChildCount() > 0) {
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < myFlowLayout.getChildCount(); i++) {
                TextView textView = (TextView) myFlowLayout.getChildAt(i);
                buffer.append(textView.getText().toString().trim());
                buffer.append(",");
            }
            taboo = buffer.substring(0, buffer.length() - 1);
        }
        return taboo;
    }

    public String getAdvice() {
        return etAdvice.getText().toString().trim();
    }

    // 设置遵医嘱及忌口显示的状态
    public void setState(String state) {
        // EXTERNAL_USE hides llTaboo and also drops any chosen tags, so getTaboo then returns "".
        // Any other state, null included, shows llTaboo again.
        if ("EXTERNAL_USE".equals(state)) {
            selectedTaboos.clear();
            myFlowLayout.removeAllViews();
            llTaboo.setVisibility(GONE);
        } else {
            llTaboo.setVisibility(VISIBLE);
        }
    }

    public void setTabooVisible(String way) {
        if ("EXTERNAL_USE".equals(way)) {
            tabooContainer.setVisibility(View.GONE);
        }else{
            tabooContainer.setVisibility(View.VISIBLE);
        }
    }
}
