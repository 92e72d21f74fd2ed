/*
 * A confirmation screen shown after a formula is added or revised. Its behaviour depends on
 * whether the from extra is present: when it is empty the screen belongs to the add flow started
 * by AddAdviseActivity, and otherwise to the revise flow. Each button finishes the screens of that
 * flow by way of their static references, so those references must be set while this screen is
 * open.
 */
package cn.fennoto.gancao.doctor.ui.helper.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;

public class AddResultActivity extends SwipeBackActivity implements View.OnClickListener{

    @Bind(R.id.btn_back_home)Button btn_back_home;
    @Bind(R.id.btn_go_look)Button btn_go_look;
    /**
     * Read once in onCreate; an absent or empty extra selects the add flow in every branch below.
     */
    private String from;
    public static final String EXTRA_FROM = "from";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_result);
        ButterKnife.bind(this);
        from = getIntent().getStringExtra(EXTRA_FROM);
        // The add flow gets the "新增" title; the revise flow gets "修订", and its back arrow also
        // closes the revise screen.
        if (TextUtils.isEmpty(from)){
            ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, "新增", R.mipmap.back, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }else {
            ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, "修订", R.mipmap.back, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ReviseActivity.instance must be set here; finishing it before going back
                    // removes the revise form from the stack as well.
                    ReviseActivity.instance.finish();
                    onBackPressed();
                }
            });
        }
        initEvent();
    }

    @Override
    protected void initEvent() {
        btn_back_home.setOnClickListener(this);
        btn_go_look.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_back_home:
                // Going home from the add flow closes the add form, the search screen and this
                // one. From the revise flow it closes the revise and detail screens, then goes
                // back.
                if (TextUtils.isEmpty(from)){
                    AddAdviseActivity.current.finish();
                    HelperSerchActivity.instance.finish();
                    finish();
                }else {
                    ReviseActivity.instance.finish();
                    YaoDetailActivity.instance.finish();
                    onBackPressed();
                }

                break;
            case R.id.btn_go_look:
                // Viewing the result closes only the form and this screen, leaving the screen
                // below it visible; the revise flow likewise closes only ReviseActivity.
                if (TextUtils.isEmpty(from)){
                    AddAdviseActivity.current.finish();
                    finish();
                }else {
                    ReviseActivity.instance.finish();
                    onBackPressed();
                }
                break;
        }
    }
}
