/*
 * Hosts the two certificate fragments and, on submit, stops while the practice list is empty.
 * Otherwise it has both fragments store their state, then passes fourteen DoctorPrefs values and a
 * literal "0" to UploadPresenter.submitRegistration. The presenter answers through the UploadView
 * callbacks, and showStatus is the one that acts: it records audit state "2" in UserPrefs and
 * replaces this screen with UploadAuditTwoActivity. submit relies on both fragment fields being
 * set, which onCreate does on every path.
 */
package cn.fennoto.gancao.doctor.ui.upload;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.Status;
import cn.fennoto.gancao.doctor.models.entity.Upload;
import cn.fennoto.gancao.doctor.models.prefs.DoctorPrefs;
import cn.fennoto.gancao.doctor.presenter.impl.UploadPresenter;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.UploadView;
import cn.fennoto.gancao.doctor.utils.ToastUtils;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;
import cn.fennoto.gancao.doctor.utils.UserPrefs;

/**
 * 资质认证第一步: the practice certificates (UploadZyFragment, required) and the title certificates
 * (UploadZcFragment, optional) are uploaded slot by slot; submit saves both lists and sends the
 * qualification (/doctor/set_qualification), then the audit screen opens. The "from" extra names
 * the screen that opened it.
 */
public class UploadStepOneActivity extends SwipeBackActivity implements UploadView {
    /**
     * Kept so submit can query and save the fragment; after re-creation this points at the
     * instance the FragmentManager restored, not a new one.
     */
    private UploadZyFragment zyFragment;
    private UploadZcFragment zcFragment;
    private UploadPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_step_one);
        App.getInstance().addActivity(this);
        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, "资质认证", R.mipmap.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // On re-creation the FragmentManager has already re-added both fragments to their
        // containers, so they are looked up by container id; adding new ones here would stack a
        // second copy in each container.
        if (savedInstanceState != null) {
            zyFragment = (UploadZyFragment) getSupportFragmentManager().findFragmentById(R.id.fl_zhiye);
            zcFragment = (UploadZcFragment) getSupportFragmentManager().findFragmentById(R.id.fl_zhicheng);
        } else {
            zyFragment = new UploadZyFragment();
            zcFragment = new UploadZcFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_zhiye, zyFragment)
                    .add(R.id.fl_zhicheng, zcFragment)
                    .commit();
        }
        // The presenter gets this activity as its UploadView, so its replies come back through the
        // UploadView methods below.
        presenter = new UploadPresenter(this);
        findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        // The practice certificates are required: with none uploaded only a toast shows, and
        // nothing is saved or sent.
        if (zyFragment.isEmpty()) {
            ToastUtils.showShort(this, "请上传执业资质");
            return;
        }
        // Both fragments store their state before the DoctorPrefs values below are read for the
        // request.
        zyFragment.saveToPrefs();
        zcFragment.saveUploadState();
        // Same field order as UploadInfoActivity's submit: photo, id card, badge, title
        // certificates, practice certificates, "0", the two qualification pages, then the profile.
        presenter.submitRegistration(DoctorPrefs.getTxLocal(this)
                , DoctorPrefs.getSfzLocal(this)
                , DoctorPrefs.getGpLocal(this)
                , DoctorPrefs.getZczsLocal(this)
                , DoctorPrefs.getZyzczPhoto(this), "0"
                , DoctorPrefs.getYszgz1Local(this)
                , DoctorPrefs.getYszgz2Local(this)
                , DoctorPrefs.getHospital(this)
                , DoctorPrefs.getSubject(this)
                , DoctorPrefs.getWorkPhone(this)
                , DoctorPrefs.getNickname(this)
                , DoctorPrefs.getProvince(this)
                , DoctorPrefs.getCity(this)
                , DoctorPrefs.getRegion(this));
    }

    /**
     * The qualification was accepted: the account is now under review ("2").
     */
    @Override
    public void showStatus(Status status) {
        ToastUtils.showShort(this, status.getMsg());
        // prefsName is a static field on UserPrefs shared by all its callers, so it is set right
        // before the write that depends on it.
        UserPrefs.prefsName = "user";
        UserPrefs.putValue(this, "audit", "2");
        startActivity(new Intent(this, UploadAuditTwoActivity.class));
        // Finishing removes this form from the back stack, so Back on the audit screen does not
        // return to it.
        finish();
    }

    @Override public void showUpload(Upload upload) { }
    @Override public void showUploadStart(Upload upload) { }
    @Override public void showUploadProgress(Upload upload) { }
    @Override public void showUploadSuccess(Upload upload) { }
    @Override public void showUploadFailure(Upload upload) { }
    @Override public void showUploadCancel(Upload upload) { }
    @Override public void showUploadRetry(Upload upload) { }
    @Override public void showUploadPaused(Upload upload) { }
    @Override public void showUploadResumed(Upload upload) { }
    @Override public void showUploadQueued(Upload upload) { }
    @Override public void showUploadSkipped(Upload upload) { }
    @Override public void showUploadExpired(Upload upload) { }
    @Override public void showUploadComplete(Upload upload) { }
}
