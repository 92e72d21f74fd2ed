/*
 * Screen that shows one patient's outpatient record, with header details and a row of photo
 * thumbnails. onCreate sets the layout and toolbar, binds the view fields, then calls initEvent.
 * initEvent reads the case id from the launching intent and asks the presenter to load that
 * record. The result arrives through the DataView method setData, which fills the views. Tapping a
 * thumbnail opens GalleryActivity on the full photo list at that position.
 */
package cn.fennoto.gancao.doctor.ui.casemanager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.CaseDetailPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.ResultDetailPresenterImpl;
import cn.fennoto.gancao.doctor.models.entity.ResultDetail;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.helper.activity.GalleryActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.ImageLoader;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;
import cn.fennoto.gancao.doctor.utils.ToastUtils;
import cn.fennoto.gancao.doctor.utils.AgeFormatter;
import cn.fennoto.gancao.doctor.utils.ScreenUtils;

import java.io.Serializable;
import java.util.List;

public class PatientResultActivity extends SwipeBackActivity implements DataView {
    @Bind(R.id.head)
    ImageView mHaed;
    @Bind(R.id.name)
    TextView mName;
    @Bind(R.id.sex)
    TextView mSex;
    @Bind(R.id.age)
    TextView mAge;

    @Bind(R.id.ll_tag_container)
    LinearLayout mTagContainer;
    @Bind(R.id.ll_photo_container)
    LinearLayout mPhotoContainer;
    /**
     * The presenter is created in initEvent with this activity as its DataView.
     */
    private CaseDetailPresenter presenter;
    /**
     * Starts as an empty string but is replaced by the intent extra, which can be null when the
     * extra is absent.
     */
    private String caseId = "";
    /**
     * Read once in initEvent and passed to thumbnail loading for every photo.
     */
    private int screenWidth;
    private Context context;

    /**
     * Stays null until showDetail receives a response whose data is non-null.
     */
    private cn.fennoto.gancao.doctor.models.entity.ResultDetail.Data detailData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_result);
        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, "患者门诊病历", R.mipmap.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The fields are bound after setContentView, because the views must already exist. This
        // also happens before initEvent starts the load, so the fields are set by the time data is
        // shown.
        ButterKnife.bind(this);
        context = this;
        initEvent();
    }

    @Override
    protected void initEvent() {
        presenter = new ResultDetailPresenterImpl(this);
        caseId = getIntent().getStringExtra(Keys.idKey);
        screenWidth = ScreenUtils.getScreenWidth(context);
        // TextUtils.isEmpty treats both null and "" as missing. In that case no request is sent
        // and only a toast is shown.
        if (!TextUtils.isEmpty(caseId))
            presenter.loadResultDetail(caseId);
        else
            ToastUtils.showShort(context, "服务器没有返回病例ID");
    }

    @Override
    public void setData(Object data) {
        // The payload is cast directly, so any type other than ResultDetail throws here.
        showDetail((ResultDetail) data);
    }

    public void showDetail(ResultDetail data) {
        // A response with null data leaves every view and detailData untouched.
        if (data.getData() != null) {
            detailData = data.getData();
            bindViews();
        }
    }

    private void bindViews() {
        // The photo path is relative and gets the App.uploadUrl prefix. The header image is
        // skipped when the path is empty.
        if (!TextUtils.isEmpty(detailData.getUser_photo()))
            ImageLoader.loadImage(App.uploadUrl + detailData.getUser_photo(), mHaed);
        mName.setText(detailData.getContact_name());
        mSex.setText(detailData.getContact_gender());
        AgeFormatter.setAgeOrMonthText(mAge, detailData.getContact_age());

        final List<String> photos = detailData.getPhoto_arr();
        // A null or empty photo list adds no thumbnails.
        if (photos != null && photos.size() > 0) {
            for (int i = 0; i < photos.size(); i++) {
                // The view is inflated with attachToRoot false so it picks up the container's
                // layout params. It is then added to the container explicitly below.
                final ImageView photoImg = (ImageView) LayoutInflater.from(this).inflate(R.layout.item_patient_image, mPhotoContainer, false);
                ImageLoader.loadThumbnail(screenWidth,App.uploadUrl+photos.get(i),photoImg);
                // The listener needs a final copy of the loop counter. For example, the third
                // photo captures index 2.
                final int index = i;
                photoImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, GalleryActivity.class);
                        // The gallery receives the whole list, plus the tapped position as a
                        // String rather than an int.
                        intent.putExtra("imgList", (Serializable) photos);
                        intent.putExtra("index", String.valueOf(index));
                        startActivity(intent);
                    }
                });
                mPhotoContainer.addView(photoImg);
            }
        }
    }
}
