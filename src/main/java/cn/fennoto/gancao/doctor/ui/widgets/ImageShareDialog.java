/*
 * Shows a share card dialog built from its arguments: a remote picture loaded by Glide, a title, a
 * price or subtitle line, and a ready-made code bitmap. onCreateDialog reads the arguments, fills
 * the views and picks one of two layouts depending on whether the price string contains a fixed
 * marker phrase. onCreateView then makes the window transparent and lets an outside touch close
 * it. Tapping the save text draws saveLayout onto a white bitmap with captureView and passes it to
 * saveBitmapToGallery, which writes a JPEG file, inserts it into the media store and asks the
 * media scanner to index it.
 */
package cn.fennoto.gancao.doctor.ui.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.utils.ToastUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class ImageShareDialog extends DialogFragment implements View.OnClickListener {
    private AlertDialog.Builder dialogBuilder;
    private String text;
    private RelativeLayout rootLayout;
    private ImageView imageView;
    private RelativeLayout contentLayout;
    private ImageView closeView;
    /**
     * saveText is the tap target for saving, and saveLayout is the view whose drawn pixels become
     * the saved image.
     */
    private TextView saveText;
    private LinearLayout saveLayout;
    /**
     * Bound to tvPrice; inside onCreateDialog a local variable of the same name holds tvPay, so
     * this.priceText and priceText are different views there.
     */
    private TextView priceText;
    private TextView subtitleText;
    private ImageView imageClose;
    private ImageView codeImage;



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ColorDrawable(0) is fully transparent, so only the inflated layout's own background
        // shows around the card.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().show();
        getDialog().setCanceledOnTouchOutside(true);
        // Returns the superclass result, so the visible content comes from the dialog built in
        // onCreateDialog.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_mall_share, null);
// Tapping anywhere on the root layout closes the dialog.
rootView.findViewById(R.id.llRoot).setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
        dismiss();
    }
});
        closeView = rootView.findViewById(R.id.ivView);

        final ImageView imageView = rootView.findViewById(R.id.ivIm);
        ImageView codeImage = rootView.findViewById(R.id.ivCode);
        TextView priceText = rootView.findViewById(R.id.tvPay);
        TextView titleText = rootView.findViewById(R.id.tvTit);
        saveText = rootView.findViewById(R.id.tvSave);
        saveLayout = rootView.findViewById(R.id.llSave);
        this.priceText = rootView.findViewById(R.id.tvPrice);
        subtitleText = rootView.findViewById(R.id.tvTits);

        // With no arguments the views keep their layout defaults and no picture is loaded.
        Bundle arguments = getArguments();
        if (arguments != null) {
            final String imgUrls = arguments.getString("imgUrls");

            String tit = arguments.getString("tit");
            String imPrice = arguments.getString("imPrice");

            // The code picture arrives as a finished bitmap under the key "extra_url", not as an
            // address to fetch.
            Bitmap parcelable = arguments.getParcelable("extra_url");


            // imPrice must be non-null here; when it contains the marker phrase, the card shows a
            // split title and puts the phrase itself into tvPrice instead of a currency amount.
            if (imPrice.contains("你身边的养生专家")) {

                // Splits the title after its fifth character; for example, an eight-character
                // title puts five characters on the title line and three on the subtitle, and a
                // shorter title stays whole on the title line with an empty subtitle.
                String titleLine = tit.substring(0, Math.min(5, tit.length()));
                String subtitleLine = tit.substring(titleLine.length(), tit.length());
                priceText.setVisibility(View.GONE);

                titleText.setText(titleLine);
                subtitleText.setText(subtitleLine);
                subtitleText.setVisibility(View.VISIBLE);
                this.priceText.setText(imPrice);
                // Posting defers the load until the ImageView has been laid out, so getWidth and
                // getHeight return its measured size rather than zero, and Glide decodes the
                // picture to exactly that box with centerCrop.
                imageView.post(new Runnable() {
                    @Override
                    public void run() {
                        final int width = imageView.getWidth();
                        final int height = imageView.getHeight();

                        RequestOptions requestOptions = new RequestOptions().override(width, height).centerCrop();
                        Glide.with(getContext()).asBitmap().load(imgUrls).apply(requestOptions).into(new SimpleTarget<Bitmap>() {

                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                showBitmap(resource, transition);
                            }

                            public void showBitmap(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                                Log.e("apk","widt="+width+"height1111="+resource.getHeight());
                                imageView.setImageBitmap(resource);
                            }



                        });
                    }
                });

                // Both branches show the same code bitmap; a null argument leaves that ImageView
                // empty.
                codeImage.setImageBitmap(parcelable);

            } else {
                subtitleText.setVisibility(View.GONE);
                codeImage.setImageBitmap(parcelable);
                // In this branch imPrice is treated as a bare amount and prefixed with the yuan
                // sign, so "39" shows as "¥39".
                priceText.setText("¥" + imPrice);
                titleText.setText(tit);
                imageView.post(new Runnable() {
                    @Override
                    public void run() {
                        final int width = imageView.getWidth();
                        final int height = imageView.getHeight();

                        RequestOptions requestOptions = new RequestOptions().override(width, height).centerCrop();
                        Glide.with(getContext()).asBitmap().load(imgUrls).apply(requestOptions).into(new SimpleTarget<Bitmap>() {

                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                showBitmap(resource, transition);
                            }

                            public void showBitmap(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                Log.e("apk","widt="+width+"height1111="+resource.getHeight());


                                imageView.setImageBitmap(resource);
                            }



                        });
                    }
                });
            }
        }

        // Relies on closeView and saveText having been assigned above.
        bindClickListeners();
        dialogBuilder = builder.setView(rootView);
        return builder.create();
    }



    private void bindClickListeners(){

        closeView.setOnClickListener(this);
        saveText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivView:
                dismiss() ;
            break;
            case R.id.ivTextClose:
                dismiss() ;
            break;
            case R.id.tvSave:
                saveScreenshot() ;
            break;
            case R.id.ivCallClose:
                    dismiss() ;
            break;
        }

    }
    /**
     * The capture uses saveLayout's current size, so it only works once the dialog is on screen;
     * the view's own draw output, not a screen grab, becomes the file.
     */
    private void saveScreenshot() {
        Bitmap screenshot = captureView(saveLayout);
        saveBitmapToGallery(getContext(), screenshot);
    }
    /**
     * 保存图片并且通知相册
     */
    public static void saveBitmapToGallery(final Context context, Bitmap bmp) {
        // 获取SDCard的根目录 /storage/emulated/0
        File appDirectory = new File(Environment.getExternalStorageDirectory(), "gancao");
        // Files go into a folder named gancao at the root of external storage; mkdir creates only
        // this last level.
        if (!appDirectory.exists()) {
            boolean mkdir = appDirectory.mkdir();//创建一个新的空文件夹
        }

        //创建文件
        String fileName = System.currentTimeMillis() + "";
        // The name is the current millisecond count with no extension, so two saves in the same
        // millisecond target the same file.
        File file = new File(appDirectory, fileName);
        // Write errors are printed, reported with a toast and end the method; the success toast
        // appears only after compress, flush and close all complete without throwing.
        try {
            //bmp是需要保存的Bitmap文件
            FileOutputStream outputStream = new FileOutputStream(file);

            // 把位图的压缩信息写入到一个指定的输出流中
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);

            //刷新输出流
            outputStream.flush();
            //关闭输出流
            outputStream.close();
            ToastUtils.showShort(context,"保存成功");

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort(context,"保存失败");
            return;
        }
        // 其次把文件插入到系统图库
        try {
            // insertImage adds the picture to the system gallery with the file name as its title;
            // a FileNotFoundException is printed and the method carries on.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        //保存图片后发送广播通知更新数据库
        Uri uri = Uri.parse("file://" + file.getAbsolutePath());
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
    }
    /**
     * Draws the view into a new ARGB_8888 bitmap of the view's width and height, both of which
     * must be above zero for createBitmap to succeed.
     */
    public Bitmap captureView(View v) {

        //在白色背景上绘制View
        Bitmap screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(screenshot);
        // The white fill makes transparent parts of the view come out white in the JPEG, which
        // keeps no alpha channel.
        c.drawColor(Color.WHITE);
        v.draw(c);
        return screenshot;

    }

}
