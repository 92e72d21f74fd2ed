/*
 * Displays one consultation record. bindData copies order id, time, patient details, description,
 * result, phone and photos from a TMHistory.Data into views bound when the layout is first
 * inflated. Photo names become full URLs, shown in a four-column grid and opened in a read-only
 * preview on tap. A copy button puts the shown phone number on the clipboard. bindData needs
 * onCreateView to have run first, since it writes straight into the bound views and the recycler.
 */
package cn.fennoto.gancao.doctor.ui.medicine_revision.fragment;

import android.content.ClipboardManager;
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
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.TMHistory;
import cn.fennoto.gancao.doctor.ui.adapter.PhotoPickerAdapter;
import cn.fennoto.gancao.doctor.ui.common.BaseFragment;
import cn.fennoto.gancao.doctor.ui.medicine_revision.listener.RecyclerItemClickListener;
import cn.fennoto.gancao.doctor.ui.medicine_revision.widgets.MyUploadPhotoView;
import cn.fennoto.gancao.doctor.ui.medicine_revision.widgets.PhotoPreview;
import cn.fennoto.gancao.doctor.utils.AgeFormatter;
import cn.fennoto.gancao.doctor.utils.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MedicineInfoFragment extends BaseFragment {

    private View rootView;

    @Bind(R.id.orderId)
    TextView tvOrderId;
    @Bind(R.id.timeLine)
    TextView tvTimeLine;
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
    @Bind(R.id.phone)
    TextView mPhone;
    @Bind(R.id.photoView)
    MyUploadPhotoView photoView;

    @Override
    protected void loadData() {

    }

    private LinearLayout phoneLayout;
    private TextView copyButton;

    private RecyclerView recyclerView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The reused tree is detached from its previous parent first, since a View can belong to
        // only one parent.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {

            rootView = inflater.inflate(R.layout.fragment_medicine_info, container, false);
            ButterKnife.bind(this, rootView);

            recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);

        }
        // Runs on every onCreateView, including reuse, so the lookups repeat and a new click
        // listener replaces the old one.
        setupCopyButton();
        return rootView;
    }

    private void setupCopyButton() {
        phoneLayout = (LinearLayout) rootView.findViewById(R.id.llPhone);
        copyButton = (TextView) rootView.findViewById(R.id.tvCopy);
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies whatever the phone view shows at tap time, which is the number bindData
                // set.
                cm.setText(mPhone.getText());
                Toast.makeText(getContext(), "已成功复制该手机号", Toast.LENGTH_LONG).show();
            }
        });
    }

    public void bindData(TMHistory.Data data) {
        if (!TextUtils.isEmpty(data.getPay_orderid())) {
            tvOrderId.setText(data.getPay_orderid());
        }

        // The timeline is in seconds and Date wants milliseconds: "1500000000" becomes
        // 1500000000000. A null or non-numeric value makes Long.parseLong throw
        // NumberFormatException.
        Date date = new Date(Long.parseLong(data.getTimeline()) * 1000);
        tvTimeLine.setText(DateUtil.formatDate("yyyy-MM-dd HH:mm", date));

        tvName.setText(data.getPatient_name());
        // An empty or "0" age leaves the age view as it was.
        if (!TextUtils.isEmpty(data.getPatient_age()) && !"0".equals(data.getPatient_age())) {
            AgeFormatter.setAgeOrMonthText(tvAge, data.getPatient_age());
        }

        // A gender of "3" or empty leaves the view unchanged; "0" shows 女 and any other value
        // shows 男.
        if (!TextUtils.isEmpty(data.getPatient_gender()) && !"3".equals(data.getPatient_gender())) {
            String sex = String.format(data.getPatient_gender().equals("0") ? "女" : "男");
            tvSex.setText(sex);
        }
        tvDescribe.setText(data.getDescribe());
        tvResult.setText(data.getResult());

        List<String> photo = data.getPhoto();
        final ArrayList<String> urls = new ArrayList<>();
        if (photo != null && photo.size() > 0) {
            for (int i = 0; i < photo.size(); i++) {
                // Each stored name is prefixed with App.uploadUrl, forming the URL used by both
                // the grid and the preview.
                urls.add(App.uploadUrl + photo.get(i));
            }
            PhotoPickerAdapter mPhotoPickerAdapter = new PhotoPickerAdapter(getContext(), urls);
            StaggeredGridLayoutManager linearLayoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(mPhotoPickerAdapter);
            recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(
                            getActivity(),
                            new RecyclerItemClickListener.OnItemClickCallback() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    // position indexes urls, so the preview opens at the tapped
                                    // photo with deleting turned off.
                                    PhotoPreview.builder()
                                            .setPhotos(urls)
                                            .setCurrentItem(position)
                                            .setShowDelete(false)
                                            .start(getActivity());
                                }
                            })
            );
        }

        if (!TextUtils.isEmpty(data.getPhone())) {
            mPhone.setText(data.getPhone());
        } else {
            // With no phone, the whole llPhone row is hidden, including the copy button.
            phoneLayout.setVisibility(View.GONE);
        }

    }
}
