/*
 * Fragment for a storage-default screen that shows a spacer view while the soft keyboard is up and
 * hides it when the keyboard closes. onCreateView inflates and binds the layout once and keeps it
 * in rootView, so the bound fields and keyboard helper survive later calls. The keyboard listener
 * saves each reported keyboard height to preferences. initDefaultStorage fills the cached
 * decoction-storage list with "0,1" when it is empty.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.ListRecipelData;
import cn.fennoto.gancao.doctor.models.prefs.DoctorPrefs;
import cn.fennoto.gancao.doctor.models.prefs.RecipeCache;
import cn.fennoto.gancao.doctor.ui.common.BaseFragment;
import cn.fennoto.gancao.doctor.utils.KeyboardHelper2;

public class StorageDefaultFragment extends BaseFragment {

    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.vSpace)
    View vSpace;
    private View rootView;
    private KeyboardHelper2 keyboardHelper;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On later calls the cached view may still belong to the old container, and adding a view
        // that already has a parent throws IllegalStateException, so it is detached first.
        if (null != rootView) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (null != parent) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_storage_default, container, false);
            ButterKnife.bind(this, rootView);
            setupKeyboardHelper();
            // Keeps the soft keyboard hidden when the window gains focus; this is set only on the
            // first inflation.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams
                    .SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        return rootView;
    }

    /**
     * init keyboardHelper
     */
    private void setupKeyboardHelper() {
        keyboardHelper = new KeyboardHelper2(getActivity());
        keyboardHelper.setKeyboardListener(new KeyboardHelper2.KeyboardListener() {

            @Override
            public void onKeyboardShow(int heightForKeyboard) {
                vSpace.setVisibility(View.VISIBLE);
                // Overwrites the stored height with the newest value each time the keyboard shows.
                DoctorPrefs.setKeyHeight(getActivity(), heightForKeyboard);
            }

            @Override
            public void onKeyboardHide() {
                vSpace.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void loadData() {

    }

    public void refresh() {
    }

    public void setRecipeData(ListRecipelData recipeData) {
    }

    @OnClick(R.id.btnChooseStorage)
    void chooseStorage() {

    }

    /**
     * 初始化默认煎药方式
     */
    public void initDefaultStorage() {
        // TextUtils.isEmpty treats both null and "" as empty, so a list that is missing and one
        // that is blank are both reset.
        if (TextUtils.isEmpty(RecipeCache.getIsDecoctionStorageList(getActivity()))) {
            RecipeCache.setIsDecoctionStorageList(getActivity(), "0,1");
        }

    }
}
