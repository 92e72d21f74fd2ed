/*
 * Shows a toolbar titled 复诊开方 with a back icon and fills its frame with a RecordFragment. The
 * fragment's arguments are index 0 plus the phone, name, uid, "from" and "state" extras copied
 * from the launching intent.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;

public class RecordChatActivity extends SwipeBackActivity {

    @Bind(R.id.frame)
    FrameLayout mFrame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_chat);
        ButterKnife.bind(this);
        // The toolbar icon calls onBackPressed, so it behaves like the system back key.
        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, "复诊开方", R.mipmap.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initEvent();
    }

    @Override
    protected void initEvent() {
        // initEvent runs on every onCreate, so a recreated activity puts a new RecordFragment,
        // built from the current intent, into R.id.frame in place of any restored one.
        android.support.v4.app.FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        RecordFragment fragment = new RecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", 0);
        // An extra missing from the intent is stored as a null value under its key.
        bundle.putString(Keys.phone, getIntent().getStringExtra(Keys.phone));
        bundle.putString(Keys.nameKey, getIntent().getStringExtra(Keys.nameKey));
        bundle.putString(Keys.uid, getIntent().getStringExtra(Keys.uid));
        bundle.putString("from", getIntent().getStringExtra("from"));
        bundle.putString("state", getIntent().getStringExtra("state"));
        fragment.setArguments(bundle);
        fragmentTransaction.replace(R.id.frame, fragment);
        fragmentTransaction.commit();
    }

}
