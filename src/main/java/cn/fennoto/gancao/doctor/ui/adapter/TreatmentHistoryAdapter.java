/*
 * Binds a list of treatment-history records to list rows of two layouts. Records whose is_pre is
 * "1" get a photo row with a status label, cancel/delete buttons and a grid of uploaded images;
 * all other records get a text row with date, price, result, order type and four action buttons.
 * getView inflates or reuses a row through the holder stored in its tag, fills its views, and
 * re-attaches click listeners that pass the row position to the ItemActionListener set through
 * setItemActionListener. The status_schedule string of each record chooses the status label and
 * the visible buttons through the bind helpers.
 */
package cn.fennoto.gancao.doctor.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.TMHistory;
import cn.fennoto.gancao.doctor.ui.helper.activity.GalleryActivity;
import cn.fennoto.gancao.doctor.ui.widgets.FlowLayout;
import cn.fennoto.gancao.doctor.utils.AgeFormatter;
import cn.fennoto.gancao.doctor.utils.DateUtil;
import cn.fennoto.gancao.doctor.utils.ImageLoader;
import cn.fennoto.gancao.doctor.utils.ScreenUtils4;
import cn.fennoto.gancao.doctor.utils.TextHelper;
import cn.carbs.android.avatarimageview.library.AvatarImageView;

import java.io.Serializable;
import java.util.List;

/**
 * 接诊接方
 */

public class TreatmentHistoryAdapter extends BaseAdapter {
    /**
     * Status values compared against a record's status_schedule by bindStatusText,
     * bindActionButtons, bindPhotoStatus and bindPhotoButtons; the comparisons are exact and
     * case-sensitive string matches.
     */
    public static final String STATUS_MAKE = "MAKE";
    public static final String STATUS_TRANSIT = "TRANSIT";
    public static final String STATUS_RECEIVE = "RECEIVE";
    public static final String STATUS_UNPAID = "UNPAID";
    public static final String STATUS_PAID   = "PAID";
    public static final String STATUS_DELETED = "DELETED";
    public static final String STATUS_CANCEL  = "CANCEL";
    public static final String STATUS_INVALID = "INVALID";
    public static final String ORDER_TYPE_KEY = "TYPE";
    private Context context;
    private LayoutInflater inflater;
    private List<TMHistory.Data> items;
    private ItemActionListener listener;
    /**
     * View-type ids returned by getItemViewType; ListView expects each id to lie in the range 0 to
     * VIEW_TYPE_COUNT - 1, so a new row layout needs a new id and a larger count.
     */
    private final int VIEW_TYPE_TEXT = 0;
    private final int VIEW_TYPE_PHOTO = 1;
    private final int VIEW_TYPE_COUNT = 2;

