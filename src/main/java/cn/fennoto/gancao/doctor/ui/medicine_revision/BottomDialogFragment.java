/*
 * A bottom dialog lists storages for the doctor to choose from. Cached selection values are read
 * from RecipeCache in onCreate, listeners are wired in bindView, and a ChooseStorage result
 * arrives through setData. That result is sorted into four groups, shown in a fixed order, and the
 * row matching the cached choice is selected. Tapping a storage dismisses the dialog, posts the
 * storage on EventBus, writes its id, name, type, decoction lists and suffix back to RecipeCache,
 * and then calls the optional listener. Height, dim and cancel-outside survive recreation through
 * the saved-state bundle.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.ChooseStorage;
import cn.fennoto.gancao.doctor.models.entity.Storage;
import cn.fennoto.gancao.doctor.models.prefs.RecipeCache;
import cn.fennoto.gancao.doctor.presenter.RegisterCallback;
import cn.fennoto.gancao.doctor.presenter.impl.ChooseStoragePresenter;
import cn.fennoto.gancao.doctor.ui.activites.OnlyWebviewActivity;
import cn.fennoto.gancao.doctor.ui.medicine_revision.dialogs.MedicineStorageHelper;
import cn.fennoto.gancao.doctor.ui.medicine_revision.dialogs.TabooCache;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.widgets.DialogPrescription;
import cn.fennoto.gancao.doctor.utils.ShareUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 药库列表界面
 */
public class BottomDialogFragment extends BottomDialogFragment2 implements View.OnClickListener, DataView {


    private Context context;
    private StorageAdapter adapter;
    @Bind(R.id.myDrugList)
    MyDrugList mDrugList;
    @Bind(R.id.listView)
    ListView mListView;
    @Bind(R.id.scrollView)
    ScrollView mScrollView;
    private List<ChooseStorage.Data.Storage_list> storageList;
    private List<ChooseStorage.Data.Storage_list> nearestStorages;
    private List<ChooseStorage.Data.Storage_list> doctorChoiceStorages;
    private List<ChooseStorage.Data.Storage_list> otherStorages;
    private List<ChooseStorage.Data.Storage_list> bothChoiceStorages;
    private RegisterCallback presenter;
    /**
     * These four initializers run during construction by calling the parent's getters. Height can
     * later be replaced by setHeight or by restored state.
     */
    private String bottomTag = getFragmentTag();
    private float dim = getDimAmount();
    /**
     * The super prefix is needed because this class's own getBottomHeight returns this field,
     * which is still 0 while initializers run.
     */
    private int height = super.getBottomHeight();
    private boolean cancelOutside = isCancelOutside();
    private int scrollVisibility;
    public FragmentManager fragmentManager;
    /**
     * These are defaults that onCreate replaces with cached values when the cache is non-empty.
     * drugFilter is only ever passed on as the empty string.
     */
    private String storageId = "1";
    private String decoctionList = "0,1";
    private String cachedUserId = "";
    private String drugFilter = "";


    /**
     * The cast throws ClassCastException if anything other than a ChooseStorage is passed.
     */
    @Override
    public void setData(Object data) {
        loadData((ChooseStorage) data);
    }

    public interface OnStorageSelectedListener {
        void onStorageSelected(ChooseStorage.Data.Storage_list selectedStorage);
    }

    private static final String KEY_BOTTOM_HEIGHT = "bottom_height";
    private static final String KEY_BOTTOM_DIM = "bottom_dim";
    private static final String KEY_BOTTOM_CANCEL_OUTSIDE = "bottom_cancle_outside";
    /**
     * The listener is optional. When it is null, a selection is still cached and posted, but no
     * callback is made.
     */
    public OnStorageSelectedListener listener;


    /**
     * The manager is stored so that the no-argument show() can use it later.
     */
    public static BottomDialogFragment newInstance(FragmentManager manager) {
        BottomDialogFragment contactFragment = new BottomDialogFragment();
        contactFragment.setFragmentManager(manager);
        return contactFragment;
    }

