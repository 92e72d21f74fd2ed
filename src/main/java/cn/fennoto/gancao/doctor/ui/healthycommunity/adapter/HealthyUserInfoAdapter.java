/*
 * Builds the rows of one person's activity list from HealthyUserInfo.Data.MyList entries, in the
 * same two shapes as the home feed: an answer row and an article row. The shape is chosen per
 * entry from Ttype, and getItemViewType and getViewTypeCount keep the two apart for recycling.
 * getView reuses holder objects stored as row tags, fills in the poster, brief, title and counts,
 * and hides the poster block for pushed or hot entries. It also sets click listeners that open
 * question, answer or article detail screens. Before binding, it derives a poster id and a
 * poster-kind label, which the answer-content tap passes on alongside the answer id.
 */
package cn.fennoto.gancao.doctor.ui.healthycommunity.adapter;

import android.content.Context;
import android.content.Intent;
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
import cn.fennoto.gancao.doctor.models.entity.HealthyUserInfo;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.healthycommunity.activity.AnswerDetailActivity;
import cn.fennoto.gancao.doctor.ui.healthycommunity.activity.ArticleDetailActivity;
import cn.fennoto.gancao.doctor.ui.healthycommunity.activity.QueationDetailActivity;
import cn.fennoto.gancao.doctor.utils.ImageLoader;

import java.util.List;

public class HealthyUserInfoAdapter extends BaseAdapter {

    /**
     * 问题
     */
    public static final int TYPE_ANSWER = 0;
    /**
     * 文章
     */
    public static final int TYPE_ARTICLE = 1;

    /**
     * Must be non-null, because getCount calls size on it directly.
     */
    private List<HealthyUserInfo.Data.MyList> items = null;

    private Context context;

    private LayoutInflater inflater;

