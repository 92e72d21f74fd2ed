/*
 * Wraps Picasso to load remote images, URIs and resources into ImageViews, using App.context and
 * RGB_565 bitmaps. Relative upload paths are prefixed with App.uploadUrl. Sized thumbnails are
 * addressed by appending a size suffix to the image URL, followed by the MD5 hex of that size
 * joined with a fixed signing string, computed by Md5Utils. Many methods are aliases that delegate
 * to loadSizedImage, display, loadAvatar or load.
 */
package cn.fennoto.gancao.doctor.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ImageLoader {

    public static void initImageLoader() {
    }

    public final static int DEFAULT_WIDTH = 100;
    public final static int DEFAULT_HEIGHT = 100;

    public static void loadAvatar(String imgUrl, ImageView imageView) {
        initImageLoader();
        // RGB_565 decodes at 2 bytes per pixel with no alpha, half the size of ARGB_8888; the
        // avatar mipmap shows while the URL loads.
        Picasso.with(App.context).load(imgUrl).placeholder(R.mipmap.avatar).config(Bitmap.Config.RGB_565).into(imageView);
    }

    public static void loadUriSized(Uri uri, ImageView imageView, int w, int h) {
        initImageLoader();
        Picasso.with(App.context).load(uri).
                placeholder(R.mipmap.user).config(Bitmap.Config.RGB_565).centerCrop().resize(w, h).into(imageView);
    }

    public static void loadUri(Uri uri, ImageView imageView) {
        initImageLoader();
        // The placeholder color is resolved from the view's context, while the request itself
        // still uses App.context.
        Context context = imageView.getContext();
        Picasso.with(App.context).load(uri).
                placeholder(new ColorDrawable(ContextCompat.getColor(context, R.color.bg_color))).config(Bitmap.Config.RGB_565).into(imageView);
    }

    public static void loadSizedImage(int width, int height, String imgUrl, ImageView imageView) {
        // An empty URL loads nothing and leaves the view's current image as it is.
        if (!TextUtils.isEmpty(imgUrl)) {
            // Example: "a.jpg" at 200x300 becomes "a.jpg_200x300!!", then the MD5 hex of
            // "200x300#IMAGE_SIGN_SECRET", then ".jpg".
            imgUrl = imgUrl + "_" + width + "x" + height + "!!"
                    + Md5Utils.md5(width + "x" + height + "#IMAGE_SIGN_SECRET") + ".jpg";
            Picasso.with(App.context).load(imgUrl)
                    .config(Bitmap.Config.RGB_565).into(imageView);
        }
    }

    public static String buildThumbnailUrl(String imgUrl, int width, int height) {
        if (!TextUtils.isEmpty(imgUrl)) {

            // Builds the same URL as loadSizedImage without loading it; an empty input returns an
            // empty string.
            return imgUrl + "_" + width + "x" + height + "!!"
                    + Md5Utils.md5(width + "x" + height + "#IMAGE_SIGN_SECRET") + ".jpg";
        }
        return "";
    }

    public static void loadThumbnail(int width, String imgUrl, ImageView imageView) {
        if (!TextUtils.isEmpty(imgUrl)) {
            // Width-only form: width 200 gives the suffix "_200-!!" and signs
            // "200-#IMAGE_SIGN_SECRET".
            imgUrl = imgUrl + "_" + width + "-!!"
                    + Md5Utils.md5(width + "-#IMAGE_SIGN_SECRET") + ".jpg";
            Picasso.with(App.context).load(imgUrl)
                    .config(Bitmap.Config.RGB_565).into(imageView);
        }
    }

    public static void loadNegativeThumbnail(int width, String imgUrl, ImageView imageView) {
        if (!TextUtils.isEmpty(imgUrl)) {
            // Here the minus comes before the width: 200 gives "_-200!!" and signs
            // "-200#IMAGE_SIGN_SECRET".
            imgUrl = imgUrl + "_-" + width + "!!"
                    + Md5Utils.md5("-" + width + "#IMAGE_SIGN_SECRET") + ".jpg";
            Picasso.with(App.context).load(imgUrl)
                    .config(Bitmap.Config.RGB_565).into(imageView);
        }
    }

    public static void loadAvatarThumbnail(String imgUrl, ImageView imageView) {
        // A null view returns at once, which the other loaders do not check.
        if (imageView == null) return;

        if (!TextUtils.isEmpty(imgUrl)) {
            // Fixed 100x100 size; a failed download also falls back to the avatar.
            imgUrl = imgUrl + "_100x100!!" + Md5Utils.md5("100x100#IMAGE_SIGN_SECRET") + ".jpg";
            Picasso.with(App.context).load(imgUrl).placeholder(R.mipmap.avatar).error(R.mipmap.avatar).config(Bitmap.Config.RGB_565).into(imageView);
        } else {
            Picasso.with(App.context).load(R.mipmap.avatar).config(Bitmap.Config.RGB_565).into(imageView);
        }
    }

    public static void loadImage(ImageView imageView, String imgUrl, String region) {
        if (!TextUtils.isEmpty(imgUrl)) {
            // imgUrl is always appended to App.uploadUrl, so only a relative path fits here.
            imgUrl = App.uploadUrl + imgUrl;
            Picasso.with(App.context).load(imgUrl).
                    config(Bitmap.Config.RGB_565).into(imageView);
        }
    }

    public static void loadImageOrDefault(ImageView imageView, String imgUrl, String region) {
        if (!TextUtils.isEmpty(imgUrl)) {
            imgUrl = App.uploadUrl + imgUrl;

            Picasso.with(App.context).load(imgUrl).
                    config(Bitmap.Config.RGB_565).into(imageView);
        } else {
            // Without a path the default avatar is set directly, with no Picasso request.
            imageView.setImageResource(R.mipmap.avatar);
        }
    }

    public static String randomColor() {
        List<String> colors = new ArrayList<>();
        colors.add("#C39999");
        colors.add("#D8A878");
        colors.add("#789090");
        colors.add("#D27E69");
        colors.add("#906060");
        colors.add("#6A97A8");
        colors.add("#A8B4C0");
        // Math.random is in [0, 1), so with 7 colors the index runs from 0 to 6 and never reaches
        // the list size.
        int index = (int) (Math.random() * colors.size());
        String color = colors.get(index);
        return color;
    }

    public static void display(String imgUrl, ImageView imageView) {
        // An empty URL is passed to Picasso as null, which starts no network request.
        Picasso.with(App.context).load(TextUtils.isEmpty(imgUrl) ? null : imgUrl)
                .config(Bitmap.Config.RGB_565).into(imageView);
    }

    public static void display(int width, int height, String imgUrl, ImageView imageView) {
        loadSizedImage(width, height, imgUrl, imageView);
    }

    public static void displaySized(int width, int height, String imgUrl, ImageView imageView) {
        loadSizedImage(width, height, imgUrl, imageView);
    }

    public static void displayImage(String imgUrl, ImageView imageView) {
        loadAvatar(TextUtils.isEmpty(imgUrl) ? null : imgUrl, imageView);
    }

    public static void displayImage(Uri uri, ImageView imageView) {
        load(uri, imageView);
    }

    public static void load(Uri uri, ImageView imageView) {
        Picasso.with(App.context).load(uri).config(Bitmap.Config.RGB_565).into(imageView);
    }

    /**
     * The photo (a path under App.uploadUrl) in the view; without one, the default avatar.
     * An AvatarImageView shows the name's first character while the photo loads.
     */
    public static void loadAvatar(ImageView imageView, String photo, String name) {
        if (imageView instanceof cn.carbs.android.avatarimageview.library.AvatarImageView && !TextUtils.isEmpty(name)) {
            ((cn.carbs.android.avatarimageview.library.AvatarImageView) imageView)
                    .setTextAndColor(name.substring(0, 1), ContextCompat.getColor(imageView.getContext(), R.color.main_color2));
        }
        if (TextUtils.isEmpty(photo)) {
            imageView.setImageResource(R.mipmap.avatar);
            return;
        }
        // The "http" prefix also matches "https", so both absolute forms are used as given.
        String url = photo.startsWith("http") ? photo : App.uploadUrl + photo;
        Picasso.with(App.context).load(url).error(R.mipmap.avatar).config(Bitmap.Config.RGB_565).into(imageView);
    }

    public static void displayPortrait(String imgUrl, ImageView imageView) {
        displayImage(imgUrl, imageView);
    }

    public static void load(int width, int height, String imgUrl, ImageView imageView) {
        loadSizedImage(width, height, imgUrl, imageView);
    }

    public static void loadImage(String imgUrl, ImageView imageView) {
        display(imgUrl, imageView);
    }

    public static void loadImage(int width, int height, String imgUrl, ImageView imageView) {
        loadSizedImage(width, height, imgUrl, imageView);
    }
}
