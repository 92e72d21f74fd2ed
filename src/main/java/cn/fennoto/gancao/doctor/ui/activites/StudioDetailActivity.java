/*
 * Detail screen for one studio record passed in by intent: it fills in the doctor's name, photo,
 * description, result and prescription text, marks audited records and lets the user submit a
 * status check. The check goes through CheckStatusPresenter, whose reply comes back in setData as
 * a Status and is shown as a short toast.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.NoteCallback;
import cn.fennoto.gancao.doctor.presenter.impl.CheckStatusPresenter;
import cn.fennoto.gancao.doctor.models.entity.Status;
import cn.fennoto.gancao.doctor.models.entity.Studio;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.ImageLoader;
import cn.fennoto.gancao.doctor.utils.UserPrefs;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;
import cn.fennoto.gancao.doctor.utils.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class StudioDetailActivity extends SwipeBackActivity implements DataView{

    /**
     * Intent keys: data carries a parcelable Studio.Data, content carries the prescription text.
     */
    public static final String EXTRA_DATA = "data";
    public static final String EXTRA_CONTENT = "content";
    private TextView flagText;
    private CircleImageView doctorImage;
    private TextView nameText;
    private TextView describeText;
    private TextView resultText;
    private TextView prescriptionText;
    private Button submitButton;
    private Studio.Data studioData;
    private NoteCallback presenter;

    @Override
    public void setData(Object data) {
        Status status = (Status) data;
        showStatusMessage(status);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_studio_detail);
        App.getInstance().addActivity(this);
        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, getString(R.string.studio_detail)
                , R.mipmap.back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });

        initResId();
        initEvent();
    }

    @Override
    protected void initResId() {
        flagText = ((TextView) findViewById(R.id.flag));
        doctorImage = ((CircleImageView) findViewById(R.id.image));
        nameText = ((TextView) findViewById(R.id.name));
        describeText = ((TextView) findViewById(R.id.describe));
        resultText = ((TextView) findViewById(R.id.result));
        prescriptionText = ((TextView) findViewById(R.id.prescription));
        submitButton = ((Button) findViewById(R.id.submit));

        // Created here so it exists before initEvent attaches the submit listener that uses it.
        presenter = new CheckStatusPresenter(this);
    }

    @Override
    protected void initEvent() {
        studioData = getIntent().getParcelableExtra(EXTRA_DATA);

        // With no record in the intent, every view keeps its layout defaults and submit gets no
        // listener, so tapping it has no effect.
        if (studioData != null) {
            // Any audit value other than "0" counts as audited: the flag reads 已审核 and submit is
            // disabled, so a status check is only possible for unaudited records.
            if (!studioData.getAudit().equals("0")) {
                flagText.setText("已审核");
                submitButton.setEnabled(false);
            }
            nameText.setText(studioData.getDoctor_nickname());
            describeText.setText(studioData.getDescribe());
            resultText.setText(studioData.getResult());

            String content = getIntent().getStringExtra(EXTRA_CONTENT);
            prescriptionText.setText(content);

            // An empty photo path skips loading; otherwise the path is appended to App.uploadUrl
            // to form the image address.
            if (!studioData.getDoctor_photo().equals(""))
                ImageLoader.displayImage(App.uploadUrl + studioData.getDoctor_photo(), doctorImage);

            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the record id together with the stored user id; studioData is read
                    // when the click happens.
                    presenter.checkStatus(studioData.getId(), UserPrefs.getUserId(StudioDetailActivity.this));
                }
            });
        }

    }

    public void showStatusMessage(Status status) {
        ToastUtils.showShort(this, status.getMsg());
    }
}
