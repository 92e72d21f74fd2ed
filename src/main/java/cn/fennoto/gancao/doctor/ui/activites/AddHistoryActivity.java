/*
 * Shows a two-page ViewPager under two clickable tab headers and keeps the header styling in step
 * with the page on screen. onCreate binds the views through ButterKnife, registers the activity
 * with App and sets up a toolbar whose icon acts as back. It then runs initResId to attach the
 * pager adapter and initEvent to wire clicks, page changes and indicator sizing. Tab clicks and
 * page swipes both end in selectFirstTab or selectSecondTab, which set the current tab index, the
 * title colours and which indicator is visible. The options menu opens ScheduleActivity.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.adapter.AppointmentPagerAdapter;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;

public class AddHistoryActivity extends SwipeBackActivity implements View.OnClickListener {

    private AppointmentPagerAdapter pagerAdapter;
    private ViewPager viewPager;

    @Bind(R.id.rl_tab1)
    RelativeLayout rl_tab1;
    @Bind(R.id.rl_tab2)
    RelativeLayout rl_tab2;

    @Bind(R.id.view1)
    View view1;
    @Bind(R.id.view2)
    View view2;

    @Bind(R.id.tab_title1)
    TextView tab_title1;
    @Bind(R.id.tab_title2)
    TextView tab_title2;

    /**
     * Index of the styled tab, 0 or 1, written only by selectFirstTab and selectSecondTab.
     */
    private int currentTab = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addhistory);
        // Binding must come before initEvent, which dereferences the bound tab fields.
        ButterKnife.bind(this);
        App.getInstance().addActivity(this);
        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this,"门诊信息",R.mipmap.back,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // initResId runs first because initEvent registers a listener on the pager that initResId
        // creates.
        initResId();
        initEvent();

    }


    @Override
    protected void initResId() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        pagerAdapter = new AppointmentPagerAdapter(getSupportFragmentManager());

        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected void initEvent() {

        rl_tab1.setOnClickListener(this);
        rl_tab2.setOnClickListener(this);

        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Position 0 styles the first tab, and every other position styles the second.
                if (position == 0) {
                    selectFirstTab();
                } else {
                    selectSecondTab();
                }
            }
        });

        // Size both tab indicators to the first title's width once it has been laid out
        tab_title1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener straight away makes the sizing run once, on the first
                // layout pass.
                tab_title1.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int width = tab_title1.getWidth();
                RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) view1.getLayoutParams();
                // Both indicators are 20 pixels wider than the first title, so a 120 px title
                // gives 140 px bars; the second title's width is not consulted.
                params1.width = width + 20;
                view1.setLayoutParams(params1);
                RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) view2.getLayoutParams();
                params2.width = width + 20;
                view2.setLayoutParams(params2);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_fanghao, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        if (id == R.id.action_fanghao) {
            // Only this item starts another screen, and the call still falls through to the
            // superclass for its return value.
            startActivity(new Intent(this, ScheduleActivity.class));
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // Clicking a tab updates its own styling and then the page. Swiping pages calls these
        // methods from the page change listener, so tab styling follows swipes too.
        switch (v.getId()) {
            case R.id.rl_tab1:
                selectFirstTab();
                // Styling is applied directly before paging, so the header updates even if the
                // pager reports no page change.
                viewPager.setCurrentItem(0);
                break;
            case R.id.rl_tab2:
                selectSecondTab();
                viewPager.setCurrentItem(1);
                break;
        }


    }

    /**
     * Styles the first tab: its title takes the tv_title colour, the other title takes tv_main,
     * and only view1 is shown while view2 is GONE.
     */
    public void selectFirstTab() {
        currentTab = 0;
        tab_title1.setTextColor(getResources().getColor(R.color.tv_title));
        tab_title2.setTextColor(getResources().getColor(R.color.tv_main));
        view1.setVisibility(View.VISIBLE);
        view2.setVisibility(View.GONE);
    }

    /**
     * Mirror of selectFirstTab for the second tab.
     */
    public void selectSecondTab() {
        currentTab = 1;
        tab_title1.setTextColor(getResources().getColor(R.color.tv_main));
        tab_title2.setTextColor(getResources().getColor(R.color.tv_title));
        view1.setVisibility(View.GONE);
        view2.setVisibility(View.VISIBLE);
    }

}
