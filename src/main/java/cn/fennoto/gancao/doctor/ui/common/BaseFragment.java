package cn.fennoto.gancao.doctor.ui.common;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.ui.widgets.LoadingDialog;
import cn.fennoto.gancao.doctor.utils.ToastUtils;

/**
 * Base of the app's fragments. It loads lazily: mUserVisible follows the pager's visibility hint,
 * and becoming visible calls onVisible(), which calls loadData(). It is also the default BaseView
 * of its fragments (loading dialog, error toast, expired token, forced update via the host
 * activity).
 */
public class BaseFragment extends Fragment implements BaseView {

    /** Whether the fragment is the one the user sees (pager visibility hint). */
    protected boolean mUserVisible = true;

    /** Loading dialog shown by showLoading(). */
    protected LoadingDialog mDialog;

    private Activity attachedActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            attachedActivity = (Activity) context;
            mDialog = new LoadingDialog(attachedActivity);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mUserVisible = isVisibleToUser;
        if (isVisibleToUser) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    /** The fragment became visible: load its data. */
    protected void onVisible() {
        loadData();
    }

    protected void onInvisible() {
    }

    /** Loads the fragment's data; each fragment checks that its view is ready. */
    protected void loadData() {
    }

    protected void lazyLoad() {
    }

    /** The activity the fragment is attached to (kept after detaching). */
    public Activity getAttachedActivity() {
        return getActivity() != null ? getActivity() : attachedActivity;
    }

    public Context getHostContext() {
        return getContext() != null ? getContext() : attachedActivity;
    }

    // ---- BaseView ----

    @Override
    public void showLoading() {
        if (mDialog != null) mDialog.show();
    }

    @Override
    public void hideLoading() {
        if (mDialog != null) mDialog.dismiss();
    }

    @Override
    public void showError(String msg) {
        if (msg != null && getHostContext() != null) ToastUtils.showShort(getHostContext(), msg);
    }

    @Override
    public void tokenError(Base base) {
        BaseActivity.handleTokenError(getAttachedActivity(), base);
    }

    @Override
    public void isUpdate(Base base) {
        Activity activity = getAttachedActivity();
        if (activity instanceof BaseView) {
            ((BaseView) activity).isUpdate(base);
        }
    }
}
