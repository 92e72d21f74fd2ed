/*
 * Shows the same gallery screen, but its pager adapter builds every page at once. On construction
 * the adapter creates an ImageView per URL, starts a Picasso load for each through the
 * screen-width transformation, and keeps them in the shared imageViews list. After that the pager
 * only adds and removes those prepared views by position. URLs are loaded exactly as passed in the
 * intent, with no prefix, and a long press opens the same save-to-gallery dialog.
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
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.utils.ToastUtils;

import com.squareup.picasso.Transformation;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class GalleryActivity2 extends AppCompatActivity {
    public static final String EXTRA_IMG_LIST = "imgList";
    public static final String EXTRA_INDEX = "index";
    private TextView closeView;
    ViewPager viewPager;
    private List<String> imageUrls;
    /**
     * One prepared view per URL, in the same order, created by loadImages; getCount,
     * instantiateItem and destroyItem all index into this list by position.
     */
    List<ImageView> imageViews;
    /**
     * Page index extra, kept as a string and parsed once the adapter is attached.
     */
    private String index;
    private int screenWidth;
    /**
     * Shrinks bitmaps wider than screenWidth to that width and keeps the aspect ratio, so
     * 2160x1440 with screenWidth 1080 becomes 1080x720; narrower or zero-width bitmaps are
     * returned unchanged.
     */
    Transformation imageTransformation = new Transformation() {
        @Override
        public Bitmap transform(Bitmap source) {
            int desiredWidth = screenWidth;

            if (source.getWidth() == 0) {
                return source;
            }

            if (source.getWidth() < desiredWidth) {
                return source;
            }

            //如果比屏幕尺寸大则缩放至屏幕宽度
            int desiredHeight = (int) (desiredWidth * ((double) source.getHeight() / (double) source.getWidth()));
            // A very flat image can round its height to 0; the source is kept in that case,
            // because createScaledBitmap rejects zero sizes.
            if (desiredHeight == 0 || desiredWidth == 0) {
                return source;
            }
            Bitmap result = Bitmap.createScaledBitmap(source, desiredWidth, desiredHeight, false);
            // The source is recycled only when a distinct bitmap was created, never the bitmap
            // being returned.
            if (result != source) {
                // Same bitmap is returned if sizes are the same
                source.recycle();
            }
            return result;
        }

        @Override
        public String key() {
            return "transformation" + " desiredWidth";
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.helper_gallery);
        closeView = (TextView) findViewById(R.id.tv_close);

        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();

        // Must be read before the adapter is created below, because the adapter's constructor
        // walks this list; a missing extra fails there.
        imageUrls = getIntent().getStringArrayListExtra(EXTRA_IMG_LIST);
        index = getIntent().getStringExtra(EXTRA_INDEX);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new ImagePagerAdapter(this));

        // The index must parse as a decimal integer, or Integer.valueOf throws.
        viewPager.setCurrentItem(Integer.valueOf(index));

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Shows a full-width dialog with save and cancel for the given page. Save captures what the
     * view currently draws, at its displayed size, rather than the downloaded source.
     */
    public void showSaveDialog(final ImageView imageView) {
        final Dialog re_dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_chat_save_img, null);

        TextView tv_save = (TextView) view.findViewById(R.id.tv_save);
        TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);

        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cache is enabled only long enough to copy it into a mutable bitmap, because
                // disabling it can free the cached bitmap.
                imageView.setDrawingCacheEnabled(true);
                Bitmap bm = imageView.getDrawingCache().copy(imageView.getDrawingCache().getConfig(), true);
                imageView.setDrawingCacheEnabled(false);
                saveImage(GalleryActivity2.this, bm);
                re_dialog.dismiss();
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                re_dialog.dismiss();
            }
        });
        re_dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = re_dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Sets the vertical offset to the display height and the width to full width;
        // onWindowAttributesChanged applies them to the dialog window.
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        re_dialog.onWindowAttributesChanged(wl);
        re_dialog.setCanceledOnTouchOutside(true);
        re_dialog.show();
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 into a gancao folder on external storage, named
     * by the current millisecond time. A write failure prints the trace and returns before the
     * gallery steps and the toast. A failed gallery insert is only printed, and the scan broadcast
     * and toast still run.
     */
    private void saveImage(Context context, Bitmap bmp) {
        File appDir = new File(Environment.getExternalStorageDirectory(), "gancao");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            return;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ignored) {
                }
            }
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
        ToastUtils.showShort(GalleryActivity2.this, "保存成功");
    }

    @Override
    protected void onPause() {
        // Removes the transition animation when the activity is paused.
        overridePendingTransition(0, 0);
        super.onPause();
    }

    /**
     * Pages are created eagerly in the constructor, so every image load starts when the adapter is
     * set up, and every view stays referenced for the adapter's lifetime.
     */
    class ImagePagerAdapter extends PagerAdapter {
        Context context;

        public ImagePagerAdapter(Context context) {
            this.context = context;
            loadImages();
        }

        /**
         * Replaces imageViews with a new list. For each URL in order, it creates a view, starts
         * that view's load and attaches the long-press save handler. The final local lets each
         * listener reach its own view.
         */
        public void loadImages() {
            imageViews = new ArrayList<>();
            for (int i = 0; i < imageUrls.size(); i++) {
                final ImageView image = new ImageView(context);
                Picasso.with(GalleryActivity2.this).load(imageUrls.get(i)).transform(imageTransformation).into(image);
                imageViews.add(image);

                image.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        showSaveDialog(image);
                        // Returning false leaves the long press unconsumed.
                        return false;
                    }
                });

            }
        }

        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the prepared view for this position rather than the passed object; they are
            // the same view, because createPage returns imageViews.get(position).
            container.removeView(imageViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return createPage(container, position);
        }

        public View createPage(ViewGroup container, int position) {
            // The same view instance is added again each time the pager revisits this position, so
            // destroyItem must have removed it first, because a view can have only one parent.
            container.addView(imageViews.get(position));
            return imageViews.get(position);
        }
    }

}
