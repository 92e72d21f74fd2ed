package cn.fennoto.gancao.doctor.ui.activites;

import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;

/**
 * 普通的无参Activity
 */
public class NormalActivity extends SwipeBackActivity {
}
