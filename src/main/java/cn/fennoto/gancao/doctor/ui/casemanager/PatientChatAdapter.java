/*
 * Turns a list of PatientInfo.Data records into list rows joined by connector lines, with one
 * layout per record kind. getItemViewType maps each record's chattype string to a type code, and
 * getView uses that code twice. First it inflates a layout and caches its child views in a
 * matching holder set as the view's tag, or takes that holder back from a recycled view. Then it
 * fills the row through shared helpers for the date header, the content texts, the connector lines
 * and note photos. A record with an unknown chattype gets a default row with nothing bound.
 */
package cn.fennoto.gancao.doctor.ui.casemanager;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.PatientInfo;
import cn.fennoto.gancao.doctor.utils.DateUtil;
import cn.fennoto.gancao.doctor.utils.ImageLoader;

import java.util.List;

/**
 * The TYPE_* codes run from 0 through 7 and must all stay below VIEW_TYPE_TOTAL (8), because
 * getViewTypeCount reports that total and the list keeps one recycle pool per code. EMPTY is used
 * both to clear a text view and as the "no prefix" argument to the bind helpers.
 */
public class PatientChatAdapter extends BaseAdapter {
    // ViewHolder类型_处方
    public static final int TYPE_RECIPEL = 0;
    // ViewHolder类型_问诊
    public static final int TYPE_INQUIRY = 1;
    //ViewHolder类型_用药计划
    public static final int TYPE_USER_PLUS = 2;
    //ViewHolder类型_笔记
    public static final int TYPE_NOTE = 3;
    //ViewHolder类型_邀请
    public static final int TYPE_INVITE = 4;
    //ViewHolder类型_建议
    public static final int TYPE_RANDOM = 5;
    //ViewHolder类型_通话
    public static final int TYPE_CALL = 7;

    //ViewHolder类型_病历
    public static final int TYPE_MEDICALRECORD = 6;
    // Type总数
    public static final int VIEW_TYPE_TOTAL = 8;
    // 数据为空时
    public static final String EMPTY = "";
    // 服务器聊天数据类
    public static final String CHAT_RECIPEL = "RECIPEL";
    /**
     * The CHAT_* strings are matched exactly and case-sensitively against Data.getChattype() in
     * getItemViewType. "FOLLOWUP" has no constant here but shares the RECIPEL row.
     */
    public static final String CHAT_INQUIRY = "INQUIRY";
    public static final String CHAT_USER_PLUS = "USER_PLUS";
    public static final String CHAT_CALL = "CALL";
    public static final String CHAT_NOTE = "NOTE";
    public static final String CHAT_INVITE = "INVITE";
    public static final String CHAT_RANDOM = "RANDOM";
    public static final String CHAT_MEDICALRECORD = "MEDICALRECORD";
    /**
     * Read directly by getCount, getItem and getItemViewType on every call, so changes to this
     * list reach the screen once notifyDataSetChanged is called.
     */
    private List<PatientInfo.Data> items;
    // 上下文
    private Context context;
    // 布局文件加载器
    private LayoutInflater inflater;