    /**
     * Keeps the caller's list reference rather than a copy, so the caller's later changes to the
     * list show up only after notifyDataSetChanged is called.
     */
    public TreatmentHistoryAdapter(Context context, List<TMHistory.Data> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the backing list and asks the ListView to rebind all visible rows; the list must be
     * non-null because both the size log and getCount dereference it.
     */
    public void setData(List<TMHistory.Data> list){
        items = list;
        this.notifyDataSetChanged();
        Log.e("1231", "1113333===listsaize="+items.size());
    }



    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getViewTypeCount() {
        // Two types let ListView keep a separate recycle pool per layout, so getView is only
        // handed a convertView built for the same type it is about to bind.
        return VIEW_TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the exact string "1" selects the photo layout; null, empty or any other value
        // selects the text layout.
        String is_pre = items.get(position).getIs_pre();

        boolean isPreDiagnise = "1".equals(is_pre);
        if (isPreDiagnise) {
            return VIEW_TYPE_PHOTO;
        } else {
            return VIEW_TYPE_TEXT;
        }
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids change when rows are inserted or removed and don't
        // identify a record across data changes.
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup parent) {
        // data and i are final because the anonymous click listeners below capture them.
        final TMHistory.Data data = items.get(i);
        int viewType = getItemViewType(i);
        TextViewHolder textViewHolder = null;
        PhotoViewHolder photoViewHolder = null;
        // A null convertView means no recycled row is available: the layout for this view type is
        // inflated once and its child views are looked up and cached in a holder stored as the
        // row's tag, so later binds skip findViewById.
        if(convertView == null){
            switch (viewType) {
                case VIEW_TYPE_TEXT:
                    convertView = inflater.inflate(R.layout.item_treatment_history, parent, false);
                    textViewHolder = new TextViewHolder();
                    textViewHolder.ivChat = (ImageView) convertView.findViewById(R.id.ivChat);
                    textViewHolder.avatar = (AvatarImageView)convertView.findViewById(R.id.circleView);
                    textViewHolder.nameTitle = (TextView)convertView.findViewById(R.id.nameTittle);
                    textViewHolder.sex = (TextView)convertView.findViewById(R.id.sex);
                    textViewHolder.age = (TextView)convertView.findViewById(R.id.age);
                    textViewHolder.phone = (TextView)convertView.findViewById(R.id.phone);
                    textViewHolder.tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
                    textViewHolder.date = (TextView)convertView.findViewById(R.id.date);
                    textViewHolder.flag = (TextView)convertView.findViewById(R.id.flag);
                    textViewHolder.result = (TextView)convertView.findViewById(R.id.result);
                    textViewHolder.name = (TextView)convertView.findViewById(R.id.name);
                    textViewHolder.btnCancel = (Button)convertView.findViewById(R.id.btnCancle);
                    textViewHolder.btnDelete = (Button)convertView.findViewById(R.id.btDelet);
                    textViewHolder.btnPay = (Button)convertView.findViewById(R.id.btnPay);
                    textViewHolder.btnVisit = (Button)convertView.findViewById(R.id.btnVisit);
                    textViewHolder.tvType = (TextView) convertView.findViewById(R.id.tv_type);
                    textViewHolder.infoLayout = (RelativeLayout) convertView.findViewById(R.id.rl_info);
                    // The info layout is tagged with the position at creation time only; the click
                    // listener below uses the captured i instead of this tag.
                    textViewHolder.infoLayout.setTag(i);
                    convertView.setTag(textViewHolder);
                    break;
                case VIEW_TYPE_PHOTO:
                    convertView = inflater.inflate(R.layout.item_treatment_photo, parent, false);
                    photoViewHolder = new PhotoViewHolder();
                    photoViewHolder.ivChat = (ImageView) convertView.findViewById(R.id.ivChat);
                    photoViewHolder.avatar = (AvatarImageView)convertView.findViewById(R.id.circleView);
                    photoViewHolder.nameTitle = (TextView)convertView.findViewById(R.id.nameTittle);
                    photoViewHolder.name = (TextView)convertView.findViewById(R.id.name);
                    photoViewHolder.sex = (TextView)convertView.findViewById(R.id.sex);
                    photoViewHolder.age = (TextView)convertView.findViewById(R.id.age);
                    photoViewHolder.phone = (TextView)convertView.findViewById(R.id.phone);
                    photoViewHolder.flag = (TextView)convertView.findViewById(R.id.flag);
                    photoViewHolder.timeNotice = (TextView) convertView.findViewById(R.id.time_notice);
                    photoViewHolder.flowLayout = (FlowLayout)convertView.findViewById(R.id.flowLayout);
                    photoViewHolder.btnCancels = (Button)convertView.findViewById(R.id.btnCancles);
                    photoViewHolder.btnDel = (Button)convertView.findViewById(R.id.btnDell);
                    convertView.setTag(photoViewHolder);
                    break;
            }
        }else {
            // Relies on ListView returning only rows of the same view type, so the tag is a holder
            // of the class matching viewType when cast.
            switch (viewType) {
                case VIEW_TYPE_TEXT:
                    textViewHolder = (TextViewHolder) convertView.getTag();
                    break;
                case VIEW_TYPE_PHOTO:
                    photoViewHolder = (PhotoViewHolder) convertView.getTag();
                    break;
            }
        }
        switch (viewType) {
            case VIEW_TYPE_TEXT:
                // The timeline is treated as seconds and multiplied by 1000L into the milliseconds
                // DateUtil.formatDate receives; for example 90 seconds becomes 90000 ms.
                long timeline = Long.valueOf(data.getTimeline()) * 1000L;

                String date = DateUtil.formatDate("yyyy-MM-dd", timeline);
                textViewHolder.date.setText(date);
                textViewHolder.name.setText(data.getPatient_name());
                textViewHolder.nameTitle.setText(data.getPatient_name());
                String age = data.getPatient_age();
                AgeFormatter.setAgeOrMonthText(textViewHolder.age, age);
                String gender = data.getPatient_gender();
                // Only a gender of "1" shows 男; any other value, null included, shows 女.
                textViewHolder.sex.setText("1".equals(gender) ? "男" : "女");
                String phone = data.getPhone();
                textViewHolder.phone.setText(phone);
                String photo = data.getUser_photo();
                // The avatar loads from the URL only when photo is non-empty; otherwise the
                // condition fails on the final check even if a recycled row still carries an older
                // tag, and the placeholder image is set so the previous row's avatar doesn't
                // linger.
                if (!TextUtils.isEmpty(photo)) {
                    textViewHolder.avatar.setTag(photo);
                }
                if (textViewHolder.avatar.getTag() != null
                        && textViewHolder.avatar.getTag().equals(photo)
                        && !TextUtils.isEmpty(photo)) {
                    ImageLoader.loadAvatar(textViewHolder.avatar, photo, data.getPatient_name());

                } else {
                    textViewHolder.avatar.setImageResource(R.mipmap.avatar);
                }
                //金额展示
                TextHelper.setYenText(textViewHolder.tvPrice, data.getMoney());

                // TextUtils.isEmpty treats null and "" alike, so either shows the 暂无 placeholder
                // instead of a blank result.
                if (TextUtils.isEmpty(data.getResult())) {
                    textViewHolder.result.setText("暂无");
                } else {
                    textViewHolder.result.setText(data.getResult());
                }
                String order_type_name = data
                        .getOrdertype();
                textViewHolder.tvType.setText(order_type_name);
                //头像

                textViewHolder.avatar.setOnClickListener(new View.OnClickListener() {
                    // Listeners are created anew on every bind, replacing those of the recycled
                    // row, so each click reports the position i of the record now shown rather
                    // than the one the view was first inflated for.
                    @Override
                    public void onClick(View v) {
                        // Clicks do nothing until a listener is set with setItemActionListener.
                        if (listener != null) {
                            listener.onAvatarClick(i);
                        }
                    }
                });

                //取消预约
                textViewHolder.btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The event code is sent through App.getInstance().sendCodeAndAttrs before
                        // the listener check, so it is reported even when no listener is set.
                        App.getInstance().sendCodeAndAttrs("042", "");

                        if (listener != null) {
                            listener.onCancelClick(i);
                        }
                    }
                });
                // 立即付款
                textViewHolder.btnPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        App.getInstance().sendCodeAndAttrs("044", "");

