// Stands in for PhotoPicker's PhotoPickerActivity (me.iwf.photopicker, not served by any
// registry): lists the image files in the device's camera and picture folders, lets the user tick
// up to MAX_COUNT of them (or take one with the camera when SHOW_CAMERA is set) and returns the
// chosen file paths in "SELECTED_PHOTOS".
package me.iwf.photopicker;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class PhotoPickerActivity extends FragmentActivity {
    private static final int REQUEST_TAKE_PHOTO = 1;

    private final List<String> photos = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    private int maxCount;
    private boolean showCamera;
    private Button doneButton;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxCount = getIntent().getIntExtra(PhotoPicker.EXTRA_MAX_COUNT, 9);
        showCamera = getIntent().getBooleanExtra(PhotoPicker.EXTRA_SHOW_CAMERA, true);
        boolean showGif = getIntent().getBooleanExtra(PhotoPicker.EXTRA_SHOW_GIF, false);
        ArrayList<String> original = getIntent().getStringArrayListExtra(PhotoPicker.EXTRA_ORIGINAL_PHOTOS);
        if (original != null) {
            selected.addAll(original);
        }
        loadPhotos(showGif);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button back = new Button(this);
        back.setText("返回");
        back.setOnClickListener(v -> finish());
        bar.addView(back);
        TextView title = new TextView(this);
        title.setText("选择照片");
        title.setGravity(Gravity.CENTER);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        doneButton = new Button(this);
        doneButton.setOnClickListener(v -> finishWith(selected));
        bar.addView(doneButton);
        root.addView(bar);

        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        adapter = new PhotoAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> onCellClick(position));
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        if (photos.isEmpty() && !showCamera) {
            TextView empty = new TextView(this);
            empty.setText("没有找到照片");
            empty.setGravity(Gravity.CENTER);
            root.addView(empty);
        }
        setContentView(root);
        updateDone();
    }

    private void loadPhotos(boolean showGif) {
        List<File> dirs = new ArrayList<>();
        dirs.add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        dirs.add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        dirs.add(getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        List<File> found = new ArrayList<>();
        for (File dir : dirs) {
            collect(dir, showGif, found, 0);
        }
        found.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        for (File file : found) {
            photos.add(file.getAbsolutePath());
        }
    }

    private void collect(File dir, boolean showGif, List<File> out, int depth) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            if (file.isDirectory()) {
                if (depth < 3) {
                    collect(file, showGif, out, depth + 1);
                }
                continue;
            }
            String name = file.getName().toLowerCase(Locale.ROOT);
            if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                    || name.endsWith(".webp") || (showGif && name.endsWith(".gif"))) {
                out.add(file);
            }
        }
    }

    private void onCellClick(int position) {
        if (showCamera && position == 0) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_TAKE_PHOTO);
            return;
        }
        String path = photos.get(showCamera ? position - 1 : position);
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() < maxCount) {
            selected.add(path);
        } else {
            Toast.makeText(this, "最多只能选择" + maxCount + "张照片", Toast.LENGTH_SHORT).show();
        }
        adapter.notifyDataSetChanged();
        updateDone();
    }

    private void updateDone() {
        doneButton.setText("完成(" + selected.size() + "/" + maxCount + ")");
        doneButton.setEnabled(!selected.isEmpty());
    }

    private void finishWith(ArrayList<String> paths) {
        Intent intent = new Intent();
        intent.putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, paths);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_TAKE_PHOTO || resultCode != RESULT_OK || data == null) {
            return;
        }
        Object picture = data.getExtras() == null ? null : data.getExtras().get("data");
        if (!(picture instanceof Bitmap)) {
            return;
        }
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            ((Bitmap) picture).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Toast.makeText(this, "保存照片失败", Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList<String> result = new ArrayList<>();
        result.add(file.getAbsolutePath());
        finishWith(result);
    }

    private class PhotoAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return photos.size() + (showCamera ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : 240;
            FrameLayout cell = new FrameLayout(PhotoPickerActivity.this);
            cell.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            if (showCamera && position == 0) {
                TextView camera = new TextView(PhotoPickerActivity.this);
                camera.setText("拍照");
                camera.setGravity(Gravity.CENTER);
                camera.setBackgroundColor(Color.LTGRAY);
                cell.addView(camera, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return cell;
            }
            String path = photos.get(showCamera ? position - 1 : position);
            ImageView image = new ImageView(PhotoPickerActivity.this);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(image).load(new File(path)).into(image);
            cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            TextView mark = new TextView(PhotoPickerActivity.this);
            boolean checked = selected.contains(path);
            mark.setText(checked ? "已选" : "未选");
            mark.setTextColor(Color.WHITE);
            mark.setBackgroundColor(checked ? Color.rgb(0x2E, 0x7D, 0x32) : Color.argb(0x80, 0, 0, 0));
            cell.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            return cell;
        }
    }
}