    /**
     * Keeps the given list as it is and builds the inflater once from the context, for use by
     * getView and loadPhotos.
     */
    public PatientChatAdapter(Context context, List<PatientInfo.Data> items) {
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        // Also used by setLineVisibility to find the last row.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever items are inserted or removed
        // earlier in the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Cast back from getItem, which returns the list element at this position.
        PatientInfo.Data item = (PatientInfo.Data) getItem(position);


        // Only the holder matching this row's type is set below, and the rest stay null; the bind
        // switch reads only that one holder.
        RecipelItemHolder holder = null;
        InquiryItemHolder holder2 = null;
        UserPlusItemHolder holder3 = null;
        NoteItemHolder holder4 = null;
        InviteItemHolder holder5 = null;
        RandomItemHolder holder6 = null;
        MedicalRecordItemHolder holder7 = null;
        CallItemHolder holder8 = null;
        View iv = null;

        // Computed once and used by all three switches, so the holder a row is created with, the
        // one read back on recycle and the one bound always belong to the same type.
        int type = getItemViewType(position);
        // No recycled view is available: inflate the layout for this type, look up each child view
        // once and keep the results in a holder stored as the view's tag.
        if (null == convertView) {
            switch (type) {
                case TYPE_RECIPEL:
                    holder = new RecipelItemHolder();
                    // Inflated with no parent; the view is returned to the list, which attaches it
                    // itself.
                    iv = inflater.inflate(R.layout.patient_item_recipel, null);
                    holder.lineHorizontal = iv.findViewById(R.id.view_line_horizontal);
                    holder.lineVertical = iv.findViewById(R.id.view_line_vertical);
                    holder.tvYear = (TextView) iv.findViewById(R.id.tv_year);
                    holder.tvName = (TextView) iv.findViewById(R.id.tv_name);
                    holder.tvTime = (TextView) iv.findViewById(R.id.tv_time);
                    holder.tvC1 = (TextView) iv.findViewById(R.id.tv_c1);
                    holder.tvC2 = (TextView) iv.findViewById(R.id.tv_c2);
                    holder.ivIcon = (ImageView) iv.findViewById(R.id.iv_icon);
                    holder.ivState = (ImageView) iv.findViewById(R.id.state_recipel);
                    holder.llYear = (LinearLayout) iv.findViewById(R.id.ll_hear_year);
                    // The recycle branch casts this tag back, so the holder class set here must
                    // match the cast used there for the same type code.
                    iv.setTag(holder);
                    break;
                case TYPE_INQUIRY:
                    holder2 = new InquiryItemHolder();
                    iv = inflater.inflate(R.layout.patient_item_inquiry, null);
                    holder2.lineHorizontal = iv.findViewById(R.id.view_line_horizontal);
                    holder2.lineVertical = iv.findViewById(R.id.view_line_vertical);
                    holder2.tvYear = (TextView) iv.findViewById(R.id.tv_year);
                    holder2.tvName = (TextView) iv.findViewById(R.id.tv_name);
                    holder2.tvTime = (TextView) iv.findViewById(R.id.tv_time);
                    holder2.ivIcon = (ImageView) iv.findViewById(R.id.iv_icon);
                    holder2.llYear = (LinearLayout) iv.findViewById(R.id.ll_hear_year);
                    iv.setTag(holder2);
                    break;
                case TYPE_USER_PLUS:
                    holder3 = new UserPlusItemHolder();
                    iv = inflater.inflate(R.layout.patient_item_user_plus, null);
                    holder3.lineHorizontal = iv.findViewById(R.id.view_line_horizontal);
                    holder3.lineVertical = iv.findViewById(R.id.view_line_vertical);
                    holder3.tvYear = (TextView) iv.findViewById(R.id.tv_year);
                    holder3.tvName = (TextView) iv.findViewById(R.id.tv_name);
                    holder3.tvTime = (TextView) iv.findViewById(R.id.tv_time);
                    holder3.tvC1 = (TextView) iv.findViewById(R.id.tv_c1);
                    holder3.ivIcon = (ImageView) iv.findViewById(R.id.iv_icon);
                    holder3.llYear = (LinearLayout) iv.findViewById(R.id.ll_hear_year);
                    // The state icon id differs per layout: state_plus here, state_recipel in
                    // recipel rows.
                    holder3.ivState = (ImageView) iv.findViewById(R.id.state_plus);
                    iv.setTag(holder3);
                    break;
                case TYPE_NOTE:
                    holder4 = new NoteItemHolder();
                    iv = inflater.inflate(R.layout.patient_item_note, null);
                    holder4.lineHorizontal = iv.findViewById(R.id.view_line_horizontal);
                    holder4.lineVertical = iv.findViewById(R.id.view_line_vertical);
                    holder4.tvYear = (TextView) iv.findViewById(R.id.tv_year);
                    holder4.tvName = (TextView) iv.findViewById(R.id.tv_name);
                    holder4.tvTime = (TextView) iv.findViewById(R.id.tv_time);
                    holder4.tvC1 = (TextView) iv.findViewById(R.id.tv_c1);
                    holder4.ivIcon = (ImageView) iv.findViewById(R.id.iv_icon);
                    holder4.llYear = (LinearLayout) iv.findViewById(R.id.ll_hear_year);
                    // Only note rows have a photo container, and loadPhotos refills it on every
                    // bind.
                    holder4.llContainer = (LinearLayout) iv.findViewById(R.id.ll_container);
                    iv.setTag(holder4);
                    break;
                case TYPE_INVITE:
                    holder5 = new InviteItemHolder();
                    iv = inflater.inflate(R.layout.patient_item_invite, null);
                    holder5.lineHorizontal = iv.findViewById(R.id.view_line_horizontal);
                    holder5.lineVertical = iv.findViewById(R.id.view_line_vertical);
                    holder5.tvYear = (TextView) iv.findViewById(R.id.tv_year);
                    holder5.tvName = (TextView) iv.findViewById(R.id.tv_name);
                    holder5.tvTime = (TextView) iv.findViewById(R.id.tv_time);
                    holder5.ivIcon = (ImageView) iv.findViewById(R.id.iv_icon);
                    holder5.llYear = (LinearLayout) iv.findViewById(R.id.ll_hear_year);
                    iv.setTag(holder5);
                    break;

                case TYPE_RANDOM:
                    holder6 = new RandomItemHolder();
                    iv = inflater.inflate(R.layout.patient_item_random, null);
                    holder6.lineHorizontal = iv.findViewById(R.id.view_line_horizontal);
                    holder6.lineVertical = iv.findViewById(R.id.view_line_vertical);
                    holder6.tvYear = (TextView) iv.findViewById(R.id.tv_year);
                    holder6.tvName = (TextView) iv.findViewById(R.id.tv_name);
                    holder6.tvTime = (TextView) iv.findViewById(R.id.tv_time);
                    holder6.tvC1 = (TextView) iv.findViewById(R.id.tv_c1);
                    holder6.ivIcon = (ImageView) iv.findViewById(R.id.iv_icon);
                    holder6.llYear = (LinearLayout) iv.findViewById(R.id.ll_hear_year);
                    iv.setTag(holder6);
                    break;

                case TYPE_MEDICALRECORD:
                    holder7 = new MedicalRecordItemHolder();
                    // Medical record rows use the patient_item_scan layout.
                    iv = inflater.inflate(R.layout.patient_item_scan, null);
                    holder7.lineHorizontal = iv.findViewById(R.id.view_line_horizontal);
                    holder7.lineVertical = iv.findViewById(R.id.view_line_vertical);
                    holder7.tvYear = (TextView) iv.findViewById(R.id.tv_year);
                    holder7.tvName = (TextView) iv.findViewById(R.id.tv_name);
                    holder7.tvTime = (TextView) iv.findViewById(R.id.tv_time);
                    holder7.ivIcon = (ImageView) iv.findViewById(R.id.iv_icon);
                    holder7.llYear = (LinearLayout) iv.findViewById(R.id.ll_hear_year);
                    iv.setTag(holder7);
                    break;
                case TYPE_CALL:
                    holder8 = new CallItemHolder();
                    iv = inflater.inflate(R.layout.patient_item_call, null);
                    holder8.lineHorizontal = iv.findViewById(R.id.view_line_horizontal);
                    holder8.lineVertical = iv.findViewById(R.id.view_line_vertical);
                    holder8.tvYear = (TextView) iv.findViewById(R.id.tv_year);
                    holder8.tvName = (TextView) iv.findViewById(R.id.tv_name);
                    holder8.tvTime = (TextView) iv.findViewById(R.id.tv_time);
                    holder8.ivIcon = (ImageView) iv.findViewById(R.id.iv_icon);
                    holder8.llYear = (LinearLayout) iv.findViewById(R.id.ll_hear_year);
                    iv.setTag(holder8);
                    break;
                // Unknown chattype (type -1): a default layout with no holder and no tag. The bind
                // switch below has no case for it, so nothing is filled.
                default:
                    iv = inflater.inflate(R.layout.patient_item_default, null);
                    break;
            }
        } else {
            // Recycled view: the list passes back only a view created for the same type code, and
            // the tag casts below rely on that.
            switch (type) {
                case TYPE_RECIPEL:
                    holder = (RecipelItemHolder) convertView.getTag();
                    iv = convertView;
                    break;
                case TYPE_INQUIRY:
                    holder2 = (InquiryItemHolder) convertView.getTag();
                    iv = convertView;
                    break;
                case TYPE_USER_PLUS:
                    holder3 = (UserPlusItemHolder) convertView.getTag();
                    iv = convertView;
                    break;
                case TYPE_NOTE:
                    holder4 = (NoteItemHolder) convertView.getTag();
                    iv = convertView;
                    break;
                case TYPE_INVITE:
                    holder5 = (InviteItemHolder) convertView.getTag();
                    iv = convertView;
                    break;
                case TYPE_RANDOM:
                    holder6 = (RandomItemHolder) convertView.getTag();
                    iv = convertView;
                    break;

                case TYPE_MEDICALRECORD:
                    holder7 = (MedicalRecordItemHolder) convertView.getTag();
                    iv = convertView;
                    break;

                case TYPE_CALL:
                    holder8 = (CallItemHolder) convertView.getTag();
                    iv = convertView;
                    break;
                default:
                    // Default rows have no holder, so the view is reused unchanged.
                    iv = convertView;
                    break;
            }
        }

        // Every field is set on every call, because a recycled view still shows the previous
        // record's icon, texts, visibility and photos.
        switch (type) {
            case TYPE_RECIPEL:
                holder.ivIcon.setImageResource(R.mipmap.recipel);
                bindTime(holder.llYear, holder.tvYear, holder.tvTime, item.isShowYear(), item.getTime_create());
                bindFirstContent(holder.tvC1, item.getContent(), EMPTY);
                bindSecondContent(holder.tvC2, item.getContent(), EMPTY);
                setLineVisibility(holder.lineHorizontal, holder.lineVertical, position);
                // State "1" shows the state icon, and any other value, including null, hides it.
                // Both branches are needed so a recycled row does not keep the icon from an
                // earlier record.
                if ("1".equals(item.getState())) {
                    holder.ivState.setVisibility(View.VISIBLE);
                } else {
                    holder.ivState.setVisibility(View.GONE);
                }
                break;
            case TYPE_INQUIRY:
                holder2.ivIcon.setImageResource(R.mipmap.icon_text);
                bindTime(holder2.llYear, holder2.tvYear, holder2.tvTime, item.isShowYear(), item.getTime_create());
                setLineVisibility(holder2.lineHorizontal, holder2.lineVertical, position);
                break;
            case TYPE_USER_PLUS:
                holder3.ivIcon.setImageResource(R.mipmap.plus);
                bindTime(holder3.llYear, holder3.tvYear, holder3.tvTime, item.isShowYear(), item.getTime_create());
                // Plan rows put the second content entry's c2 text into their only content field,
                // tvC1.
                bindSecondContent(holder3.tvC1, item.getContent(), EMPTY);
                setLineVisibility(holder3.lineHorizontal, holder3.lineVertical, position);
                if ("1".equals(item.getState())) {
                    holder3.ivState.setVisibility(View.VISIBLE);
                } else {
                    holder3.ivState.setVisibility(View.GONE);
                }
                break;
            case TYPE_NOTE:
                holder4.ivIcon.setImageResource(R.mipmap.note);
                bindTime(holder4.llYear, holder4.tvYear, holder4.tvTime, item.isShowYear(), item.getTime_create());
                // A null prefix acts like EMPTY, since TextUtils.isEmpty treats both as empty, so
                // the text shows without a prefix.
                bindSecondContent(holder4.tvC1, item.getContent(), null);
                setLineVisibility(holder4.lineHorizontal, holder4.lineVertical, position);
                loadPhotos(holder4.llContainer, item.getPhoto_urls());
                break;
            case TYPE_INVITE:
                holder5.ivIcon.setImageResource(R.mipmap.invest);
                bindTime(holder5.llYear, holder5.tvYear, holder5.tvTime, item.isShowYear(), item.getTime_create());
                setLineVisibility(holder5.lineHorizontal, holder5.lineVertical, position);
                break;
            case TYPE_RANDOM:
                holder6.ivIcon.setImageResource(R.mipmap.random);
                bindTime(holder6.llYear, holder6.tvYear, holder6.tvTime, item.isShowYear(), item.getTime_create());
                // Random rows show only the first content entry's c1 text.
                bindFirstContent(holder6.tvC1, item.getContent(), EMPTY);
                setLineVisibility(holder6.lineHorizontal, holder6.lineVertical, position);
                break;

            case TYPE_MEDICALRECORD:
                holder7.ivIcon.setImageResource(R.mipmap.inquiry_patient);
                bindTime(holder7.llYear, holder7.tvYear, holder7.tvTime, item.isShowYear(), item.getTime_create());
                setLineVisibility(holder7.lineHorizontal, holder7.lineVertical, position);
                break;

            case TYPE_CALL:
                holder8.ivIcon.setImageResource(R.mipmap.icon_calls);
                bindTime(holder8.llYear, holder8.tvYear, holder8.tvTime, item.isShowYear(), item.getTime_create());
                setLineVisibility(holder8.lineHorizontal, holder8.lineVertical, position);
                break;
        }

        // Either a newly inflated view or the recycled convertView, now filled for this position.
        return iv;
    }

