/*
 * Shows a doctor's qualification summary as read-only data: name, avatar, address and caste come
 * from stored preferences. Two rows open GalleryActivity on the stored image lists, and a button
 * moves on to UploadStepOneActivity. onCreate sets the layout and binds the views before anything
 * else, because initEvent dereferences the bound fields. initEvent then builds the two image
 * lists, wires the click listener and fills the text. The "from" intent extra is read once in
 * onCreate and only forwarded by the next button.
 */
package cn.fennoto.gancao.doctor.ui.upload;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.prefs.DoctorPrefs;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.helper.activity.GalleryActivity;
import cn.fennoto.gancao.doctor.utils.ImageLoader;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;
import cn.fennoto.gancao.doctor.utils.UserPrefs;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UploadVerifyedActivity extends SwipeBackActivity implements View.OnClickListener {

    public final static String TAG = "UploadVerifyedActivity";

    ///////////////////////////////////////////////////////////////////////////
    // View
    ///////////////////////////////////////////////////////////////////////////

    @Bind(R.id.ll_zhiye) LinearLayout ll_zhiye;
    @Bind(R.id.ll_zhicheng) LinearLayout ll_zhicheng;

    @Bind(R.id.ivAvatar) CircleImageView ivAvatar;
    @Bind(R.id.tvAddress) TextView tvAddress;
    @Bind(R.id.tvCaste) TextView tvCaste;
    @Bind(R.id.tvName) TextView tvName;
    @Bind(R.id.btnNext) Button btnNext;

    /**
     * Value of the "from" extra, possibly null; it is passed on unchanged to
     * UploadStepOneActivity.
     */
    private String from;

    ///////////////////////////////////////////////////////////////////////////
    // Data
    ///////////////////////////////////////////////////////////////////////////

    private List<String> zhiyeImages;
    /**
     * Two image lists, each rebuilt from a comma-joined preference string, and handed to the
     * gallery as its image list.
     */
    private List<String> zhichengImages;

    ///////////////////////////////////////////////////////////////////////////
    // overrode
    ///////////////////////////////////////////////////////////////////////////

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_upload_verifyed);

        // Binding must follow setContentView, because the views are looked up in the layout just
        // inflated.
        ButterKnife.bind(this);

        App.getInstance().addLoginActivity(this);

        // Any navigation click on the toolbar behaves like the system back button.
        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this,"资质认证", R.mipmap.back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        from = getIntent().getStringExtra("from");

        // Runs after binding and after "from" is read, since it touches the bound views.
        initEvent();
    }

    @Override
    protected void initEvent() {

        // The lists are created here, before the two load methods append to them, so each call
        // starts from empty lists.
        zhiyeImages = new ArrayList<>();
        zhichengImages = new ArrayList<>();

        // Both rows and the button share this activity's onClick, which tells them apart by view
        // id.
        ll_zhiye.setOnClickListener(this);
        ll_zhicheng.setOnClickListener(this);

        btnNext.setOnClickListener(this);

        loadZhiyeImages();
        loadZhichengImages();

        // 头像
        UserPrefs.prefsName = "user";
        // These reads use the "user" preference set chosen by the static assignment just above. An
        // empty default leaves the layout's own text and image untouched.
        String headUrl = (String) UserPrefs.getValue(this, "photo","");
        String name = (String) UserPrefs.getValue(this, "uname", "");
        if (!TextUtils.isEmpty(name)) {
            tvName.setText(name);
        }
        if (!TextUtils.isEmpty(headUrl)) {
            ImageLoader.displayImage(headUrl, ivAvatar);
        }

        // Address and caste are each read twice, once to test and once to show, and are only set
        // when non-empty.
        if (!TextUtils.isEmpty(DoctorPrefs.getAddress(this))) {
            tvAddress.setText(DoctorPrefs.getAddress(this));
        }
        if (!TextUtils.isEmpty(DoctorPrefs.getCaste(this))) {
            tvCaste.setText(DoctorPrefs.getCaste(this));
        }
    }

    /**
     * Splits the stored path string on commas and appends each piece. String.split drops trailing
     * empty pieces, so "a,b," gives two entries. An empty stored string gives one empty entry,
     * which is added as is.
     */
    public void loadZhiyeImages() {

        String[] list = DoctorPrefs.getZyzczPath(this).split(",");
        if (list != null && list.length > 0) {
            for (int i = 0; i < list.length; i++) {
                zhiyeImages.add(list[i]);
            }
        }
    }

    /**
     * The title-certificate row is shown only when its stored URL string is non-empty; otherwise
     * it is set to GONE and the list stays empty.
     */
    public void loadZhichengImages() {

        if (!TextUtils.isEmpty(DoctorPrefs.getZczsNet(this))) {
            ll_zhicheng.setVisibility(View.VISIBLE);
            // Example: "u1,u2," splits into "u1" and "u2", giving a list of two images.
            String[] list = DoctorPrefs.getZczsNet(this).split(",");
            if (list != null && list.length > 0) {
                for (int i = 0; i < list.length; i++) {
                    zhichengImages.add(list[i]);
                }
            }
        } else {
            ll_zhicheng.setVisibility(View.GONE);
        }


    }

    /**
     * All three views registered in initEvent arrive here, and their ids pick the action.
     */
    @Override public void onClick(View view) {
        switch (view.getId()) {

            case R.id.ll_zhiye:
                // 查看执业资质
                Intent intent1 = new Intent(UploadVerifyedActivity.this, GalleryActivity.class);
                // The list is passed as a Serializable extra under "imgList", and "index" is sent
                // as the String "0", not as an int.
                intent1.putExtra("imgList", (Serializable) zhiyeImages);
                intent1.putExtra("index", "0");
                startActivity(intent1);
                break;

            case R.id.ll_zhicheng:
                // 查看职称证书

                Intent intent2 = new Intent(UploadVerifyedActivity.this, GalleryActivity.class);
                // Same gallery launch as the other row, with the title-certificate list.
                intent2.putExtra("imgList", (Serializable) zhichengImages);
                intent2.putExtra("index", "0");
                startActivity(intent2);
                break;

            case R.id.btnNext:
                // 下一步
                Intent intent = new Intent(UploadVerifyedActivity.this, UploadStepOneActivity.class);
                // Forwards the "from" value read in onCreate, so the next screen gets the same
                // origin.
                intent.putExtra("from", from);
                startActivity(intent);
                break;
        }
    }
}
