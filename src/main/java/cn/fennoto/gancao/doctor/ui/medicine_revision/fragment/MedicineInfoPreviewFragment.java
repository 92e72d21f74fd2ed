/*
 * Shows a read-only preview of the patient and prescription details stored in RecipeCache: name,
 * sex, age, phone, description, result and a grid of attached photos. onCreateView inflates and
 * binds the layout once, fills it through populateViews and wires the back row; later calls reuse
 * the same root view. Tapping a photo opens a PhotoPreview that starts at that photo with deletion
 * turned off. The back row hands control to the activity's back handling.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.prefs.RecipeCache;
import cn.fennoto.gancao.doctor.ui.adapter.PhotoPickerAdapter;
import cn.fennoto.gancao.doctor.ui.common.BaseFragment;
import cn.fennoto.gancao.doctor.ui.medicine_revision.listener.RecyclerItemClickListener;
import cn.fennoto.gancao.doctor.ui.medicine_revision.widgets.MyUploadPhotoView;
import cn.fennoto.gancao.doctor.ui.medicine_revision.widgets.PhotoPreview;
import cn.fennoto.gancao.doctor.utils.AgeFormatter;

import java.util.ArrayList;
import java.util.Arrays;

public class MedicineInfoPreviewFragment extends BaseFragment implements View.OnClickListener {

    private View rootView;
    private Context context;

    @Bind(R.id.name)
    TextView tvName;
    @Bind(R.id.sex)
    TextView tvSex;
    @Bind(R.id.age)
    TextView tvAge;
    @Bind(R.id.describe)
    TextView tvDescribe;
    @Bind(R.id.result)
    TextView tvResult;

    @Bind(R.id.llBack)
    LinearLayout llBack;

    @Bind(R.id.photoView)
    MyUploadPhotoView photoView;

    private LinearLayout phoneLayout;
    @Bind(R.id.phone)
    TextView tvPhone;
    private RecyclerView recyclerView;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is kept across view recreation, so the layout is inflated, bound and
        // filled only the first time. A reused view is first detached from its old parent, because
        // Android refuses to add a view that still has a parent.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_medicine_info_preview, container, false);
            ButterKnife.bind(this, rootView);
            // context must be set before populateViews, since every RecipeCache read below uses
            // it.
            context = getActivity();

            recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
            populateViews();
            bindListeners();
        }
        return rootView;
    }

    private void bindListeners() {
        llBack.setOnClickListener(this);
    }

    public void populateViews() {
        RecipeCache.getPhone(context);
        phoneLayout = (LinearLayout) rootView.findViewById(R.id.llPhone);
        tvName.setText(RecipeCache.getNickname(context));
        // An empty value or sex code "3" leaves the field blank; "1" shows 男 and any other code
        // shows 女.
        if (!TextUtils.isEmpty(RecipeCache.getSex(context)) && !"3".equals(RecipeCache.getSex(context))) {
            tvSex.setText(String.format(RecipeCache.getSex(context).equals("1") ? "男" : "女"));
        }
        // An age of "0" is treated like a missing one and leaves tvAge as the layout defines it;
        // other values are formatted by AgeFormatter.
        if (!TextUtils.isEmpty(RecipeCache.getAge(context))&&!"0".equals(RecipeCache.getAge(context))){
            AgeFormatter.setAgeOrMonthText(tvAge, RecipeCache.getAge(context));
        }

        // The placeholder number marks a patient without a real phone
        if (!TextUtils.isEmpty(RecipeCache.getPhone(context)) && !RecipeCache.getPhone(context).equals("99999999999")) {
            tvPhone.setText(RecipeCache.getPhone(context));
        } else {
            phoneLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(RecipeCache.getDes(context))) {
            tvDescribe.setText(RecipeCache.getDes(context));
        }
        if (!TextUtils.isEmpty(RecipeCache.getResult(context))) {
            tvResult.setText(RecipeCache.getResult(context));
        }


        ArrayList<String> photos = new ArrayList<>();
        photos.clear();
        // The cached photo path is a comma-separated list: "a.jpg,b.jpg" yields two entries shown
        // in a four-column grid. When the path is empty, the recycler view gets no adapter at all.
        if (!TextUtils.isEmpty(RecipeCache.getPhotoPath(context))) {
            String[] split = RecipeCache.getPhotoPath(context).split(",");
            if (split != null && split.length > 0) photos.addAll(Arrays.asList(split));
            else {
                return;
            }
            PhotoPickerAdapter photoPickerAdapter = new PhotoPickerAdapter(getContext(),
                    photos);
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
            recyclerView.setAdapter(photoPickerAdapter);
            recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickCallback() {
                @Override
                public void onItemClick(View view, int position) {
                    // The same list backs both the grid and the preview, so the grid position
                    // indexes straight into photos.
                    PhotoPreview.builder()
                            .setPhotos(photos)
                            .setCurrentItem(position)
                            .setShowDelete(false)
                            .start(getActivity());
                }
            }));
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {
        // Only the back row is registered with this listener, in bindListeners.
        switch (v.getId()) {
            case R.id.llBack:
                getActivity().onBackPressed();
                break;
        }
    }
}
