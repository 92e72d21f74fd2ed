/*
 * Shows four sample photos; tapping one writes its drawable resource to a file on the sdcard and
 * opens that file in PhotoPreview. onCreate inflates the layout, binds the image fields with
 * ButterKnife, sets up the toolbar and then calls initEvent, which needs the bound fields to
 * attach this activity as click listener. onClick maps each view id to a file name and resource,
 * saveRawToSdcard copies the bytes and returns the file's path, and openPhotoPicker previews that
 * single path.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import me.iwf.photopicker.PhotoPreview;

/**
 * 照片示例
 */
public class PhotoSampleActivity extends SwipeBackActivity implements View.OnClickListener {

    @Bind(R.id.imgPhoto1)
    ImageView imgPhoto1;
    @Bind(R.id.imgPhoto2)
    ImageView imgPhoto2;
    @Bind(R.id.imgPhoto3)
    ImageView imgPhoto3;
    @Bind(R.id.imgPhoto4)
    ImageView imgPhoto4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_sample);
        // Must follow setContentView so the bound ids exist in the inflated layout.
        ButterKnife.bind(this);
        App.getInstance().addActivity(this);

        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, "示例", R.mipmap.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Runs last because it dereferences the fields that ButterKnife.bind has just filled.
        initEvent();
    }

    @Override
    protected void initEvent() {
        imgPhoto1.setOnClickListener(this);
        imgPhoto2.setOnClickListener(this);
        imgPhoto3.setOnClickListener(this);
        imgPhoto4.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // 先把示例图片存到 sdcard，再打开
        switch (v.getId()) {
            case R.id.imgPhoto1:
                openPhotoPicker(saveRawToSdcard("sample1.png", R.mipmap.photo_sample1));
                break;
            case R.id.imgPhoto2:
                openPhotoPicker(saveRawToSdcard("sample2.png", R.mipmap.photo_sample2));
                break;
            case R.id.imgPhoto3:
                openPhotoPicker(saveRawToSdcard("sample3.png", R.mipmap.photo_sample3));
                break;
            case R.id.imgPhoto4:
                openPhotoPicker(saveRawToSdcard("sample4.png", R.mipmap.photo_sample4));
                break;
        }
    }

    /**
     * Copies resource r byte for byte to /sdcard/fileName, replacing any existing file, and
     * returns its absolute path; on any exception it prints the trace and returns an empty string,
     * which onClick still passes to openPhotoPicker.
     */
    public String saveRawToSdcard(String fileName, Integer r) {
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            File destFile = new File("/sdcard/" + fileName);
            if (destFile.exists())
                destFile.delete();
            is = this.getResources().openRawResource(r);
            fos = new FileOutputStream(destFile.getAbsolutePath());
            byte[] buffer = new byte[8192]; // 缓冲区
            int count = 0;
            System.out.println("3");
            // read returns -1 at end of stream, which stops the loop; each pass writes only the
            // bytes actually read, e.g. 8192 and then a shorter tail.
            while ((count = is.read(buffer)) > 0) {
                fos.write(buffer, 0, count);
                System.out.println("4");
            }
            // The streams are closed here on success; the finally block closes them on any exception.
            fos.close();
            is.close();
            return destFile.getAbsolutePath();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        } finally {
            closeQuietly(fos);
            closeQuietly(is);
        }
        return "";
    }

    /**
     * Null-safe close that prints an IOException instead of throwing, so a failed close in the
     * finally block cannot replace the method's result.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null)
            return;
        try {
            c.close();
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * 用图片库打开给定路径的图片
     */
    private void openPhotoPicker(String uri) {
        // PhotoPreview takes a list, so the single path is wrapped and shown at index 0 with
        // deletion turned off.
        ArrayList<String> list = new ArrayList<>();
        list.add(uri);
        PhotoPreview.builder().setPhotos(list).setCurrentItem(0).setShowDeleteButton(false).start(this);
    }

}
