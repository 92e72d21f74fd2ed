/*
 * Shows a row of share targets in a dialog and sends the chosen content through the Umeng share
 * SDK. onCreateDialog reads the arguments set by newInstance into the title, content, url and
 * image fields and builds one UMWeb payload from them. Tapping a social channel dismisses the
 * dialog and passes that payload and the current content text to ShareAction. The other channels
 * are handed to ChannelSelectListener. shareWithMedia and shareRemoteImage build their payloads
 * from their own parameters instead of the arguments, but they still read circleUseContent. Every
 * Umeng result from these paths goes to shareCallback, which forwards it to ShareListener or shows
 * a toast.
 */
package cn.fennoto.gancao.doctor.ui.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.fennoto.gancao.doctor.R;

import com.squareup.picasso.Target;
import com.squareup.picasso.Transformation;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareBoardDialog extends BaseDialogFragment {
    /**
     * The array order is the order of items in the list, and the adapter indexes it by position.
     * It must not be null, because getItemCount reads its length.
     */
    private ShareChannel[] channels = ShareChannel.defaultChannels();
    private ChannelSelectListener channelListener;
    private ShareListener shareListener;

    /**
     * Read at tap time by the Moments item, and read in shareWithMedia, so it can be changed after
     * the dialog is created.
     */
    private boolean circleUseContent; // 是否分享到朋友圈用content 无需设置 title
    public void setCircleUseContent(boolean circleUseContent) {
        this.circleUseContent = circleUseContent;
    }

    /**
     * The adapter is not notified of a change, so set this before the dialog is shown.
     */
    public void setChannels(ShareChannel[] channels) {
        this.channels = channels;
    }

    public void setChannelListener(ChannelSelectListener listener) {
        this.channelListener = listener;
    }

    public void setShareListener(ShareListener listener) {
        this.shareListener = listener;
    }

    /**
     * Passes an empty board title, so the heading from the layout stays as it is.
     */
    public static ShareBoardDialog newInstance(String title, String content, String url, String img) {

        return newInstance(title, content, url, img, "");
    }

    /**
     * boardTitle is stored under "extra_flag" and only replaces the board heading text. It is never
     * shared.
     */
    public static ShareBoardDialog newInstance(String title, String content, String url, String img, String boardTitle) {

        ShareBoardDialog fragment = new ShareBoardDialog();
        Bundle bundle = new Bundle();
        bundle.putString("extra_title", title);
        bundle.putString("extra_content", content);
        bundle.putString("extra_url", url);
        bundle.putString("extra_photos", img);

        // onCreateDialog only applies this key when it is non-empty.
        bundle.putString("extra_flag", boardTitle);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyFullScreenStyle();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_share_board, null, false);
        view.findViewById(R.id.ivClose).setOnClickListener(v -> dismiss());

        // getString returns null when the key is absent. TextUtils.isEmpty treats null and empty
        // alike, and both keep the layout's heading.
        String boardTitle = getArguments() == null ? "" : getArguments().getString("extra_flag");
        if (!TextUtils.isEmpty(boardTitle)) {

            TextView tvBoardTitle = view.findViewById(R.id.tvBoardTitle);
            tvBoardTitle.setText(boardTitle);
        }

        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        // The channels scroll sideways in a single row.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        ShareAdapter adapter = new ShareAdapter();
        recyclerView.setAdapter(adapter);


        // When the arguments exist but a key is missing, these fields become null rather than
        // empty.
        title = getArguments() == null ? "" : getArguments().getString("extra_title");
        content = getArguments() == null ? "" : getArguments().getString("extra_content");
        url = getArguments() == null ? "" : getArguments().getString("extra_url");

        String photos = getArguments() == null ? "" : getArguments().getString("extra_photos");
        // photos is passed to UMImage as given. When it is null or empty, the app icon is used as
        // the thumbnail.
        if (!TextUtils.isEmpty(photos))
            image = new UMImage(getContext(), photos);
        else
            image = new UMImage(getContext(), R.mipmap.app_icon);
        String surl = getArguments() == null ? "" : getArguments().getString("extra_url");
        if (!TextUtils.isEmpty(surl)) {
            url = surl;
        }

        // shareMedia is built once here from the current title and content. Later changes to those
        // fields do not reach it unless set on it again, but they do reach the text passed to
        // withText in share().
        shareMedia = new UMWeb(url);//分享的跳转地址

        shareMedia.setTitle(title);//标题
        shareMedia.setThumb(image);//缩略图
        shareMedia.setDescription(content);//内容

        return createDialog(view, R.style.dialog_normal_style, Gravity.BOTTOM);
    }

    /**
     * These fields are filled in onCreateDialog. The Moments and Weibo click handlers then rewrite
     * title and content, and those changes last for the life of this instance.
     */
    private String title;
    private String url;
    private String content;
    private UMImage image;
    private UMWeb shareMedia;
    private Bitmap thumbnail;

    /**
     * The dialog is dismissed before ShareAction is built. The activity comes from getActivity(),
     * content is read at call time, and the media is the UMWeb built in onCreateDialog.
     */
    private void share(SHARE_MEDIA platform) {
        dismiss();
        new ShareAction(getActivity())
                .setPlatform(platform)
                .withText(content)
                .withMedia(shareMedia)
                .setCallback(shareCallback)
                .share();
    }

    /**
     * Builds a fresh UMWeb from the arguments. The only dialog state it uses is circleUseContent,
     * plus shareCallback for the result.
     */
    public void shareWithMedia(Activity context, SHARE_MEDIA platform, String content, String title, String url, String image) {
        UMImage thumbImage;
        if (!TextUtils.isEmpty(image)) {
            thumbImage = new UMImage(context, image);
        } else {
            thumbImage = new UMImage(context, R.mipmap.app_icon);
        }
        // Example: with the flag set, content "Try it" and title "App", the Moments card is titled
        // "Try it". Other platforms keep the given title.
        if (platform == SHARE_MEDIA.WEIXIN_CIRCLE && circleUseContent) {
            title = content;
        }
        UMWeb shareMedia = new UMWeb(url);
        shareMedia.setTitle(title);
        shareMedia.setThumb(thumbImage);
        shareMedia.setDescription(content);
        new ShareAction(context)
                .setPlatform(platform)
                .withMedia(shareMedia)
                .withText(content)
                .setCallback(shareCallback)
                .share();
    }

    /**
     * Loads the image from imageUrl, then shares it as a picture with the image itself as the
     * thumbnail. Load errors are reported through shareCallback as a share error.
     */
    public void shareRemoteImage(Activity context, SHARE_MEDIA platform, String imageUrl) {

        // The target width equals the source width, and the height is derived from the aspect
        // ratio, so the size normally stays the same. For a 400x300 image the ratio is 0.75 and
        // the height is (int)(400*0.75)=300.
        Transformation transformation = new Transformation() {

            @Override
            public Bitmap transform(Bitmap image) {
                int targetWidth = image.getWidth();
                //防止宽度为零
                if (image.getWidth() == 0) {
                    return image;
                }
                //按原图比例计算高度
                double aspectRatio = (double) image.getHeight() / image.getWidth();
                int targetHeight = (int) (targetWidth * aspectRatio);
                // If truncation yields a zero height, the source is returned untouched, because a
                // bitmap cannot be created with zero height.
                if (targetHeight != 0 && targetWidth != 0) {
                    Bitmap result = Bitmap.createScaledBitmap(image, targetWidth, targetHeight, false);
                    // The source is recycled only when a new bitmap came back. If
                    // createScaledBitmap returned the same object, recycling it would destroy the
                    // result.
                    if (result != image) {
                        //释放Bitmap
                        image.recycle();
                    }
                    return result;

                } else {
                    return image;
                }
            }

            @Override
            public String key() {
                // Picasso uses this key to identify the transformation, and the key is the same
                // for every call.
                return "transformation" + " desiredWidth";
            }
        };


        Picasso.with(getContext())
                .load(imageUrl)
                .transform(transformation)
                .noFade()
                .into(new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        // The Umeng share for the loaded bitmap is started on a new thread, so
                        // shareCallback may be invoked off the main thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                UMImage image = new UMImage(context, bitmap);
                                if (platform == SHARE_MEDIA.WEIXIN_CIRCLE && circleUseContent) {
                                    title = content;
                                }
                                //图片自身作为缩略图
                                image.setThumb(image);
                                new ShareAction(context)
                                        .setPlatform(platform)
                                        .withMedia(image)
                                        .setCallback(shareCallback)
                                        .share();
                            }
                        }).start();
                    }

                    @Override
                    public void onBitmapFailed(Drawable errorDrawable) {
                        // A load failure is reported with a null Throwable, so the user sees the
                        // failure toast or shareListener.onShareError runs.
                        shareCallback.onError(platform, null);
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {

                    }
                });
    }

    /**
     * There is one item per entry in channels, and position maps straight to the array index.
     */
    class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ShareViewHolder> {

        @Override
        public void onBindViewHolder(@NonNull ShareViewHolder holder, int position) {
            bindItem(holder, position);
        }

        @NonNull
        @Override
        public ShareViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return inflateViewHolder(parent, viewType);
        }

        @NonNull
        public ShareViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share_board, parent, false);
            return new ShareViewHolder(itemView);
        }

        /**
         * Each channel gets a label, an icon and one of three tap actions: a direct share(), the
         * Moments share with its title rewrite, or a hand-off to channelListener.
         */
        public void bindItem(@NonNull ShareViewHolder holder, int position) {
            ShareChannel channel = channels[position];
            switch (channel) {
                case WEIXIN:
                    holder.label.setText("微信");
                    holder.icon.setImageResource(R.mipmap.share_wechat);
                    holder.container.setOnClickListener(v -> share(SHARE_MEDIA.WEIXIN));
                    break;
                case WEIXIN_CIRCLE:
                    holder.label.setText("朋友圈");
                    holder.icon.setImageResource(R.mipmap.share_circle);
                    // The title is reassigned before sharing and set again on shareMedia.
                    holder.container.setOnClickListener(v -> {
                        if (circleUseContent)
                            title = content;
                        // shareMedia was built with the old title, so it must be updated here.
                        // Example: title "A", content "B" and the flag set give a card titled "B".
                        // Later WeChat taps on this instance also carry "B".
                        shareMedia.setTitle(title);
                        share(SHARE_MEDIA.WEIXIN_CIRCLE);
                    });
                    break;
                case QQ:
                    holder.label.setText("QQ");
                    holder.icon.setImageResource(R.mipmap.share_qq);
                    holder.container.setOnClickListener(v -> share(SHARE_MEDIA.QQ));
                    break;
                case QZONE:
                    holder.label.setText("QQ空间");
                    holder.icon.setImageResource(R.mipmap.share_qzone);
                    holder.container.setOnClickListener(v -> share(SHARE_MEDIA.QZONE));
                    break;
                case SINA:
                    holder.label.setText("微博");
                    holder.icon.setImageResource(R.mipmap.share_weibo);
                    holder.container.setOnClickListener(v -> {
                        // Only the withText text gets the url appended; the UMWeb description
                        // keeps the original content. Example: content "Hi" and url "U" send
                        // "HiU".
                        content = content + url;
                        share(SHARE_MEDIA.SINA);
                    });
                    break;
                case QR:
                    holder.label.setText("二维码");
                    holder.icon.setImageResource(R.mipmap.share_qr);
                    holder.container.setOnClickListener(v -> {
                        // With no listener set, the tap does nothing and the dialog stays open.
                        if (channelListener != null) {
                            dismiss();
                            channelListener.onChannelSelected(channels[position]);
                        }
                    });
                    break;
                case SMS:
                    holder.label.setText("短信");
                    holder.icon.setImageResource(R.mipmap.share_sms);
                    holder.container.setOnClickListener(v -> {
                        // Works the same way as the QR hand-off. The channel is read back from
                        // channels using the position bound to this item.
                        if (channelListener != null) {
                            dismiss();
                            channelListener.onChannelSelected(channels[position]);
                        }
                    });
                    break;
                case CONTACT:
                    holder.label.setText("我的患者");
                    holder.icon.setImageResource(R.mipmap.share_patient);
                    holder.container.setOnClickListener(v -> {
                        // Works the same way as the QR hand-off, with the same no-listener
                        // behaviour.
                        if (channelListener != null) {
                            dismiss();
                            channelListener.onChannelSelected(channels[position]);
                        }
                    });
                    break;
                case WEIXIN_INVITE:
                    holder.label.setText("微信邀请");
                    holder.icon.setImageResource(R.mipmap.share_wechat);
                    // Shares exactly the same payload as the WEIXIN item; only the label differs.
                    holder.container.setOnClickListener(v -> share(SHARE_MEDIA.WEIXIN));
                    break;
                case CIRCLE_INVITE:
                    holder.label.setText("朋友圈邀请");
                    holder.icon.setImageResource(R.mipmap.share_circle);
                    // Unlike WEIXIN_CIRCLE, this item skips the circleUseContent title swap and
                    // shares the title as built.
                    holder.container.setOnClickListener(v -> share(SHARE_MEDIA.WEIXIN_CIRCLE));
                    break;
                case SMS_INVITE:
                    holder.label.setText("短信邀请");
                    holder.icon.setImageResource(R.mipmap.share_sms);
                    holder.container.setOnClickListener(v -> {
                        // Works the same way as the QR hand-off.
                        if (channelListener != null) {
                            dismiss();
                            channelListener.onChannelSelected(channels[position]);
                        }
                    });
                    break;
                case F2F_INVITE:
                    holder.label.setText("面对面邀请");
                    holder.icon.setImageResource(R.mipmap.face);
                    holder.container.setOnClickListener(v -> {
                        // Works the same way as the QR hand-off.
                        if (channelListener != null) {
                            dismiss();
                            channelListener.onChannelSelected(channels[position]);
                        }
                    });
                    break;
            }
        }

        @Override
        public int getItemCount() {
            // Reads the current array each time, so the count follows whatever setChannels last
            // stored.
            return channels.length;
        }

        /**
         * Holds the row, icon and label views found once in the item layout, so each bind can
         * reuse them.
         */
        class ShareViewHolder extends RecyclerView.ViewHolder {
            LinearLayout container;
            ImageView icon;
            TextView label;

            public ShareViewHolder(View itemView) {
                super(itemView);
                container = itemView.findViewById(R.id.lay);
                icon = itemView.findViewById(R.id.iv);
                label = itemView.findViewById(R.id.tv);
            }
        }
    }

    /**
     * When shareListener is set, it receives success, error and cancel on the thread that
     * delivered the callback. Otherwise success and error show a toast posted with runOnUiThread,
     * and cancel is silent. The toast is skipped when the fragment is detached and getActivity()
     * is null.
     */
    UMShareListener shareCallback = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            if (shareListener == null) {
                if (getActivity() != null)
                    getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), "分享成功", Toast.LENGTH_SHORT).show());

            } else {
                shareListener.onShareSuccess();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (shareListener == null) {
                if (getActivity() != null)
                    getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), "分享失败", Toast.LENGTH_SHORT).show());
            } else {
                shareListener.onShareError();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if (shareListener != null) {
                shareListener.onShareCancel();
            }
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
    };

    /**
     * The constant order does not affect the display. Only the order of the array given to
     * setChannels does.
     */
    public enum ShareChannel {
        WEIXIN,
        WEIXIN_CIRCLE,
        SINA,
        QQ,
        QZONE,
        QR,
        SMS,
        CONTACT,
        WEIXIN_INVITE,
        CIRCLE_INVITE,
        SMS_INVITE,
        F2F_INVITE;

        /**
         * Each preset returns a new array, so a caller may change its copy without affecting other
         * dialogs.
         */
        public static ShareChannel[] defaultChannels() {
            return new ShareChannel[]{WEIXIN, WEIXIN_CIRCLE};
        }

        public static ShareChannel[] socialChannels() {
            return new ShareChannel[]{WEIXIN, WEIXIN_CIRCLE, SINA, QQ, QZONE};
        }

        public static ShareChannel[] contactChannels() {
            return new ShareChannel[]{WEIXIN, WEIXIN_CIRCLE, CONTACT, QR, SMS};
        }

        /**
         * The invite set has two WeChat shares and two listener hand-offs (SMS_INVITE and
         * F2F_INVITE).
         */
        public static ShareChannel[] inviteChannels() {
            return new ShareChannel[]{WEIXIN_INVITE, CIRCLE_INVITE, SMS_INVITE, F2F_INVITE};
        }
    }

    /**
     * When set, this replaces the success and failure toasts, and it also receives cancels.
     */
    public interface ShareListener {
        void onShareSuccess();

        void onShareError();

        void onShareCancel();
    }

    /**
     * Receives the QR, SMS, CONTACT, SMS_INVITE and F2F_INVITE taps, after the dialog has been
     * dismissed.
     */
    public interface ChannelSelectListener {
        void onChannelSelected(ShareChannel channel);
    }
}
