package cn.fennoto.gancao.doctor.ui.healthycommunity.activity;

import android.os.Bundle;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.healthycommunity.fragment.HealthyHomeFragment;

/**
 * Container that shows HealthyHomeFragment.
 */
public class HealthyContainerActivity extends SwipeBackActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_container);
		// The fragment is added only on the first create; a recreated activity keeps the
		// restored one.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.containerLayout, new HealthyHomeFragment()).commit();
		}
	}
}
