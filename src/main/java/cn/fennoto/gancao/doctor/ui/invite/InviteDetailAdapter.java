/*
 * Turns the invited-doctor rows of an invite-detail reply into list rows of two layouts, chosen by
 * each row's step string. getItemViewType sorts a row into the reward layout (step "3") or the
 * progress layout (any other step). getView inflates that layout once per recycled view, caches
 * its child views in a holder kept in the view's tag, then fills the holder from the row. The list
 * is held by reference, so rows the owner adds to or clears from it are what the adapter reports
 * next.
 */
package cn.fennoto.gancao.doctor.ui.invite;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.InviteDetail;
import cn.fennoto.gancao.doctor.utils.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class InviteDetailAdapter extends BaseAdapter {
    /**
     * Values returned by getItemViewType; they must stay in the range 0 to getViewTypeCount() - 1,
     * here 0 and 1.
     */
    public static final int VIEW_TYPE_NORMAL = 0;
    public static final int VIEW_TYPE_THREE = 1;

    private Context context;
    private LayoutInflater inflater;
    /**
     * The caller's own list, not a copy; getCount, getItem and getView all read it live.
     */
    private List<InviteDetail.Data.Lists> items;


    public InviteDetailAdapter(Context context, List<InviteDetail.Data.Lists> items) {

        this.items = items;
        this.context = context;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an id does not follow its row if the list is reordered.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two layouts, so ListView keeps two recycle pools and only hands getView a convertView
        // built for the same type; that is what lets the holder casts below succeed.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the exact string "3" picks the reward layout; a null step, "3.0" or " 3" all fall
        // to the progress layout.
        return "3".equals(items.get(position).getStep()) ? VIEW_TYPE_THREE : VIEW_TYPE_NORMAL;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InviteDetail.Data.Lists businessCard = items.get(position);
        NormalStepHolder normalStepHolder;
        ThreeStepHolder threeStepHolder;
        switch (getItemViewType(position)) {
            case VIEW_TYPE_NORMAL:

                // A null convertView means no recycled row of this type is free, so the layout is
                // inflated and its child views are looked up once and stored in the tag; later
                // calls reuse them without findViewById.
                if (convertView == null) {
                    normalStepHolder = new NormalStepHolder();
                    convertView = inflater.inflate(R.layout.item_step_no_three, null);
                    normalStepHolder.headImage = (CircleImageView) convertView.findViewById(R.id.img_head);
                    normalStepHolder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
                    normalStepHolder.levelText = (TextView) convertView.findViewById(R.id.tvLevel);
                    normalStepHolder.phoneText = (TextView) convertView.findViewById(R.id.tv_phone);
                    normalStepHolder.stepOneLayout = (LinearLayout) convertView.findViewById(R.id.ll_view1);
                    normalStepHolder.progressOne = (ProgressBar) convertView.findViewById(R.id.progressBar_one);
                    normalStepHolder.stepTwoIcon = (ImageView) convertView.findViewById(R.id.cb_two);
                    normalStepHolder.progressTwo = (ProgressBar) convertView.findViewById(R.id.progressBar_two);
                    normalStepHolder.tagText = (TextView) convertView.findViewById(R.id.tv_tag);
                    normalStepHolder.reviewText = (TextView) convertView.findViewById(R.id.tv_shenhe);

                    convertView.setTag(normalStepHolder);
                } else {
                    normalStepHolder = (NormalStepHolder) convertView.getTag();
                }
                // The avatar address is the upload base with the row's photo path appended; a null
                // path is joined as the text "null".
                ImageLoader.loadAvatar(App.uploadUrl + businessCard.getDoctor_photo(), normalStepHolder.headImage);
                normalStepHolder.nameText.setText(businessCard.getNickname());
                normalStepHolder.levelText.setText(businessCard.getCaste_title());
                normalStepHolder.phoneText.setText(businessCard.getPhone());
                normalStepHolder.tagText.setText(businessCard.getStep_label());
                //实现根据step判断进度条颜色状态
                if ("1.5".equals(businessCard.getStep())) {
                    normalStepHolder.progressOne.setVisibility(View.VISIBLE);
                    normalStepHolder.stepOneLayout.setBackgroundResource(R.color.white);
                    normalStepHolder.stepTwoIcon.setImageResource(R.mipmap.two_uncheked);
                    normalStepHolder.progressTwo.setVisibility(View.INVISIBLE);
                    normalStepHolder.reviewText.setText("审核");
                    normalStepHolder.reviewText.setTextColor(Color.parseColor("#929292"));
                } else if ("2".equals(businessCard.getStep())) {
                    normalStepHolder.progressOne.setVisibility(View.INVISIBLE);
                    normalStepHolder.stepOneLayout.setBackgroundResource(R.color.main_color2);
                    normalStepHolder.stepTwoIcon.setImageResource(R.mipmap.two_checked);
                    normalStepHolder.progressTwo.setVisibility(View.INVISIBLE);
                    normalStepHolder.reviewText.setText("审核通过");
                    normalStepHolder.reviewText.setTextColor(Color.parseColor("#000000"));
                } else if ("2.5".equals(businessCard.getStep())) {
                    normalStepHolder.progressOne.setVisibility(View.INVISIBLE);
                    normalStepHolder.stepOneLayout.setBackgroundResource(R.color.main_color2);
                    normalStepHolder.stepTwoIcon.setImageResource(R.mipmap.two_checked);
                    normalStepHolder.progressTwo.setVisibility(View.VISIBLE);
                    normalStepHolder.reviewText.setText("审核通过");
                    normalStepHolder.reviewText.setTextColor(Color.parseColor("#000000"));
                } else {
                    // Step "1", and any step the list doesn't know, shows the first step only.
                    normalStepHolder.progressOne.setVisibility(View.INVISIBLE);
                    normalStepHolder.stepOneLayout.setBackgroundResource(R.color.white);
                    normalStepHolder.stepTwoIcon.setImageResource(R.mipmap.two_uncheked);
                    normalStepHolder.progressTwo.setVisibility(View.INVISIBLE);
                    normalStepHolder.reviewText.setText("审核");
                    normalStepHolder.reviewText.setTextColor(Color.parseColor("#929292"));
                }
                break;
            case VIEW_TYPE_THREE:
                // Same inflate-once pattern as the progress layout, with the two reward fields
                // instead of the stepper.
                if (convertView == null) {
                    threeStepHolder = new ThreeStepHolder();
                    convertView = inflater.inflate(R.layout.item_step_three, null);
                    threeStepHolder.headImage = (CircleImageView) convertView.findViewById(R.id.img_head);
                    threeStepHolder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
                    threeStepHolder.levelText = (TextView) convertView.findViewById(R.id.tvLevel);
                    threeStepHolder.phoneText = (TextView) convertView.findViewById(R.id.tv_phone);
                    threeStepHolder.inviteRewardText = (TextView) convertView.findViewById(R.id.reward_invite);
                    threeStepHolder.billRewardText = (TextView) convertView.findViewById(R.id.reward_bill);
                    convertView.setTag(threeStepHolder);
                } else {
                    threeStepHolder = (ThreeStepHolder) convertView.getTag();
                }
                ImageLoader.loadAvatar(App.uploadUrl + businessCard.getDoctor_photo(), threeStepHolder.headImage);
                threeStepHolder.nameText.setText(businessCard.getNickname());
                threeStepHolder.levelText.setText(businessCard.getCaste_title());
                threeStepHolder.phoneText.setText(businessCard.getPhone());
                // Two separate amounts: getMoney fills the invite reward text and getMoney3 the
                // bill reward text.
                threeStepHolder.inviteRewardText.setText(businessCard.getMoney());
                threeStepHolder.billRewardText.setText(businessCard.getMoney3());
                break;

        }


        return convertView;
    }

    /**
     * Child views of one progress-layout row, looked up once at inflation and kept in the row's
     * tag.
     */
    class NormalStepHolder {
        private CircleImageView headImage;
        private TextView nameText, levelText, phoneText, tagText;
        private LinearLayout stepOneLayout;
        private ProgressBar progressOne;
        private ImageView stepTwoIcon;
        private ProgressBar progressTwo;
        private TextView reviewText;

    }

    /**
     * Child views of one reward-layout row; it shares the header fields with NormalStepHolder but
     * has no stepper.
     */
    class ThreeStepHolder {
        private CircleImageView headImage;
        private TextView nameText, levelText, phoneText, inviteRewardText, billRewardText;

    }

}
