/*
 * Shows a swipeable full-screen gallery of images whose URLs come from the launching intent, and
 * opens it at the page given by the index extra. The inner pager adapter builds each zoomable page
 * only when the pager asks for it. It loads the image with Picasso through a transformation that
 * shrinks wide bitmaps to the screen width read in onCreate. A long press on a page opens a dialog
 * whose save action copies the bitmap the view draws, writes it as a JPEG under external storage,
 * and registers it with the system gallery.
 */
package cn.fennoto.gancao.doctor.ui.helper.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.nim.photoview.PhotoView;
import cn.fennoto.gancao.doctor.ui.widgets.OutRangeViewPager;
import cn.fennoto.gancao.doctor.utils.ToastUtils;

import com.squareup.picasso.Transformation;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.List;

public class GalleryActivity extends AppCompatActivity {
    public static final String EXTRA_IMG_LIST = "imgList";
    public static final String EXTRA_INDEX = "index";
    /**
     * Display width in pixels, set in onCreate before the adapter is attached; the transformation
     * uses it as the target width.
     */
    private int screenWidth;
    /**
     * Scales a bitmap down to screenWidth and keeps its aspect ratio; bitmaps narrower than the
     * screen, or with zero width, pass through unchanged. Example: with screenWidth 1080, a
     * 2160x1440 source gets height 1080 * (1440 / 2160) = 720, so the result is 1080x720, while an
     * 800-pixel-wide source is returned as is.
     */
    Transformation imageTransformation = new Transformation() {
        @Override
        public Bitmap transform(Bitmap source) {
            int desiredWidth = screenWidth;

            // A zero width would make the height ratio below divide by zero.
            if (source.getWidth() == 0) {
                return source;
            }

            if (source.getWidth() < desiredWidth) {
                return source;
            }

            //如果比屏幕尺寸大则缩放至屏幕宽度
            int desiredHeight = (int) (desiredWidth * ((double)source.getHeight()/(double)source.getWidth()));
            // Very flat images can round the height down to 0, and createScaledBitmap rejects zero
            // sizes, so the source is kept instead.
            if (desiredHeight == 0 || desiredWidth == 0) {
                return source;
            }
            Bitmap result = Bitmap.createScaledBitmap(source, desiredWidth, desiredHeight, false);
            // The source is recycled only when a new bitmap was made; recycling the bitmap being
            // returned would hand Picasso an unusable bitmap.
            if (result != source) {
                // Same bitmap is returned if sizes are the same
                source.recycle();
            }
            return result;
        }

        @Override
        public String key() {
            // Picasso uses this string as part of the cache key for transformed images.
            return "transformation" + " desiredWidth";
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.helper_gallery);
        TextView tv_close = (TextView) findViewById(R.id.tv_close);

        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();

        // The index arrives as a string and must parse as a decimal integer; a missing or
        // non-numeric extra makes Integer.valueOf below throw.
        final String index = getIntent().getStringExtra(EXTRA_INDEX);
        OutRangeViewPager viewPager = (OutRangeViewPager) findViewById(R.id.viewPager);

        // The adapter keeps the intent's list as given, and getCount calls size on it, so the
        // image-list extra must be present.
        PhotoPagerAdapter adapter = new PhotoPagerAdapter(this, getIntent().getStringArrayListExtra(EXTRA_IMG_LIST));
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(Integer.valueOf(index));

        tv_close.setOnClickListener(v -> finish());
    }

    /**
     * Builds and shows a full-width dialog with save and cancel actions for the given page. Save
     * captures what the view currently draws, so the copy has the view's size and zoom rather than
     * those of the downloaded source.
     */
    public void showSaveDialog(ImageView imageView) {
        final Dialog re_dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_chat_save_img, null);

        TextView tv_save = (TextView) view.findViewById(R.id.tv_save);
        TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);

        tv_save.setOnClickListener(v -> {
            // The drawing cache exists only while it is enabled, so it is copied into a mutable
            // bitmap before being disabled, because disabling it can release the cached bitmap.
            imageView.setDrawingCacheEnabled(true);
            Bitmap bm = imageView.getDrawingCache().copy(imageView.getDrawingCache().getConfig(), true);
            imageView.setDrawingCacheEnabled(false);
            saveImage(GalleryActivity.this, bm);
            re_dialog.dismiss();
        });
        tv_cancle.setOnClickListener(v -> re_dialog.dismiss());
        re_dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = re_dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Sets the vertical offset to the full display height and the width to match the parent;
        // onWindowAttributesChanged applies these to the dialog window.
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        re_dialog.onWindowAttributesChanged(wl);
        re_dialog.setCanceledOnTouchOutside(true);
        re_dialog.show();
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 into a gancao folder on external storage, named
     * by the current time in milliseconds. A write failure prints the stack trace and returns
     * before the gallery steps and the toast. A failed gallery insert is only printed, and the
     * scan broadcast and toast still follow.
     */
    private void saveImage(Context context, Bitmap bmp) {
        File appDir = new File(Environment.getExternalStorageDirectory(), "gancao");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            return;
        }
        // 其次把文件插入到系统图库
        try {
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
        ToastUtils.showShort(GalleryActivity.this, "保存成功");
    }

    @Override
    protected void onPause() {
        // Passing 0 for both animations removes the transition animation when the activity leaves
        // the foreground.
        overridePendingTransition(0, 0);
        super.onPause();
    }

    /**
     * Creates one zoomable page per URL only when the pager requests that position, and removes it
     * when the pager discards it.
     */
    class PhotoPagerAdapter extends PagerAdapter {
        Context context;
        private List<String> imageUrls;

        public PhotoPagerAdapter(Context context, List<String> imageUrls) {
            this.context = context;
            this.imageUrls = imageUrls;
        }

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself, so a page matches its key by identity.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return createPage(container, position);
        }

        public View createPage(ViewGroup container, int position) {
            final PhotoView imageView = new PhotoView(context);
            String url = imageUrls.get(position);
            // URLs that already contain App.uploadUrl are loaded as they are; any other URL is
            // treated as relative and prefixed with App.uploadUrl.
            if (url.contains(App.uploadUrl)) {
                Picasso.with(GalleryActivity.this).load(url).transform(imageTransformation).into(imageView);
            } else {
                Picasso.with(GalleryActivity.this).load(App.uploadUrl + url).transform(imageTransformation).into(imageView);
            }
            imageView.setOnLongClickListener(v -> {
                showSaveDialog(imageView);
                // Returning false leaves the long press unconsumed.
                return false;
            });
            container.addView(imageView);
            return imageView;
        }
    }

}
