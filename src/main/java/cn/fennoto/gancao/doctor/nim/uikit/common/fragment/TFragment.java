package cn.fennoto.gancao.doctor.nim.uikit.common.fragment;

import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;

import cn.fennoto.gancao.doctor.R;

/**
 * Base fragment of the chat UI: finds its views and its host's toolbar, and knows the container
 * it is placed in.
 */
public abstract class TFragment extends Fragment {

    private int containerId;

    public int getContainerId() {
        return containerId;
    }

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    protected View findView(int resId) {
        return getView().findViewById(resId);
    }

    protected Toolbar getToolBar() {
        return (Toolbar) getActivity().findViewById(R.id.toolbar);
    }
}
