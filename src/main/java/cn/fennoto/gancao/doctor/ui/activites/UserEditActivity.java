/*
 * Fills the profile in two passes. onCreate sets photo, name and level from the extras, and
 * hospital and department from DoctorPrefs. Each onResume then asks the presenter for the info,
 * and showInfo overwrites those fields and saves content, type ids, type title and diseases back
 * into DoctorPrefs. The last loaded info is kept so the introduction editor can start from it.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.Info;
import cn.fennoto.gancao.doctor.models.prefs.DoctorPrefs;
import cn.fennoto.gancao.doctor.presenter.DoctorInfoPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.InfoPresenter;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.InfoView;
import cn.fennoto.gancao.doctor.utils.ImageLoader;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;
import cn.fennoto.gancao.doctor.utils.UserPrefs;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 个人资料: the doctor's own profile as the Me tab passed it (photo, name, level), with the
 * hospital, department, introduction and specialities of /doctor/get_info, and the ways to edit
 * the introduction (MyCommentActivity) and the specialities (EditSubjectActivity). The info is
 * loaded again on every return, so edits show at once.
 */
public class UserEditActivity extends SwipeBackActivity implements View.OnClickListener, InfoView {

    private TextView hospitalView;
    private TextView subjectView;
    private TextView introView;
    private TextView typesView;
    private DoctorInfoPresenter presenter;
    /**
     * Null until the first showInfo that carries data; until then the intro tap opens
     * MyCommentActivity without the data extra.
     */
    private Info.Data info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_edit);
        App.getInstance().addActivity(this);
        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, "个人资料", R.mipmap.back, v -> onBackPressed());

        String photo = getIntent().getStringExtra(Keys.mePhoto);
        // With an empty or missing photo extra, the avatar keeps its layout image.
        if (!TextUtils.isEmpty(photo)) {
            ImageLoader.loadAvatar(photo, (CircleImageView) findViewById(R.id.ivAvatar));
        }
        ((TextView) findViewById(R.id.tvName)).setText(getIntent().getStringExtra(Keys.nickname));
        ((TextView) findViewById(R.id.tvLevel)).setText(getIntent().getStringExtra("caste"));
        hospitalView = (TextView) findViewById(R.id.tvHospital);
        subjectView = (TextView) findViewById(R.id.tvSubject);
        introView = (TextView) findViewById(R.id.tvIntro);
        typesView = (TextView) findViewById(R.id.tvTypes);
        // Cached values fill these two fields at once, before the network answer arrives.
        hospitalView.setText(DoctorPrefs.getHospital(this));
        subjectView.setText(DoctorPrefs.getSubject(this));
        findViewById(R.id.rlIntro).setOnClickListener(this);
        findViewById(R.id.rlTypes).setOnClickListener(this);
        // Created here because onResume, which follows onCreate, is the first to use it.
        presenter = new InfoPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and after each return from the editors, so saved edits are fetched
        // again.
        presenter.loadInfo(UserPrefs.getUserId(this));
    }

    @Override
    public void showInfo(Info result) {
        // An empty answer leaves the cached and earlier values on screen and keeps info unchanged.
        if (result == null || result.getData() == null) return;
        info = result.getData();
        hospitalView.setText(info.getHospital());
        subjectView.setText(info.getDepartment());
        introView.setText(info.getContent());
        typesView.setText(info.getType_title());
        // EditSubjectActivity restores its checked specialities and diseases from these.
        DoctorPrefs.setContent(this, info.getContent());
        DoctorPrefs.setTypeIds(this, info.getType_ids());
        DoctorPrefs.setTypeTitle(this, info.getType_title());
        DoctorPrefs.setDisease(this, info.getDoctor_disease());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlIntro:
                Intent intent = new Intent(this, MyCommentActivity.class);
                if (info != null) intent.putExtra(MyCommentActivity.EXTRA_DATA, info);
                startActivity(intent);
                break;
            case R.id.rlTypes:
                // No extras are passed; this editor depends on an earlier showInfo having filled
                // DoctorPrefs.
                startActivity(new Intent(this, EditSubjectActivity.class));
                break;
        }
    }
}
