/*
 * Shows the community profile of the user whose id UserPrefs stores, and opens the brief,
 * attention and collection screens from three layouts. onCreate binds views, sets up a toolbar
 * whose back icon calls onBackPressed, and creates a UserInfoPresenter with this activity as its
 * DataView. onResume requests the profile, and the presenter's reply arrives in setData, which
 * passes it through showUserInfo to bindDoctor to fill the views.
 */
package cn.fennoto.gancao.doctor.ui.healthycommunity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.HomePagePresenter;
import cn.fennoto.gancao.doctor.presenter.impl.UserInfoPresenter;
import cn.fennoto.gancao.doctor.models.entity.HealthyUserInfo;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.ImageLoader;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;
import cn.fennoto.gancao.doctor.utils.UserPrefs;

/**
 * 个人主页
 */

public class HealthyUserActivity extends SwipeBackActivity implements View.OnClickListener, DataView {

    @Bind(R.id.user_center_image)
    ImageView user_center_image;

    @Bind(R.id.user_name)
    TextView tv_user_name;

    @Bind(R.id.tv_caste_title)
    TextView tv_caste_title;

    @Bind(R.id.tv_brief)
    TextView tv_brief;

    @Bind(R.id.tv_fan_num)
    TextView tv_fan_num;

    @Bind(R.id.tv_answer_num)
    TextView tv_answer_num;

    @Bind(R.id.tv_aritcle_num)
    TextView tv_aritcle_num;

    @Bind(R.id.ll_attention)
    LinearLayout ll_attention;

    @Bind(R.id.ll_collect)
    LinearLayout ll_collect;

    @Bind(R.id.ll_edit)
    LinearLayout ll_edit;

    private HomePagePresenter userPresenter;


    @Override
    public void setData(Object data) {
        // The cast is unchecked, so the presenter must pass a HealthyUserInfo.
        showUserInfo((HealthyUserInfo)data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_healthy_user);
        App.getInstance().addActivity(this);
        ButterKnife.bind(this);
        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, "个人主页", R.mipmap.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initEvent();
    }

    @Override
    protected void initEvent() {
        // Created here, before onResume first runs, because onResume calls it.
        userPresenter = new UserInfoPresenter(this);

        ll_edit.setOnClickListener(this);
        ll_attention.setOnClickListener(this);
        ll_collect.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.ll_edit://我的简介
                 intent = new Intent(this, HealthyUserBriefActivity.class);
                // The brief screen receives the brief text currently shown, under the extra key
                // "INTRODUCTION".
                intent.putExtra("INTRODUCTION", tv_brief.getText().toString());
                startActivity(intent);
                break;
            case R.id.ll_attention://我的关注
                startActivity(new Intent(this, BBSMyAttentionActivity.class));
                break;
            case R.id.ll_collect://我的收藏
                startActivity(new Intent(this, BBSMyCollectActivity.class));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume rather than onCreate fetches the profile again each time this screen
        // returns to the foreground, for example after a screen opened in onClick is closed.
        userPresenter.loadUserInfo("0",UserPrefs.getUserId(HealthyUserActivity.this),"0");
    }

    public void showUserInfo(HealthyUserInfo data){
        // A reply without data leaves the views unchanged.
        if (data.getData()!=null){
            bindDoctor(data.getData().getDoctor());
        }
    }

    private void bindDoctor(HealthyUserInfo.Data.Doctor doctor) {
        // The avatar URL is App.uploadUrl with the photo path appended.
        ImageLoader.display(App.uploadUrl + doctor.getPhoto(), user_center_image);
        tv_user_name.setText(doctor.getNickname());
        tv_caste_title.setText(doctor.getCaste_title());
        tv_brief.setText(doctor.getBrief());
        // Each counter is set only when present, so a missing count keeps whatever the view
        // already shows.
        if (doctor.getDoctor_countor()!=null){
            if (doctor.getDoctor_countor().getCommunity_fan_num()!=null){
                tv_fan_num.setText(doctor.getDoctor_countor().getCommunity_fan_num());
            }
            if (doctor.getDoctor_countor().getCommunity_answer_num()!=null){
                tv_answer_num.setText(doctor.getDoctor_countor().getCommunity_answer_num());
            }
            if (doctor.getDoctor_countor().getCommunity_aritcle_num()!=null){
                tv_aritcle_num.setText(doctor.getDoctor_countor().getCommunity_aritcle_num());
            }
        }
    }
}