    /**
     * Rebuilds the photo strip: each path in list becomes one inflated ImageView whose image loads
     * from App.uploadUrl followed by that path. The container is emptied first so a recycled row
     * drops the previous note's images; with three paths it ends with exactly three children. A
     * null or empty list leaves it empty and GONE, so it takes no space.
     */
    private void loadPhotos(LinearLayout container, List<String> list) {
        container.removeAllViews();
        if (list != null && list.size() > 0) {
            container.setVisibility(View.VISIBLE);
            for (int i = 0; i < list.size(); i++) {
                // Inflated against the container so its layout params come from it, with
                // attachToRoot false because addView attaches it on the next line.
                ImageView imageView = (ImageView) inflater.inflate(R.layout.iv2, container, false);
                ImageLoader.loadImage(App.uploadUrl + list.get(i), imageView);
                container.addView(imageView);
            }
        } else {
            container.setVisibility(View.GONE);
        }
    }

    /**
     * 横线与竖线属性更改
     */
    private void setLineVisibility(View lineHorizontal, View lineVertical, int position) {
        // The first row hides its horizontal line and the last row hides its vertical line. With a
        // single item (getCount() is 1, position 0) both are hidden. INVISIBLE keeps the space, so
        // the rows still line up.
        if (position == 0) {//首行
            lineHorizontal.setVisibility(View.INVISIBLE);
        } else {
            lineHorizontal.setVisibility(View.VISIBLE);
        }
        // Both branches set visibility because a recycled view carries over the setting from the
        // row it showed before.
        if (position == getCount() - 1) {//末尾行
            lineVertical.setVisibility(View.INVISIBLE);
        } else {
            lineVertical.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows or hides the year header according to isShow, then fills both text views from
     * DateUtil.parseYearMonthDay. Element 0 goes to the year view and element 1 to the time view,
     * so the result needs at least two elements. The texts are set even when the header is hidden.
     */
    public void bindTime(LinearLayout ll, TextView textViewYear, TextView textViewTime, boolean isShow, String time) {
        ll.setVisibility(isShow ? View.VISIBLE : View.GONE);
        String[] strs = DateUtil.parseYearMonthDay(time);
        textViewYear.setText(strs[0]);
        textViewTime.setText(strs[1]);
    }

    /**
     * Shows the c1 text of the first content entry, prefixed by perfix and a colon when perfix is
     * not empty; with perfix "Dx" and c1 "cold" the view shows "Dx:cold". The text is cleared
     * first, so a null or empty list, a null first entry or an empty c1 leaves the view blank
     * instead of showing a recycled row's text.
     */
    public void bindFirstContent(TextView textView, List<PatientInfo.Data.Content> contents, String perfix) {
        textView.setText(EMPTY);
        if (contents != null && contents.size() > 0 && contents.get(0) != null) {
            String contentStr = contents.get(0).getC1();
            if (!TextUtils.isEmpty(contentStr)) {
                if (TextUtils.isEmpty(perfix))
                    textView.setText(contentStr);
                else
                    textView.setText(perfix + ":" + contentStr);
            }
        }
    }

    /**
     * Works like bindFirstContent but reads c2 from the entry at index 1, so it needs at least two
     * entries. A one-entry list leaves the view blank even when that entry has c2 set, and the
     * first entry's c2 is never shown here.
     */
    public void bindSecondContent(TextView textView, List<PatientInfo.Data.Content> contents, String perfix) {
        textView.setText(EMPTY);
        if (contents != null && contents.size() > 1 && contents.get(1) != null) {
            String contentStr = contents.get(1).getC2();
            if (!TextUtils.isEmpty(contentStr)) {
                if (TextUtils.isEmpty(perfix))
                    textView.setText(contentStr);
                else
                    textView.setText(perfix + ":" + contentStr);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Throws if position is not a valid index into items; a null chattype matches no constant
        // and falls through to -1.
        String chatpatientType = items.get(position).getChattype();
        // Returned for any unmatched chattype. The value equals AdapterView.ITEM_VIEW_TYPE_IGNORE,
        // so the list does not recycle those rows, and getView gives them the default layout.
        int type = -1;

        // "FOLLOWUP" records reuse the recipel layout and its bindings.
        if (CHAT_RECIPEL.equals(chatpatientType) || "FOLLOWUP".equals(chatpatientType)) {
            type = PatientChatAdapter.TYPE_RECIPEL;
        } else if (CHAT_INQUIRY.equals(chatpatientType)) {
            type = PatientChatAdapter.TYPE_INQUIRY;
        } else if (CHAT_USER_PLUS.equals(chatpatientType)) {
            type = PatientChatAdapter.TYPE_USER_PLUS;
        } else if (CHAT_NOTE.equals(chatpatientType)) {
            type = PatientChatAdapter.TYPE_NOTE;
        } else if (CHAT_INVITE.equals(chatpatientType)) {
            type = PatientChatAdapter.TYPE_INVITE;
        } else if (CHAT_RANDOM.equals(chatpatientType)) {
            type = PatientChatAdapter.TYPE_RANDOM;
        } else if (CHAT_MEDICALRECORD.equals(chatpatientType)) {
            type = PatientChatAdapter.TYPE_MEDICALRECORD;
        } else if (CHAT_CALL.equals(chatpatientType)) {
            type = PatientChatAdapter.TYPE_CALL;
        }
        return type;

    }

    @Override
    public int getViewTypeCount() {
        // Must be greater than the largest type code (7), because the list sizes its recycle pools
        // from this value; a new type code needs this total raised.
        return PatientChatAdapter.VIEW_TYPE_TOTAL;
    }

    /**
     * View cache for recipel and FOLLOWUP rows, filled once when the row is inflated. tvC1 shows
     * the first entry's c1, tvC2 shows the second entry's c2, and ivState follows the record's
     * state.
     */
    class RecipelItemHolder {
        View lineHorizontal;//横线
        View lineVertical;//竖线
        TextView tvYear;//年
        TextView tvName;//标题
        TextView tvTime;//时间
        TextView tvC1;//内容项一
        TextView tvC2;//内容项二
        ImageView ivIcon;//标题的图标
        ImageView ivState;//状态图标
        LinearLayout llYear;//中间竖线上方的白色背景
    }

    /**
     * View cache for inquiry rows; only the icon, date and lines are bound, with no content text.
     */
    class InquiryItemHolder {
        View lineHorizontal;
        View lineVertical;
        TextView tvYear;
        TextView tvName;
        TextView tvTime;
        ImageView ivIcon;
        LinearLayout llYear;//中间竖线上方的白色背景
    }

    /**
     * View cache for plan rows; tvC1 holds the second entry's c2 text and ivState follows the
     * record's state.
     */
    class UserPlusItemHolder {
        View lineHorizontal;
        View lineVertical;
        TextView tvYear;
        TextView tvName;
        TextView tvTime;
        TextView tvC1;
        ImageView ivIcon;
        ImageView ivState;//状态图标
        LinearLayout llYear;//中间竖线上方的白色背景
    }

    /**
     * View cache for note rows; llContainer receives one image per photo path on every bind.
     */
    class NoteItemHolder {
        View lineHorizontal;
        View lineVertical;
        TextView tvYear;
        TextView tvName;
        TextView tvTime;
        TextView tvC1;
        ImageView ivIcon;
        LinearLayout llContainer;
        LinearLayout llYear;//中间竖线上方的白色背景
    }

    /**
     * View cache for invite rows, bound with the icon, date and lines only.
     */
    class InviteItemHolder {
        View lineHorizontal;
        View lineVertical;
        TextView tvYear;
        TextView tvName;
        TextView tvTime;
        ImageView ivIcon;
        LinearLayout llYear;//中间竖线上方的白色背景
    }

    /**
     * View cache for random rows; tvC1 shows the first entry's c1 text.
     */
    class RandomItemHolder {
        View lineHorizontal;
        View lineVertical;
        TextView tvYear;
        TextView tvName;
        TextView tvTime;
        TextView tvC1;
        ImageView ivIcon;
        LinearLayout llYear;//中间竖线上方的白色背景
    }

    /**
     * View cache for medical record rows, inflated from patient_item_scan and bound with the icon,
     * date and lines only.
     */
    class MedicalRecordItemHolder {
        View lineHorizontal;
        View lineVertical;
        TextView tvYear;
        TextView tvName;
        TextView tvTime;
        ImageView ivIcon;
        LinearLayout llYear;//中间竖线上方的白色背景
    }


    /**
     * View cache for call rows, bound with the icon, date and lines only.
     */
    class CallItemHolder {
        View lineHorizontal;
        View lineVertical;
        TextView tvYear;
        TextView tvName;
        TextView tvTime;
        ImageView ivIcon;
        LinearLayout llYear;//中间竖线上方的白色背景
    }
}
