/*
 * Drives a multi-type upload form. Each UploadInfo's getType picks one of five row kinds: avatar,
 * ID card, grouped images, certificate or submit button. getView inflates and wires a typed holder
 * only for a new view, and a recycled row only reloads its images from the current item. Every
 * click and long click in the rows is forwarded to the ClickListener or LongClickListener given at
 * construction, as the raw View, so the caller must tell the views apart. The adapter also serves
 * as the list's scroll listener and moves a floating section title on a TitledListView.
 */
package cn.fennoto.gancao.doctor.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.UploadInfo;
import cn.fennoto.gancao.doctor.utils.TitledListView;

import java.util.List;

public class UploadAdapter extends BaseAdapter
        implements View.OnClickListener, View.OnLongClickListener, AbsListView.OnScrollListener {
    /**
     * The TYPE_ values are both row kinds and view-type indexes, so getType must return one of 0
     * to 4 to stay within getViewTypeCount.
     */
    public static final int TYPE_AVATAR = 0;
    public static final int TYPE_ID_CARD = 1;
    public static final int TYPE_IMAGES = 2;
    public static final int TYPE_CERTIFICATE = 3;
    public static final int TYPE_SUBMIT = 4;

    private Context context;
    private LayoutInflater inflater;
    private List<UploadInfo> uploadInfos;

    private ClickListener clickListener;
    private LongClickListener longClickListener;

    public UploadAdapter(Context context,
                         List<UploadInfo> uploadInfos,
                         ClickListener clickListener,
                         LongClickListener longClickListener) {
        this.context = context;
        this.uploadInfos = uploadInfos;
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return uploadInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return uploadInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Layouts are inflated only when no recycled view is given. A recycled row has its holder
     * fetched from the tag and its images loaded again from the current item.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The item is read once, and its type decides both which layout is inflated and which
        // holder class the tag holds.
        UploadInfo uploadInfo = uploadInfos.get(position);
        int viewType = getItemViewType(position);
        View itemView = convertView;
        if (convertView == null) {
            switch (viewType) {
                case TYPE_AVATAR:
                    // Inflated with no parent, so no parent applies layout parameters from the
                    // row's root.
                    itemView = inflater.inflate(
                            R.layout.upload_item_tx,
                            null);
                    AvatarHolder avatarHolder = new AvatarHolder(itemView);
                    avatarHolder.avatarImage = (ImageView) itemView.findViewById(R.id.user_center_image);
                    avatarHolder.titleText = (TextView) itemView.findViewById(R.id.tv_tx);
                    // An empty avatar path skips the load. Any other value is loaded exactly as
                    // given, without the App.uploadUrl prefix that loadImage adds, and a failed
                    // load shows the default head image.
                    if (!"".equals(uploadInfo.getImg_Tx()))
                        com.squareup.picasso.Picasso.with(context).load(uploadInfo.getImg_Tx())
                                .config(Bitmap.Config.RGB_565)
                                .error(R.mipmap.user_head).into(avatarHolder.avatarImage);
                    // Listeners are attached once at creation because this adapter handles every
                    // view; recycled rows keep them.
                    avatarHolder.avatarImage.setOnClickListener(this);
                    itemView.setTag(avatarHolder);
                    break;
                case TYPE_ID_CARD:
                    itemView = inflater.inflate(
                            R.layout.upload_item_sfz,
                            null);
                    IdCardHolder cardHolder = new IdCardHolder(itemView);
                    cardHolder.photoImage = (ImageView) itemView.findViewById(R.id.imgSFZ);
                    cardHolder.titleText = (TextView) itemView.findViewById(R.id.tv_sfz);
                    loadImage(uploadInfo.getImg_Sfz(), cardHolder.photoImage);
                    cardHolder.photoImage.setOnClickListener(this);
                    itemView.setTag(cardHolder);
                    break;
                case TYPE_IMAGES:
                    itemView = inflater.inflate(
                            R.layout.upload_item3,
                            null);
                    ImagesHolder imagesHolder = new ImagesHolder(itemView);
                    imagesHolder.titleText = (TextView) itemView.findViewById(R.id.tv_zzzs);
                    imagesHolder.sampleText = (TextView) itemView.findViewById(R.id.tv_sample);
                    imagesHolder.gpImage = (ImageView) itemView.findViewById(R.id.imgGP);
                    imagesHolder.zyzc1Image = (ImageView) itemView.findViewById(R.id.imgZYZCZ1);
                    imagesHolder.zyzc2Image = (ImageView) itemView.findViewById(R.id.imgZYZCZ2);
                    imagesHolder.yszg1Image = (ImageView) itemView.findViewById(R.id.imgYSZGZ1);
                    imagesHolder.yszg2Image = (ImageView) itemView.findViewById(R.id.imgYSZGZ2);
                    imagesHolder.eaxp3Image = (ImageView) itemView.findViewById(R.id.eaxp3);
                    imagesHolder.eaxp4Image = (ImageView) itemView.findViewById(R.id.eaxp4);

                    // Only five slots are loaded from the item. eaxp3Image and eaxp4Image get a
                    // click listener but no image from the item and no long-click listener.
                    loadImage(uploadInfo.getImg_gp(), imagesHolder.gpImage);
                    loadImage(uploadInfo.getImg_zyzc1(), imagesHolder.zyzc1Image);
                    loadImage(uploadInfo.getImg_zyzc2(), imagesHolder.zyzc2Image);
                    loadImage(uploadInfo.getImg_yszg1(), imagesHolder.yszg1Image);
                    loadImage(uploadInfo.getImg_yszg2(), imagesHolder.yszg2Image);

                    imagesHolder.sampleText.setOnClickListener(this);
                    imagesHolder.gpImage.setOnClickListener(this);
                    imagesHolder.zyzc1Image.setOnClickListener(this);
                    imagesHolder.zyzc2Image.setOnClickListener(this);
                    imagesHolder.yszg1Image.setOnClickListener(this);
                    imagesHolder.yszg2Image.setOnClickListener(this);
                    imagesHolder.eaxp3Image.setOnClickListener(this);
                    imagesHolder.eaxp4Image.setOnClickListener(this);
                    if (imagesHolder.extraImage1 != null)
                        imagesHolder.extraImage1.setOnClickListener(this);
                    if (imagesHolder.extraImage2 != null)
                        imagesHolder.extraImage2.setOnClickListener(this);

                    // Long clicks are wired on the same five images that are loaded from the item.
                    imagesHolder.gpImage.setOnLongClickListener(this);
                    imagesHolder.zyzc1Image.setOnLongClickListener(this);
                    imagesHolder.zyzc2Image.setOnLongClickListener(this);
                    imagesHolder.yszg1Image.setOnLongClickListener(this);
                    imagesHolder.yszg2Image.setOnLongClickListener(this);

                    itemView.setTag(imagesHolder);
                    break;
                case TYPE_CERTIFICATE:
                    itemView = inflater.inflate(
                            R.layout.upload_item_zczs,
                            null);
                    CertificateHolder certHolder = new CertificateHolder(itemView);
                    certHolder.titleText = (TextView) itemView.findViewById(R.id.tv_zczs);
                    certHolder.imageView = (ImageView) itemView.findViewById(R.id.imgZCZS);
                    loadImage(uploadInfo.getImg_zczs(), certHolder.imageView);
                    certHolder.imageView.setOnClickListener(this);
                    if (certHolder.extraImageView != null)
                        certHolder.extraImageView.setOnClickListener(this);

                    // In the certificate row, only the main image takes long clicks.
                    certHolder.imageView.setOnLongClickListener(this);

                    itemView.setTag(certHolder);
                    break;
                case TYPE_SUBMIT:
                    SubmitHolder submitHolder = new SubmitHolder();
                    itemView = inflater.inflate(
                            R.layout.upload_item5,
                            null);
                    // The submit row loads no data; its button only forwards clicks.
                    submitHolder.submitButton = (Button) itemView.findViewById(R.id.btnSubmit);
                    submitHolder.submitButton.setOnClickListener(this);
                    itemView.setTag(submitHolder);
                    break;
            }
        } else {
            // On reuse only the images are refreshed, and the listeners set at creation stay in
            // place. The cast matches because the list offers a recycled view only of the same
            // view type as getItemViewType gives.
            switch (viewType) {
                case TYPE_AVATAR:
                    AvatarHolder holder = (AvatarHolder) convertView.getTag();
                    // The same empty-path rule applies, so an empty avatar path keeps the picture
                    // from the recycled view's earlier row.
                    if (!"".equals(uploadInfo.getImg_Tx()))
                        com.squareup.picasso.Picasso.with(context).load(uploadInfo.getImg_Tx())
                                .config(Bitmap.Config.RGB_565)
                                .error(R.mipmap.user_head).into(holder.avatarImage);
                    break;
                case TYPE_ID_CARD:
                    IdCardHolder idCardHolder = (IdCardHolder) convertView.getTag();
                    loadImage(uploadInfo.getImg_Sfz(), idCardHolder.photoImage);
                    break;
                case TYPE_IMAGES:
                    ImagesHolder imagesHolder = (ImagesHolder) convertView.getTag();
                    loadImage(uploadInfo.getImg_gp(), imagesHolder.gpImage);
                    loadImage(uploadInfo.getImg_zyzc1(), imagesHolder.zyzc1Image);
                    loadImage(uploadInfo.getImg_zyzc2(), imagesHolder.zyzc2Image);
                    loadImage(uploadInfo.getImg_yszg1(), imagesHolder.yszg1Image);
                    loadImage(uploadInfo.getImg_yszg2(), imagesHolder.yszg2Image);
                    break;
                case TYPE_CERTIFICATE:
                    CertificateHolder certHolder = (CertificateHolder) convertView.getTag();
                    loadImage(uploadInfo.getImg_zczs(), certHolder.imageView);
                    break;
                case TYPE_SUBMIT:
                    SubmitHolder submitHolder = (SubmitHolder) convertView.getTag();
                    break;
            }
        }
        return itemView;
    }

    /**
     * The path is appended to App.uploadUrl and decoded as RGB_565; a failed load shows the camera
     * placeholder.
     */
    private void loadImage(String path, ImageView imageView) {
        com.squareup.picasso.Picasso.with(context).load(App.uploadUrl + path)
                .config(Bitmap.Config.RGB_565)
                .error(R.mipmap.camera)
                .into(imageView);
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type is returned unchecked, so values of 5 or more break the view-type
        // contract.
        return uploadInfos.get(position).getType();
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of TYPE_ constants so that every type from 0 to 4 gets its own
        // recycling pool.
        return 5;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        //第一个可见项与下一项标题不同时更新悬浮标题
        if (firstVisibleItem < 4) {
            // Only first positions 0 to 3 are checked, and reading firstVisibleItem + 1 needs at
            // least that many items. Example: with firstVisibleItem 2, if item 2's title differs
            // from item 3's, the floating title becomes item 2's title; when they match nothing
            // changes. The view is cast to TitledListView, so this listener fits only that list.
            if (!uploadInfos.get(firstVisibleItem).getTitle()
                    .equals(uploadInfos.get(firstVisibleItem + 1).getTitle())) {
                ((TitledListView) view).updateTitlePosition(uploadInfos.get(firstVisibleItem).getTitle());
            }
        }
    }

    public interface ClickListener {
        void click(View view);
    }

    public interface LongClickListener {
        void onItemLongClick(View view);
    }

    @Override
    public void onClick(View view) {
        // Forwards the raw tapped view, so clickListener must be non-null before any tap.
        clickListener.click(view);
    }

    @Override
    public boolean onLongClick(View v) {
        longClickListener.onItemLongClick(v);
        // Returning true consumes the long press, so no click is delivered after it.
        return true;
    }

    /**
     * Each holder keeps its row view and child views. Their private fields are still readable by
     * the enclosing adapter because they are inner classes.
     */
    public class AvatarHolder {
        private View itemView;

        private ImageView avatarImage;
        private TextView titleText;

        public AvatarHolder(View view) {
            itemView = view;
        }
    }

    public class IdCardHolder {
        private View itemView;

        private ImageView photoImage;
        private TextView titleText;

        public IdCardHolder(View view) {
            itemView = view;
        }

    }

    public class ImagesHolder {
        private View itemView;

        private ImageView gpImage, zyzc1Image, zyzc2Image, yszg1Image, yszg2Image, eaxp3Image, eaxp4Image, extraImage1, extraImage2;
        private TextView titleText, sampleText;

        public ImagesHolder(View view) {
            itemView = view;
        }

    }

    public class CertificateHolder {
        private View itemView;

        private ImageView imageView, extraImageView;
        private TextView titleText;

        public CertificateHolder(View view) {
            itemView = view;
        }

    }

    public class SubmitHolder {
        private Button submitButton;
    }
}
