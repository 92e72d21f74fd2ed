/*
 * Shows the message detail screen: onCreate sets the layout and a title bar with a back icon, then
 * calls the initViews and initData hooks, which are empty here.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.os.Bundle;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.utils.NavigationHelper;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;

/**
 * 消息详情Activity
 */
public class MessageDetailActivity extends SwipeBackActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        // MessageDetailBackListener receives this activity and is passed to the title bar as its
        // back-icon listener.
        NavigationHelper.getInstance().initTitleBar(this, getString(R.string.message_detail), R.mipmap.back, new MessageDetailBackListener(this));
        initViews();
        initData();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

}
