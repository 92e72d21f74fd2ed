/*
 * Shows a shareable card with the doctor's avatar, name, level and a QR code, and lets the user
 * save it to the gallery, share it to WeChat chat or Moments, or open a patient picker. onCreate
 * registers with EventBus, builds the presenters, wires views and clicks, then requests the QR
 * picture; doctor info is requested from initViews. Saving and sharing crop the pictureLayout
 * region out of a drawing-cache bitmap of the whole window, with container switched to black for
 * some captures and back to #766E6C afterwards. String events posted on the default bus trigger a
 * submit whose reply is toasted, until onDestroy unregisters.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.impl.BaseSubmitPresenterImpl;
import cn.fennoto.gancao.doctor.presenter.impl.InfoPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.PicturePresenter;
import cn.fennoto.gancao.doctor.presenter.DoctorInfoPresenter;
import cn.fennoto.gancao.doctor.presenter.BaseSubmitPresenter;
import cn.fennoto.gancao.doctor.presenter.RefreshCallback;
import cn.fennoto.gancao.doctor.models.prefs.DoctorPrefs;
import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.entity.Info;
import cn.fennoto.gancao.doctor.ui.casemanager.MultiChoosePatientActivity;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.view.InfoView;
import cn.fennoto.gancao.doctor.utils.ImageLoader;
import cn.fennoto.gancao.doctor.utils.UserPrefs;
import cn.fennoto.gancao.doctor.utils.ToastUtils;
import cn.fennoto.gancao.doctor.utils.BitmapUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FestShareActivity extends SwipeBackActivity implements View.OnClickListener, DataView<Object> {

    private LinearLayout      shareLayout;
    private TextView          saveButton, wechatButton, friendsButton, mySickButton, nameText /**姓名**/, levelText/** 评级**/;
    private RelativeLayout    rootLayout, pictureLayout;
    private ImageView         closeButton, qrCodeView;
    /**
     * Typed as RefreshCallback but built as PicturePresenter with this activity as its view;
     * loadPicture is invoked once at the end of onCreate.
     */
    private RefreshCallback   sharePresenter;
    private FrameLayout       container;
    private CircleImageView   avatarView;
    private UMImage          shareImage;
    /** 默认跳 高仿 患者列表 **/
    private String            pushType = "gaofang";
    private Disposable   subscription;
    private String            logTag   = "FestShareActivity";
    private Bitmap            cachedBitmap=null;
    /**
     * Used by the EventBus handler; its replies go to the anonymous view in onCreate, which toasts
     * a Base message.
     */
    private BaseSubmitPresenter eventPresenter;
    private DoctorInfoPresenter doctorPresenter;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fest_share);
        // Registered first and unregistered in onDestroy, so String events are delivered for the
        // whole life of the activity.
        EventBus.getDefault().register(this);

        sharePresenter = new PicturePresenter(this);
        eventPresenter = new BaseSubmitPresenterImpl(new DataView<Object>() {
            @Override
            public void showError(String error) {

            }


            @Override
            public void isUpdate(Base baseStatus) {

            }

            @Override
            public void tokenError(Base baseStatus) {

            }

            @Override
            public void setData(Object data) {
                if (data instanceof Base) {
                    ToastUtils.showShort(FestShareActivity.this, ((Base) data).getMsg());
                }
            }

            @Override
            public void showLoading() {

            }

            @Override
            public void hideLoading() {

            }
        });

        // initViews must run before setClickListeners, which dereferences the buttons it assigns,
        // and both before loadPicture so qrCodeView exists if the picture is delivered straight
        // away.
        initViews();
        setClickListeners();
        sharePresenter.loadPicture();

    }


    protected void initViews() {
        RelativeLayout screenShot = (RelativeLayout) findViewById(R.id.rlLay);
        container = (FrameLayout) findViewById(R.id.lays);
        shareLayout = (LinearLayout) findViewById(R.id.rlShares);
        pictureLayout = (RelativeLayout) findViewById(R.id.rlPictore);
        saveButton = (TextView) findViewById(R.id.tvSave);
        qrCodeView = (ImageView) findViewById(R.id.ivQRcode);
        wechatButton = (TextView) findViewById(R.id.tvWechat);
        friendsButton = (TextView) findViewById(R.id.tvFriends);
        mySickButton = (TextView) findViewById(R.id.tvMySick);
        closeButton = (ImageView) findViewById(R.id.ivClose);
        avatarView = (CircleImageView) findViewById(R.id.ivAvatar);
        nameText = (TextView) findViewById(R.id.tvName);
        levelText = (TextView) findViewById(R.id.tvLevel);
        DoctorPrefs.getNickname(this);
        DoctorPrefs.getCaste(FestShareActivity.this);
        DoctorPrefs.getDocPhoto(FestShareActivity.this);

        doctorPresenter = new InfoPresenter(new InfoView() {
            @Override
            public void showError(String error) {

            }

            @Override
            public void showLoading() {

            }

            @Override
            public void hideLoading() {

            }

            @Override
            public void showInfo(Info info) {
                // A reply without data leaves the name, level and avatar views as laid out.
                if (info.getData()!=null){
                    String caste =info.getData().getCaste();
                    String name = info.getData().getNickname();
                    String photo = info.getData().getDoctor_photo();
                    nameText.setText(name);
                    levelText.setText(caste);
                    // The stored photo path is appended to App.uploadUrl with no separator added,
                    // so a path a/b.jpg becomes uploadUrl followed directly by a/b.jpg.
                    ImageLoader.loadAvatar(App.uploadUrl + photo, avatarView);
                }
            }

            @Override
            public void isUpdate(Base baseStatus) {

            }

            @Override
            public void tokenError(Base baseStatus) {

            }
        });
        // Requested on every onCreate; the result arrives through showInfo above.
        doctorPresenter.loadInfo(UserPrefs.getUserId(this));
    }

    private void setClickListeners() {
        saveButton.setOnClickListener(this);
        wechatButton.setOnClickListener(this);
        friendsButton.setOnClickListener(this);
        mySickButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSave:
                // captureViewDark turns the container black before capturing; the next line
                // restores #766E6C once the bitmap is taken.
                Bitmap bitmap=captureViewDark(FestShareActivity.this, pictureLayout);
                container.setBackgroundColor(Color.parseColor("#766E6C"));
                // A null capture reaches saveBitmap, where bitmap.compress throws inside the try
                // and is caught, so the user sees the failure toast.
                saveBitmap(this,bitmap);
                break;
            case R.id.tvWechat:
                if (shareImage != null) {
                    shareImage = null;
                }
                // Black is set for the capture only and put back after the share is started, with
                // shareTo also restoring it.
                container.setBackgroundColor(Color.parseColor("#000000"));
               Bitmap bitmap1 =captureView(this, pictureLayout);
                shareImage = new UMImage(this, BitmapUtils.compress(bitmap1));
                shareTo(SHARE_MEDIA.WEIXIN);
                container.setBackgroundColor(Color.parseColor("#766E6C"));
                break;
            case R.id.tvFriends:
                if (shareImage != null) {
                    shareImage = null;
                }
               // Unlike the WeChat case, this capture leaves the container background as it
               // currently is.
               Bitmap bitmap2 = captureView(this, pictureLayout);
                shareImage = new UMImage(this, BitmapUtils.compress(bitmap2));
                shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.tvMySick:
                // pushType is passed under the push_gao key to the patient picker.
                startActivity(new Intent(this, MultiChoosePatientActivity.class).putExtra("push_gao", pushType));
                break;
            case R.id.ivClose:
                finish();
                break;
        }
    }

    /**
     * Writes the bitmap as full-quality JPEG into a gancao folder on external storage, then
     * registers it with the gallery; the context is used only for toasts, the content resolver and
     * the broadcast.
     */
    public static void saveBitmap(Context context,Bitmap bitmap){
        File appDir = new File(Environment.getExternalStorageDirectory(), "gancao");
        if (!appDir.exists()) {
            // mkdir creates only this last folder and its result is not checked, so a failure
            // surfaces when the output stream opens.
            appDir.mkdir();
        }
        // The name is only the current millisecond count, with no file extension.
        String fileName = "" + System.currentTimeMillis();
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            ToastUtils.showShort(context, "保存成功");
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort(context, "保存失败");
            // Returning here skips the MediaStore insert and the scan broadcast when writing
            // fails.
            return;
        }
        // 最后通知图库更新
        try {
            // Runs only after a successful write. Inserting copies the file into MediaStore as a second
            // gallery entry.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
    }

    /**
     * Renders the whole window into its drawing cache and crops the part covered by view; for a
     * view at (0, 200) sized 1080 by 1500 in a 1080 by 1920 window, rows 200 through 1699 are
     * kept.
     */
    public static Bitmap captureView(final Activity activity, View view) {
        View screenView = activity.getWindow().getDecorView();
        screenView.setDrawingCacheEnabled(true);
        screenView.buildDrawingCache();
        Bitmap bitmap = screenView.getDrawingCache();

        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int[] l=new int[2];
        view.getLocationOnScreen(l);
        try {
            // Screen coordinates serve as bitmap offsets, which lines up only when the decor view
            // starts at the screen origin; a zero-sized view, or a region running past the cached
            // bitmap, throws IllegalArgumentException and null is returned.
            return Bitmap.createBitmap(bitmap, l[0], l[1],
                    view.getWidth(), view.getHeight());
        } catch (IllegalArgumentException e) {
            Log.e("pitt.lian", "width is <= 0, or height is <= 0");
            return null;
        } finally {
            // Runs after both the return and the catch, releasing the window's drawing cache each
            // time.
            screenView.destroyDrawingCache();
        }
    }
    /** 保存要显示一个深色的背景**/
    public Bitmap captureViewDark(final Activity activity, View view) {
        // Same crop as captureView, but the container is set black first and not restored here;
        // the caller restores it.
        container.setBackgroundColor(Color.parseColor("#000000"));
        View screenView = activity.getWindow().getDecorView();
        screenView.setDrawingCacheEnabled(true);
        screenView.buildDrawingCache();
        Bitmap bitmap = screenView.getDrawingCache();

        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int[] l=new int[2];
        view.getLocationOnScreen(l);
        try {
            return Bitmap.createBitmap(bitmap, l[0], l[1],
                    view.getWidth(), view.getHeight());
        } catch (IllegalArgumentException e) {
            Log.e("pitt.lian", "width is <= 0, or height is <= 0");
            return null;
        } finally {
            screenView.destroyDrawingCache();
        }
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Resets the container to #766E6C each time the screen returns, undoing any black left
        // from a capture.
        container.setBackgroundColor(Color.parseColor("#766E6C"));
    }

    @Override
    public void setData(Object data) {
        // A Bitmap payload fills the QR view, a Base payload shows its message, and any other
        // object is ignored.
        if (data instanceof Bitmap) {
            Bitmap map = (Bitmap) data;
            qrCodeView.setImageBitmap(map);
        } else if (data instanceof Base) {
            ToastUtils.showShort(this, ((Base) data).getMsg());
        }
    }

    UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA p) {
            // runOnUiThread makes the toast appear from the main thread whichever thread the share
            // SDK calls back on.
            runOnUiThread(()-> Toast.makeText(FestShareActivity.this, "分享成功", Toast.LENGTH_SHORT).show());
        }

        @Override
        public void onError(SHARE_MEDIA p, Throwable t) {
            runOnUiThread(()-> Toast.makeText(FestShareActivity.this, "分享失败", Toast.LENGTH_SHORT).show());
        }

        @Override
        public void onCancel(SHARE_MEDIA p) {

        }

        @Override
        public void onStart(SHARE_MEDIA p) {

        }
    };

    /**
     * Shares the current shareImage to the given platform with shareListener as callback, then
     * restores the #766E6C background as soon as share() returns.
     */
    private void shareTo(SHARE_MEDIA shareMedias) {
        new ShareAction(this)
                .setPlatform(shareMedias)
                .withMedia(shareImage)
                .setCallback(shareListener)
                .share();
        container.setBackgroundColor(Color.parseColor("#766E6C"));
    }

    @Subscribe
    public void getEventBus(String partner){
       // Any non-null String posted on the default bus lands here, with the stored nickname sent
       // alongside it to the submit presenter.
       if (partner !=null){
           eventPresenter.submitBase(DoctorPrefs.getNickname(FestShareActivity.this),partner);
       }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
      // Pairs with the register in onCreate; without it the bus would keep this destroyed activity
      // and keep calling getEventBus on it.
      EventBus.getDefault().unregister(this);
    }
}