    @Bind(R.id.rlCancle)
    RelativeLayout rlCancle;
    @Bind(R.id.tvTittle)
    TextView tvTittle;
    @Bind(R.id.tv_patient)
    TextView tv_patient;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_choose_storage;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        if (savedInstanceState != null) {
            height = savedInstanceState.getInt(KEY_BOTTOM_HEIGHT);
            dim = savedInstanceState.getFloat(KEY_BOTTOM_DIM);
            cancelOutside = savedInstanceState.getBoolean(KEY_BOTTOM_CANCEL_OUTSIDE);
        }
        presenter = new ChooseStoragePresenter(this);
        // A non-empty cached storage id and decoction list become the initial selection passed to
        // mDrugList in initEvent.
        if (!TextUtils.isEmpty(RecipeCache.getType4(context))) {
            storageId = RecipeCache.getType4(context);
            Log.e("缓存", "123131==" + storageId);
        }
        if (!TextUtils.isEmpty(RecipeCache.getIsDecoctionStorageList(context))) {
            decoctionList = RecipeCache.getIsDecoctionStorageList(context);
            Log.e("缓存", "123131888==" + decoctionList);
        }
        // When no phone is cached, a fixed fallback id is used, so chooseStorage always receives a
        // non-empty user id.
        if (!TextUtils.isEmpty(RecipeCache.getPhone(context))) {
            cachedUserId = RecipeCache.getPhone(context);
            Log.e("缓存", "12313188008==" + cachedUserId);
        } else {
            cachedUserId = "99999999999";
        }
    }

    /**
     * This method uses the bound views, so it must run after ButterKnife.bind; bindView guarantees
     * that order.
     */
    private void initEvent() {
        Log.e("huancun", "77777771123huanc=initEvent");
        tvTittle.setText(DialogPrescription.creamSelected ? "选择膏方药库" : "选择药库");
        mScrollView.setVisibility(scrollVisibility);
        rlCancle.setOnClickListener(this);
        mDrugList.setOnItemClickListener(new MyDrugList.OnItemClickListener() {
            @Override
            public void click(String storageId, String this_decoction_list, String showAll) {
                Log.e("huancun", "asdasd88777===" + "typeId" + storageId + "45445==" + this_decoction_list + "==5454545" + showAll);
                // A decoction list of exactly "18" sends the Chinese recipe content. Any other
                // value sends the regular content, or an empty string while a cream prescription
                // is selected.
                if ("18".equals(this_decoction_list)) {
                    presenter.chooseStorage(RecipeCache.getContentChinese(context), storageId, this_decoction_list, cachedUserId);
                } else {
                    Log.e("huancun", "asdasd887123177===" + DialogPrescription.creamSelected);
                    presenter.chooseStorage(DialogPrescription.creamSelected ? "" : RecipeCache.getContent(context), storageId, this_decoction_list, cachedUserId);
                }
            }
        });
        // This runs after the click listener is set. If applySelection triggers a click, it
        // therefore reaches the presenter.
        mDrugList.applySelection(storageId, decoctionList, drugFilter);

        // All five lists are created before any data arrives. bindStorageData only clears and
        // refills them, so this storageList object stays the one passed to the adapter.
        storageList = new ArrayList<>();

        nearestStorages = new ArrayList<>();
        doctorChoiceStorages = new ArrayList<>();

        bothChoiceStorages = new ArrayList<>();

        otherStorages = new ArrayList<>();
        adapter = new StorageAdapter(context, storageList);
        adapter.setOnStorageActionListener(new StorageAdapter.OnStorageActionListener() {
            @Override
            public void onStorageInfoClick(Storage storage) {
                // 药库介绍
                Intent intent = new Intent(context, OnlyWebviewActivity.class);
                //多个药房标识拼接时将逗号转成#号
                String is_decoction_list = storage.getIs_decoction_list()
                        .replace(",", "#");
                // Commas in the decoction list become '#' inside the URL path. For example,
                // storage id 7 with list "0,1" gives webUrl + "/medicine_storage/info/7/0#1".
                intent.putExtra("weburl", App.webUrl + "/medicine_storage/info/" + storage.getStorage_id() + "/" + is_decoction_list);
                intent.putExtra("title", "药库介绍");
                intent.putExtra("from", "STORAGE");
                context.startActivity(intent);
            }

            @Override
            public void onStorageListClick(ChooseStorage.Data.Storage_list storage_list) {

                // The dialog closes and the storage is posted on EventBus before any cache is
                // written. Subscribers may therefore still read the previous RecipeCache values.
                dismissDialog();
                if (storage_list != null) {
                    EventBus.getDefault().post(storage_list);
                }

                String is_decoction_list = storage_list.getStorage().getIs_decoction_list();

                Log.e("sada", "1008899===" + RecipeCache.getContent(context));

                if (TextUtils.isEmpty(is_decoction_list)) {
                    RecipeCache.setIsDecoctionStorageList(context, is_decoction_list);
                }

                // Whatever the selected storage's list is, the stored storage decoction list is
                // set to "0,1" here.
                RecipeCache.setIsDecoctionStorageList(getActivity(), "0,1");
                Log.d("zhangsan", "sunqi**************************");
                // 将TypeId存储起来 最外层药库名称
                StorageStore.save(context, storage_list.getStorage());
                RecipeCache.setType(context, storage_list.getStorage().getType_id());
                String this_decoction_list = RecipeCache.getIsDecoctionList(context);
                // The cached decoction list is kept only if it equals one entry of the storage's
                // comma-separated list. For example, cached "1" against "0,1" is kept, while
                // cached "2" is replaced by "0,1".
                List<String> decoctionList = Arrays.asList(storage_list.getStorage().getIs_decoction_list().split(","));
                if (!decoctionList.contains(this_decoction_list)) {
                    RecipeCache.setIsDecoctionList(context, storage_list.getStorage().getIs_decoction_list());
                }

                Log.e("huancun", "77777771123huanc=" + storage_list.getStorage().getIs_decoction_list());

                RecipeCache.setStorageId(context, storage_list.getStorage().getStorage_id());
                String storageName = storage_list.getStorage().getStorage_name();

                Log.e("huancun", "888888881123huanc=" + storageName);

                // The name is always cached. It is also saved as the Chinese storage name only
                // when the list is exactly "18".
                RecipeCache.setStorageName(context, storageName);
                if ("18".equals(storage_list.getStorage().getIs_decoction_list())) {
                    RecipeCache.setStorageNameChinese(context, storage_list.getStorage().getStorage_name());
                }

                // The suffix is derived from type id and decoction list together and applied to
                // RecipeCache before the listener runs.
                String storageSuffix = MedicineStorageHelper.resolveStorageCode(
                        storage_list.getStorage().getType_id(),
                        storage_list.getStorage().getIs_decoction_list()
                );
                RecipeCache.applySuffix(storageSuffix);
                //获取一级二级选择的是否可用

                try {
                    Storage.Is_decoction_pieces.A0 decoctionOptionFirst = storage_list.getStorage().getIs_decoction_pieces().getA0();
                    Storage.Is_decoction_pieces.A1 decoctionOptionSecond = storage_list.getStorage().getIs_decoction_pieces().getA1();

                    if (decoctionOptionFirst.getEnable() == 0) {
                        RecipeCache.setIsDecoctionList(getActivity(), "1");
                    }
                    if (decoctionOptionSecond.getEnable() == 0) {
                        RecipeCache.setIsDecoctionList(getActivity(), "0");
                    }
                } catch (Exception e) {
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                }


                // The listener runs last, so it sees every RecipeCache value written above.
                if (listener != null) {
                    Log.e("sada", "100771899===" + RecipeCache.getContent(context));
                    listener.onStorageSelected(storage_list);
                }
            }

            @Override
            public void onSelectClick() {
                dismissDialog();
            }
        });


        mListView.setAdapter(adapter);

    }

    /**
     * The same three keys are read back in onCreate when the fragment is recreated.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(KEY_BOTTOM_HEIGHT, height);
        outState.putFloat(KEY_BOTTOM_DIM, dim);
        outState.putBoolean(KEY_BOTTOM_CANCEL_OUTSIDE, cancelOutside);
        super.onSaveInstanceState(outState);
    }


    public BottomDialogFragment setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    public BottomDialogFragment setHeight(int height) {
        this.height = height;
        return this;
    }

    /**
     * This uses the manager given to newInstance or setFragmentManager.
     */
    public BottomDialogFragment2 show() {
        super.show(fragmentManager);
        return this;
    }

    @Override
    public void bindView(View view) {
        ButterKnife.bind(this, view);
        initEvent();
    }

    /**
     * The returned value is the construction-time parent height unless setHeight or restored state
     * replaced it.
     */
    @Override
    public int getBottomHeight() {
        return height;
    }

    public void loadData(ChooseStorage chooseStorage) {
        bindStorageData(chooseStorage);
    }

    private void bindStorageData(ChooseStorage chooseStorage) {
        // A response without data changes nothing, neither the text nor the list.
        if (chooseStorage.getData() == null) {
            return;
        }

        // Taboo data and a non-empty powder wastage are cached for other screens. Any failure
        // while reading or storing the wastage is printed and does not stop the list from being
        // built.
        if (chooseStorage.getData().getTaboo() != null) {
            TabooCache.saveTabooList(context, chooseStorage.getData().getTaboo());
        }

        try {
            String wastage = chooseStorage.getData().getPowder_wastage();
            if (!TextUtils.isEmpty(wastage)) {
                ShareUtils.put(getContext(), "wastage", wastage);
            }
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }

        if (chooseStorage.getData().getReceiver() != null) {
            String province = chooseStorage.getData().getReceiver().getProvince();
            String city = chooseStorage.getData().getReceiver().getCity();
            if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) {
                SpannableString spannableString = new SpannableString("患者为" + province + city + "患者,建议与患者沟通后选择药库");
                // The colour span starts after the three-character prefix and covers province plus
                // city. For example, a two-character province and a two-character city colour
                // indices 3 through 6, with 7 excluded.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6E3A")), 3, 3 + (province + city).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_patient.setText(spannableString);
            } else {
                tv_patient.setText("请与患者沟通后选择药库");
            }
        } else {
            tv_patient.setText("请与患者沟通后选择药库");
        }


        //在数组中存放数据
        List<ChooseStorage.Data.Storage_list> chooseStorageList = chooseStorage.getData().getStorage_list();
        // A null or empty storage list leaves the previous rows and selection untouched.
        if (chooseStorageList != null && chooseStorageList.size() > 0) {

            nearestStorages.clear();
            doctorChoiceStorages.clear();
            bothChoiceStorages.clear();
            otherStorages.clear();

            for (int i = 0; i < chooseStorageList.size(); i++) {
                ChooseStorage.Data.Storage_list storage_list = chooseStorageList.get(i);
                Storage storage = storage_list.getStorage();
                // Precedence puts a storage flagged "1" for both nearest and doctor choice only in
                // bothChoiceStorages. Any value other than "1" counts as unset.
                if ("1".equals(storage.getUser_nearest_storage())
                        && "1".equals(storage.getDoctor_choice_storage())) {
                    bothChoiceStorages.add(storage_list);
                } else if ("1".equals(storage.getUser_nearest_storage())) {
                    nearestStorages.add(storage_list);
                } else if ("1".equals(storage.getDoctor_choice_storage())) {
                    doctorChoiceStorages.add(storage_list);
                } else {
                    otherStorages.add(storage_list);
                }
            }

            // Rows are shown in this group order: both, nearest, doctor choice, then others. The
            // first storage of each non-empty group gets the title flag.
            storageList.clear();
            if (bothChoiceStorages != null && bothChoiceStorages.size() > 0) {
                bothChoiceStorages.get(0).getStorage().setHasTittle(true);
                storageList.addAll(bothChoiceStorages);
            }

            if (nearestStorages != null && nearestStorages.size() > 0) {
                nearestStorages.get(0).getStorage().setHasTittle(true);
                storageList.addAll(nearestStorages);
            }

            if (doctorChoiceStorages != null && doctorChoiceStorages.size() > 0) {
                doctorChoiceStorages.get(0).getStorage().setHasTittle(true);
                storageList.addAll(doctorChoiceStorages);
            }

            if (otherStorages != null && otherStorages.size() > 0) {
                // The other group gets a title only when the nearest or doctor-choice group has
                // rows; a non-empty both group alone does not give it one. Flags set on earlier
                // calls are never cleared here.
                if (nearestStorages.size() > 0 || doctorChoiceStorages.size() > 0) {
                    otherStorages.get(0).getStorage().setHasTittle(true);
                }
                storageList.addAll(otherStorages);
            }

            // The adapter is told about the change only after storageList has been fully rebuilt.
            adapter.notifyDataSetChanged();

            //更改之后判断哪个应该被选中
            for (int i = 0; i < storageList.size(); i++) {

                // The first row whose storage id and decoction list both equal the cached values
                // is selected, and the loop stops there. Before that match, each row checked sets
                // the selection to 0 if doctor-choice storages exist. For example, a match at row
                // 2 sets the selection to 0, 0 and then 2. With no match at all, the selection
                // ends at 0 only when that group is non-empty.
                if (!TextUtils.isEmpty(RecipeCache.getStorageId(context)) &&
                        RecipeCache.getStorageId(context).equals(storageList.get(i).getStorage().getStorage_id()) &&
                        !TextUtils.isEmpty(RecipeCache.getIsDecoctionList(context)) &&
                        RecipeCache.getIsDecoctionList(context).equals(storageList.get(i).getStorage().getIs_decoction_list())) {
                    mListView.setSelection(i);
                    break;
                } else if (doctorChoiceStorages.size() > 0) {
                    mListView.setSelection(0);
                }

            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the cancel area is handled, and it just closes the dialog.
        switch (v.getId()) {
            case R.id.rlCancle:
                dismissDialog();
                break;

        }
    }

    /**
     * The value is applied to the scroll view only inside initEvent, so it takes effect when set
     * before bindView runs.
     */
    public BottomDialogFragment setVisibility(int visibility) {
        this.scrollVisibility = visibility;
        return this;
    }

    public BottomDialogFragment setOnStorageSelectedListener(OnStorageSelectedListener myListener) {
        this.listener = myListener;
        return this;
    }
}