    public HealthyUserInfoAdapter(Context context, List<HealthyUserInfo.Data.MyList> items) {
        this.items = items;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Precondition: items was not null when passed to the constructor.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Uses the same mapping as the home adapter: "1" gives the answer row, "2" the article
        // row, and anything else, such as "3" or null, gives the answer row.
        HealthyUserInfo.Data.MyList info = items.get(position);
        if ("1".equals(info.getTtype())){
            return TYPE_ANSWER;
        }
        else if("2".equals(info.getTtype())){
            return TYPE_ARTICLE;
        }
        else{
            return TYPE_ANSWER;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Matches the two values returned above, both in the range 0 to 1 as the list view
        // requires.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final HealthyUserInfo.Data.MyList item = items.get(position);
        int type = getItemViewType(position);

        // A Post_did of "0" makes the entry count as a user's, so Post_uid is used; any other
        // value is used as the id itself. For example, did "0" with uid "57" gives "57", and did
        // "12" gives "12". A null did also takes the else side and yields null.
        final String id = "0".equals(item.getPost_did()) ? item.getPost_uid() : item.getPost_did();

        // The label uses the same test: "用户" when Post_did is "0", otherwise "医生", including when
        // it is null. Both values are final so the answer click listener can capture them.
        final String typess = "0".equals(item.getPost_did()) ? "用户" : "医生" ;

        switch (type) {
            case TYPE_ANSWER://专业回答
                AnswerViewHolder vh = null;
                if (convertView == null) {
                    vh = new AnswerViewHolder();
                    // Reuses the home feed's answer layout, so every id looked up here must exist
                    // in it.
                    convertView = inflater.inflate(R.layout.item_healthy_home_answer, null);
                    vh.llTitle = (LinearLayout) convertView.findViewById(R.id.ll_title);
                    vh.llContent = (LinearLayout) convertView.findViewById(R.id.ll_content);
                    vh.tvLevel = (TextView) convertView.findViewById(R.id.tvLevel);
                    vh.postAvatar = (ImageView) convertView.findViewById(R.id.post_avatar);
                    vh.postNickname = (TextView) convertView.findViewById(R.id.post_nickname);
                    vh.brief = (TextView) convertView.findViewById(R.id.brief);
                    vh.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
                    vh.tvAnswer = (TextView) convertView.findViewById(R.id.tv_answer);
                    vh.tvSupport = (TextView) convertView.findViewById(R.id.tv_support);
                    vh.tvComment = (TextView) convertView.findViewById(R.id.tv_comment);
                    convertView.setTag(vh);
                } else {
                    vh = (AnswerViewHolder) convertView.getTag();
                }
                // Pushed or hot entries hide rank, avatar and nickname. Other entries show the
                // rank only when Post_caste is non-empty and make avatar and nickname visible
                // again, undoing any hiding left on a recycled row.
                if ("ADMIN_PUSH__WRITE_ANSWER".equals(item.getTypename()) || "ADMIN_PUSH__WRITE_ARTICLE".equals(item.getTypename())
                        || "LISTEN_TOPIC__HOT_ANSWER".equals(item.getTypename()) || "LISTEN_TOPIC__HOT_ARTICLE".equals(item.getTypename())) {
                    vh.tvLevel.setVisibility(View.GONE);
                    vh.postAvatar.setVisibility(View.GONE);
                    vh.postNickname.setVisibility(View.GONE);
                }else {
                    if(!TextUtils.isEmpty(item.getPost_caste())) {
                        vh.tvLevel.setVisibility(View.VISIBLE);
                        vh.tvLevel.setText(item.getPost_caste());
                    }else {
                        vh.tvLevel.setVisibility(View.GONE);
                    }
                    vh.postAvatar.setVisibility(View.VISIBLE);
                    vh.postNickname.setVisibility(View.VISIBLE);
                }
                // The avatar path is relative, so the upload base URL is prefixed.
                ImageLoader.display(App.uploadUrl + item.getPost_avatar(), vh.postAvatar);
                vh.postNickname.setText(item.getPost_nickname());
                vh.brief.setText(item.getBrief());
                vh.tvTitle.setText(item.getTitle());
                vh.tvAnswer.setText(item.getMessage());
                vh.tvSupport.setText(item.getSupport());
                vh.tvComment.setText(item.getComment());
                // Replaced on each bind so a recycled row opens the question of its current entry,
                // keyed by tid.
                vh.llTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, QueationDetailActivity.class);
                        intent.putExtra(Keys.idKey, item.getTid());
                        context.startActivity(intent);
                    }
                });
                // Besides the answer's pid, passes the poster id and label computed before the
                // switch, under Keys.userId and Keys.typeKey.
                vh.llContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(context, AnswerDetailActivity.class);
                        intent.putExtra(Keys.idKey, item.getPid());
                        intent.putExtra(Keys.userId,id);
                        intent.putExtra(Keys.typeKey,typess);
                        context.startActivity(intent);
                    }
                });
                break;
            case TYPE_ARTICLE:
                ArticleViewHolder vh1 = null;
                if (convertView == null) {
                    vh1 = new ArticleViewHolder();
                    // Same article layout as the home feed. The declared view types ensure that a
                    // non-null convertView here was built by this branch.
                    convertView = inflater.inflate(R.layout.item_healthy_home_article, null);
                    vh1.llArticle = (LinearLayout) convertView.findViewById(R.id.ll_artical);
                    vh1.tvLevel = (TextView) convertView.findViewById(R.id.tvLevel);
                    vh1.postAvatar = (ImageView) convertView.findViewById(R.id.post_avatar);
                    vh1.postNickname = (TextView) convertView.findViewById(R.id.post_nickname);
                    vh1.brief = (TextView) convertView.findViewById(R.id.brief);
                    vh1.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
                    vh1.ivImage = (ImageView) convertView.findViewById(R.id.iv_image);
                    vh1.tvSupport = (TextView) convertView.findViewById(R.id.tv_support);
                    vh1.tvComment = (TextView) convertView.findViewById(R.id.tv_comment);
                    convertView.setTag(vh1);
                } else {
                    vh1 = (ArticleViewHolder) convertView.getTag();
                }
                if ("ADMIN_PUSH__WRITE_ANSWER".equals(item.getTypename()) || "ADMIN_PUSH__WRITE_ARTICLE".equals(item.getTypename())
                        || "LISTEN_TOPIC__HOT_ANSWER".equals(item.getTypename()) || "LISTEN_TOPIC__HOT_ARTICLE".equals(item.getTypename())) {
                    vh1.tvLevel.setVisibility(View.GONE);
                    vh1.postAvatar.setVisibility(View.GONE);
                    vh1.postNickname.setVisibility(View.GONE);
                }else {
                    if(!TextUtils.isEmpty(item.getPost_caste())) {
                        vh1.tvLevel.setVisibility(View.VISIBLE);
                        vh1.tvLevel.setText(item.getPost_caste());
                    }else {
                        vh1.tvLevel.setVisibility(View.GONE);
                    }
                    vh1.postAvatar.setVisibility(View.VISIBLE);
                    vh1.postNickname.setVisibility(View.VISIBLE);
                }
                // 加载头像
                ImageLoader.display(App.uploadUrl + item.getPost_avatar(), vh1.postAvatar);
                vh1.postNickname.setText(item.getPost_nickname());
                vh1.brief.setText(item.getBrief());
                vh1.tvTitle.setText(item.getTitle());
                // The picture is optional and is hidden when Photo is empty, so a recycled row
                // does not keep its old image.
                if (!TextUtils.isEmpty(item.getPhoto())) {
                    vh1.ivImage.setVisibility(View.VISIBLE);
                    ImageLoader.display(App.uploadUrl + item.getPhoto(), vh1.ivImage);
                } else {
                    vh1.ivImage.setVisibility(View.GONE);
                }
                vh1.tvSupport.setText(item.getSupport());
                vh1.tvComment.setText(item.getComment());
                // Opens the article detail keyed by this entry's tid.
                vh1.llArticle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                            Intent intent = new Intent(context, ArticleDetailActivity.class);
                            intent.putExtra(Keys.idKey, item.getTid());
                            context.startActivity(intent);
                            if (item.getBrief().contains("赞同")){

                            }
                            else if (item.getBrief().contains("发表")){

                            }
                    }
                });
                break;
        }
        return convertView;
    }

    /**
     * Views of an answer row, found once at inflation. llTitle and llContent are its tap targets.
     */
    class AnswerViewHolder {
        private TextView tvLevel;
        private ImageView postAvatar;
        private TextView postNickname;
        private TextView brief;
        private TextView tvTitle;
        private TextView tvAnswer;
        private TextView tvSupport;
        private TextView tvComment;
        private LinearLayout llTitle;
        private LinearLayout llContent;
    }

    /**
     * Views of an article row. llArticle is its tap target and ivImage holds the optional picture.
     */
    class ArticleViewHolder {
        private TextView tvLevel;
        private ImageView postAvatar;
        private TextView postNickname;
        private TextView brief;
        private TextView tvTitle;
        private ImageView ivImage;
        private TextView tvSupport;
        private TextView tvComment;
        private LinearLayout llArticle;
    }

}
