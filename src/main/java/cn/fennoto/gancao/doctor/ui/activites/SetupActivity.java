/*
 * A settings activity that only runs the base onCreate; it sets no layout and no views of its own.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.os.Bundle;

import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;

/**
 * 设置Activity
 */
public class SetupActivity extends SwipeBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