                        if (listener != null) {
                            listener.onPayClick(i);
                        }
                    }
                });
                // 我要就诊
                textViewHolder.btnVisit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        App.getInstance().sendCodeAndAttrs("043", "");

                        if (listener != null) {
                            listener.onVisitClick(i);
                        }
                    }
                });
                // 删除已失效、已取消预约
                textViewHolder.btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onDeleteClick(i);
                        }
                    }
                });

                // 患者信息
                textViewHolder.infoLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onInfoClick(i);
                        }
                    }
                });
                // Both branches set the visibility because a recycled row keeps whatever the
                // previous record left; only a status_pay of exactly "1" shows the chat icon.
                if ("1".equals(data.getStatus_pay())) {

                    textViewHolder.ivChat.setVisibility(View.VISIBLE);
                } else {
                    textViewHolder.ivChat.setVisibility(View.GONE);
                }
                // type_id matters only for the MAKE status, where it switches the label in
                // bindStatusText.
                String status = data.getStatus_schedule();
                String types = data.getType_id();
                bindStatusText(textViewHolder.flag, status, types);
                bindActionButtons(textViewHolder.btnPay, textViewHolder.btnCancel,
                        textViewHolder.btnVisit, textViewHolder.btnDelete, status);
                break;
            case VIEW_TYPE_PHOTO:
                // Same chat icon rule as the text row: visible only when status_pay is "1", hidden
                // otherwise.
                if ("1".equals(data.getStatus_pay())) {

                    photoViewHolder.ivChat.setVisibility(View.VISIBLE);
                } else {
                    photoViewHolder.ivChat.setVisibility(View.GONE);
                }

                photoViewHolder.nameTitle.setText(data.getPatient_name());
                photoViewHolder.name.setText(data.getPatient_name());
                AgeFormatter.setAgeOrMonthText(photoViewHolder.age, data.getPatient_age());
                photoViewHolder.sex.setText("1".equals(data.getPatient_gender()) ? "男" : "女");
                photoViewHolder.phone.setText(data.getPhone());
                //预约时间提示

                photoViewHolder.timeNotice.setText(data.getTime_notice());
                //头像
                photoViewHolder.avatar.setTag(data.getUser_photo());
                // The tag was set from the same URL just above, so this check passes whenever
                // getUser_photo() is non-null and the placeholder is set only when it is null.
                if (photoViewHolder.avatar.getTag() != null
                        && photoViewHolder.avatar.getTag().equals(data.getUser_photo())) {
                    ImageLoader.loadAvatar(photoViewHolder.avatar, data.getUser_photo(), data.getPatient_name());

                } else {
                    photoViewHolder.avatar.setImageResource(R.mipmap.avatar);
                }
                // The photo row uses just two states: DELETED versus everything else.
                String status_schedule = data.getStatus_schedule();
                bindPhotoStatus(photoViewHolder.flag, status_schedule);
                bindPhotoButtons(photoViewHolder.btnDel, photoViewHolder.btnCancels, status_schedule);
                photoViewHolder.avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onPhotoAvatarClick(i);
                        }
                    }
                });
                //取消预约
                photoViewHolder.btnCancels.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        App.getInstance().sendCodeAndAttrs("044", "");
                        if (listener != null) {
                            listener.onPhotoCancelClick(i);
                        }
                    }
                });
                //删除
                photoViewHolder.btnDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        App.getInstance().sendCodeAndAttrs("044", "");
                        if (listener != null) {
                            listener.onPhotoDeleteClick(i);
                        }
                    }
                });
                //预填信息图片
                final List<String> photos = data.getPhoto();
                // Clears the image views a recycled row still holds from its previous record
                // before adding this record's images.
                photoViewHolder.flowLayout.removeAllViews();
                // A null or empty photo list leaves the flow layout empty.
                if(photos != null && photos.size() > 0){
                    for (int j = 0; j < photos.size(); j++) {
                        ImageView imageView = new ImageView(context);
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT,ViewGroup.MarginLayoutParams.WRAP_CONTENT);
                        // Four images fit a row: screen width minus twice margin_horizontal and
                        // four times shierdp, divided by four, used for both sides. With a 1080 px
                        // screen, margin_horizontal 30 px and shierdp 36 px: (1080 - 60 - 144) / 4
                        // = 219 px square.
                        params.height = params.width = (int)((ScreenUtils4.getScreenWidth(context) - (context.getResources().getDimension(R.dimen.margin_horizontal)*2) - (context.getResources().getDimension(R.dimen.shierdp)*4))/4);
                        // Only the images after the first get a left margin, so the first one
                        // lines up with the layout edge.
                        if (j > 0) {
                            params.leftMargin = (int) context.getResources().getDimension(R.dimen.shidp);
                        }
                        params.topMargin = (int) context.getResources().getDimension(R.dimen.wudp);
                        imageView.setLayoutParams(params);
                        // Each photo entry is a path appended to App.uploadUrl to form the URL
                        // that is loaded.
                        ImageLoader.loadImage(App.uploadUrl + photos.get(j), imageView);
                        // The loop variable j changes, so its value for this image is copied into
                        // a final local that the click listener can capture.
                        final int finalJ = j;
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //查看图片
                                Intent intent = new Intent(context, GalleryActivity.class);
                                // putExtra needs a Serializable, so the list implementation must
                                // be serializable, as ArrayList is, or the cast throws
                                // ClassCastException; the start index is sent as a String.
                                intent.putExtra("imgList", (Serializable) photos);
                                intent.putExtra("index", String.valueOf(finalJ));
                                context.startActivity(intent);
                            }
                        });
                        photoViewHolder.flowLayout.addView(imageView);
                    }
                }
                break;
        }
        return convertView;
    }
    /**
     * 设置状态（文本颜色和内容）
     * @param textView
     * @param status
     */
    private void bindStatusText(TextView textView, String status, String types) {
        // Maps status_schedule to a label and color; MAKE shows 配药中 only when type_id is "18" and
        // 制作中 otherwise. CANCEL, null and unknown statuses reach the final branch, which clears
        // only the text and leaves the color as it was.
        if (STATUS_UNPAID.equals(status)) {
            textView.setTextColor(context
                    .getResources().getColor(R.color.tv_link));
            textView.setText("待付款");
        } else if (STATUS_PAID.equals(status)) {
            textView.setTextColor(context
                    .getResources().getColor(R.color.tv_link));
            textView.setText("已付款");
        } else if (STATUS_MAKE.equals(status)) {
            textView.setTextColor(context
                    .getResources().getColor(R.color.tv_link));
            if ("18".equals(types)) {
                textView.setText("配药中");
            } else {
                textView.setText("制作中");
            }
        } else if (STATUS_TRANSIT.equals(status)) {
            textView.setTextColor(context
                    .getResources().getColor(R.color.tv_link));
            textView.setText("已发货");
        } else if (STATUS_RECEIVE.equals(status)) {
            textView.setTextColor(context
                    .getResources().getColor(R.color.tv_link));
            textView.setText("已收货");
        } else if (STATUS_INVALID.equals(status)) {
            textView.setTextColor(context.getResources()
                    .getColor(R.color.tv_disable));
            textView.setText("已失效");
        } else if (STATUS_DELETED.equals(status)) {
            textView.setTextColor(context.getResources()
                    .getColor(R.color.tv_disable));
            textView.setText("已取消");
        } else {
            textView.setText("");
        }
    }
    /**
     * 设置操作按钮（“付款”、“取消”、“就诊”、“删除”）
     * @param payBtn
     * @param cancelBtn
     * @param visitBtn
     * @param deleteBtn
     * @param status
     */
    private void bindActionButtons(Button payBtn, Button cancelBtn,
                                   Button visitBtn, Button deleteBtn, String status) {
        // Every branch sets all four buttons because rows are recycled. The visit button is
        // visible in every state; pay and cancel show only for UNPAID, and delete only for INVALID
        // and DELETED.
        if (STATUS_UNPAID.equals(status)) {
            deleteBtn.setVisibility(View.GONE);
            payBtn.setVisibility(View.VISIBLE);
            cancelBtn.setVisibility(View.VISIBLE);
            visitBtn.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams marginBtn = (RelativeLayout.LayoutParams) visitBtn
                    .getLayoutParams();
            // The 20 px right margin keeps the visit button apart from the pay and cancel buttons,
            // which are also shown only in this state. Every other branch resets the margin to
            // 0, because the layout params survive row recycling.
            marginBtn.setMargins(0, 0, 20, 0);
            visitBtn.setLayoutParams(marginBtn);
        } else if (STATUS_PAID.equals(status)) {
            deleteBtn.setVisibility(View.GONE);
            payBtn.setVisibility(View.GONE);
            cancelBtn.setVisibility(View.GONE);
            visitBtn.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams marginBtn = (RelativeLayout.LayoutParams) visitBtn
                    .getLayoutParams();
            marginBtn.setMargins(0, 0, 0, 0);
            visitBtn.setLayoutParams(marginBtn);
        } else if (STATUS_MAKE.equals(status)) {
            RelativeLayout.LayoutParams marginBtn = (RelativeLayout.LayoutParams) visitBtn.getLayoutParams();
            marginBtn.setMargins(0, 0, 0, 0);
            visitBtn.setLayoutParams(marginBtn);
            deleteBtn.setVisibility(View.GONE);
            payBtn.setVisibility(View.GONE);
            cancelBtn.setVisibility(View.GONE);
            visitBtn.setVisibility(View.VISIBLE);
        } else if (STATUS_TRANSIT.equals(status)) {
            RelativeLayout.LayoutParams marginBtn = (RelativeLayout.LayoutParams) visitBtn.getLayoutParams();
            marginBtn.setMargins(0, 0, 0, 0);
            visitBtn.setLayoutParams(marginBtn);
            deleteBtn.setVisibility(View.GONE);
            payBtn.setVisibility(View.GONE);
            cancelBtn.setVisibility(View.GONE);
            visitBtn.setVisibility(View.VISIBLE);
        } else if (STATUS_RECEIVE.equals(status)) {
            RelativeLayout.LayoutParams marginBtn = (RelativeLayout.LayoutParams) visitBtn.getLayoutParams();
            marginBtn.setMargins(0, 0, 0, 0);
            visitBtn.setLayoutParams(marginBtn);
            deleteBtn.setVisibility(View.GONE);
            payBtn.setVisibility(View.GONE);
            cancelBtn.setVisibility(View.GONE);
            visitBtn.setVisibility(View.VISIBLE);
        } else if (STATUS_INVALID.equals(status)) {
            // INVALID and DELETED are the only states that show the delete button.
            deleteBtn.setVisibility(View.VISIBLE);
            payBtn.setVisibility(View.GONE);
            cancelBtn.setVisibility(View.GONE);
            visitBtn.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams marginBtn = (RelativeLayout.LayoutParams) visitBtn
                    .getLayoutParams();
            marginBtn.setMargins(0, 0, 0, 0);
            visitBtn.setLayoutParams(marginBtn);
        } else if (STATUS_DELETED.equals(status)) {
            deleteBtn.setVisibility(View.VISIBLE);
            payBtn.setVisibility(View.GONE);
            cancelBtn.setVisibility(View.GONE);
            visitBtn.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams marginBtn = (RelativeLayout.LayoutParams) visitBtn
                    .getLayoutParams();
            marginBtn.setMargins(0, 0, 0, 0);
            visitBtn.setLayoutParams(marginBtn);
        } else {
            deleteBtn.setVisibility(View.GONE);
            payBtn.setVisibility(View.GONE);
            cancelBtn.setVisibility(View.GONE);
            visitBtn.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams marginBtn = (RelativeLayout.LayoutParams) visitBtn
                    .getLayoutParams();
            marginBtn.setMargins(0, 0, 0, 0);
            visitBtn.setLayoutParams(marginBtn);
        }
    }
    /**
     * 预填信息：状态
     * @param textView
     * @param status
     */
    private void bindPhotoStatus(TextView textView, String status) {
        // Only DELETED shows 已取消 in the disabled color; any other status, null included, shows 录入中
        // in the link color.
        if (STATUS_DELETED.equals(status)) {
            textView.setTextColor(context
                    .getResources().getColor(R.color.tv_disable));
            textView.setText("已取消");
        } else {
            textView.setText("录入中");
            textView.setTextColor(context
                    .getResources().getColor(R.color.tv_link));
        }
    }
    /**
     * 预填信息：操作按钮
     * @param deleteBtn
     * @param cancelBtn
     * @param status
     */
    private void bindPhotoButtons(Button deleteBtn, Button cancelBtn, String status) {
        // Exactly one of the two buttons is visible: delete for DELETED, cancel for every other
        // status, null included.
        if (STATUS_DELETED.equals(status)) {
            cancelBtn.setVisibility(View.GONE);
            deleteBtn.setVisibility(View.VISIBLE);
        } else {
            cancelBtn.setVisibility(View.VISIBLE);
            deleteBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Caches the text-row views so getView can rebind a recycled row without looking them up
     * again; it is stored as the row's tag.
     */
    class TextViewHolder{
        public AvatarImageView avatar;
        public TextView nameTitle;
        public TextView name;
        public TextView date;
        public TextView age;
        public TextView sex;
        public TextView phone;
        public TextView result;
        public Button btnCancel;
        public Button btnDelete;
        public Button btnPay;
        public Button btnVisit;
        public TextView flag;
        public TextView tvType;
        private RelativeLayout infoLayout;
        public TextView tvPrice;
        public ImageView ivChat;
    }

    /**
     * Caches the photo-row views, stored as the tag of rows inflated from item_treatment_photo.
     */
    class PhotoViewHolder{
        public AvatarImageView avatar;
        public TextView nameTitle;
        public TextView name;
        public TextView age;
        public TextView sex;
        public TextView phone;
        public TextView flag;
        public TextView timeNotice;
        public RelativeLayout infoLayout;
        public FlowLayout flowLayout;
        public Button btnCancels;
        public Button btnDel;
        public ImageView ivChat;
    }
    /**
     * Each callback receives the adapter position of the clicked row; getItem(position) returns
     * the matching TMHistory.Data for the current list.
     */
    public interface ItemActionListener{
        void onPayClick(int position);
        void onCancelClick(int position);
        void onVisitClick(int position);
        void onDeleteClick(int position);
        void onInfoClick(int position);
        void onItemClick(int position);
        void onAvatarClick(int position);
        void onPhotoCancelClick(int position);
        void onPhotoDeleteClick(int position);
        void onPhotoAvatarClick(int position);
    }
    /**
     * Replaces any previous listener; passing null makes every button and avatar click a no-op,
     * since each click checks for null.
     */
    public void setItemActionListener(ItemActionListener listener){
        this.listener = listener;
    }
}
