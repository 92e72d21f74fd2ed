/*
 * Turns a list of HealthyHome.Data feed entries into two kinds of row, a question-and-answer row
 * and an article row, chosen per entry from its Ttype string. getItemViewType and getViewTypeCount
 * tell the list view which recycled rows it may hand back, so getView can cast convertView's tag
 * to the holder for that row's type. Each bound row shows the poster's avatar, nickname and rank,
 * a brief line, the title, and support and comment counts; article rows also show an optional
 * picture. Entries whose Typename marks a pushed or hot item hide the poster block. Taps open
 * question, answer or article detail screens, passing the entry's id.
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
import cn.fennoto.gancao.doctor.models.entity.HealthyHome;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.healthycommunity.activity.AnswerDetailActivity;
import cn.fennoto.gancao.doctor.ui.healthycommunity.activity.ArticleDetailActivity;
import cn.fennoto.gancao.doctor.ui.healthycommunity.activity.QueationDetailActivity;
import cn.fennoto.gancao.doctor.utils.ImageLoader;

import java.util.List;

/**
 * 首页
 */
public class HealthyHomeAdapter extends BaseAdapter {

    /**
     * 问题
     */
    public static final int TYPE_ANSWER = 0;
    /**
     * 文章
     */
    public static final int TYPE_ARTICLE = 1;

    /**
     * May be null, in which case getCount reports no rows.
     */
    private List<HealthyHome.Data> items = null;

    private Context context;

    /**
     * Obtained once from the context and reused for every row.
     */
    private LayoutInflater inflater;

    public HealthyHomeAdapter(Context context, List<HealthyHome.Data> items) {
        this.items = items;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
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
        // Ttype "1" maps to the answer layout, "2" to the article layout, and any other value,
        // null included, falls back to the answer layout. Putting the constant on the left keeps a
        // null Ttype from throwing.
        HealthyHome.Data info = items.get(position);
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
        // Must match the distinct values getItemViewType returns, which are 0 and 1. This makes
        // the list view recycle a row only into a position of the same type.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Final so the click listeners below capture this row's entry.
        final HealthyHome.Data data = items.get(position);
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_ANSWER://专业回答
                AnswerViewHolder vh = null;
                if (convertView == null) {
                    vh = new AnswerViewHolder();
                    // Inflated with no parent, so layout attributes on the item layout's root are
                    // not applied.
                    convertView = inflater.inflate(R.layout.item_healthy_home_answer, null);
                    vh.llTitle = (LinearLayout) convertView.findViewById(R.id.ll_title);
                    vh.llContent = (LinearLayout) convertView.findViewById(R.id.ll_content);
                    vh.postAvatar = (ImageView) convertView.findViewById(R.id.post_avatar);
                    vh.postNickname = (TextView) convertView.findViewById(R.id.post_nickname);

                    vh.tvLevel = (TextView) convertView.findViewById(R.id.tvLevel);

                    vh.brief = (TextView) convertView.findViewById(R.id.brief);
                    vh.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
                    vh.tvAnswer = (TextView) convertView.findViewById(R.id.tv_answer);
                    vh.tvSupport = (TextView) convertView.findViewById(R.id.tv_support);
                    vh.tvComment = (TextView) convertView.findViewById(R.id.tv_comment);
                    convertView.setTag(vh);
                } else {
                    vh = (AnswerViewHolder) convertView.getTag();
                }
                // The four pushed or hot Typename values hide the poster's rank, avatar and
                // nickname. The else branch shows them again because a recycled row may have
                // hidden them, and it shows the rank only when Post_caste is non-empty.
                if ("ADMIN_PUSH__WRITE_ANSWER".equals(data.getTypename()) || "ADMIN_PUSH__WRITE_ARTICLE".equals(data.getTypename())
                        || "LISTEN_TOPIC__HOT_ANSWER".equals(data.getTypename()) || "LISTEN_TOPIC__HOT_ARTICLE".equals(data.getTypename())) {
                    vh.tvLevel.setVisibility(View.GONE);
                    vh.postAvatar.setVisibility(View.GONE);
                    vh.postNickname.setVisibility(View.GONE);
                }else {
                    vh.postAvatar.setVisibility(View.VISIBLE);
                    vh.postNickname.setVisibility(View.VISIBLE);
                    if(!TextUtils.isEmpty(data.getPost_caste())) {
                        vh.tvLevel.setVisibility(View.VISIBLE);
                        vh.tvLevel.setText(data.getPost_caste());
                    }else {
                        vh.tvLevel.setVisibility(View.GONE);
                    }
                }
                // Avatar paths are relative, so the upload base URL is prefixed.
                ImageLoader.display(App.uploadUrl + data.getPost_avatar(), vh.postAvatar);
                vh.postNickname.setText(data.getPost_nickname());
                vh.brief.setText(data.getBrief());
                vh.tvTitle.setText(data.getTitle());
                vh.tvAnswer.setText(data.getMessage());
                vh.tvSupport.setText(data.getSupport());
                vh.tvComment.setText(data.getComment());
                // A fresh listener is set on every bind, replacing the one on a recycled row. The
                // title area therefore always opens the question detail for this entry's tid.
                vh.llTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, QueationDetailActivity.class);
                        intent.putExtra(Keys.idKey, data.getTid());
                        context.startActivity(intent);
                    }
                });
                // The content area opens the answer detail keyed by pid rather than tid.
                vh.llContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, AnswerDetailActivity.class);
                        intent.putExtra(Keys.idKey, data.getPid());
                        context.startActivity(intent);
                    }
                });
                break;
            case TYPE_ARTICLE:
                ArticleViewHolder vh1 = null;
                if (convertView == null) {
                    vh1 = new ArticleViewHolder();
                    // Uses the same no-parent inflation as the answer row. Its tag is an
                    // ArticleViewHolder, and the declared view types keep it apart from answer
                    // rows.
                    convertView = inflater.inflate(R.layout.item_healthy_home_article, null);
                    vh1.llArticle = (LinearLayout) convertView.findViewById(R.id.ll_artical);
                    vh1.postAvatar = (ImageView) convertView.findViewById(R.id.post_avatar);
                    vh1.postNickname = (TextView) convertView.findViewById(R.id.post_nickname);
                    vh1.tvLevel = (TextView) convertView.findViewById(R.id.tvLevel);
                    vh1.brief = (TextView) convertView.findViewById(R.id.brief);
                    vh1.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
                    vh1.ivImage = (ImageView) convertView.findViewById(R.id.iv_image);
                    vh1.tvSupport = (TextView) convertView.findViewById(R.id.tv_support);
                    vh1.tvComment = (TextView) convertView.findViewById(R.id.tv_comment);
                    convertView.setTag(vh1);
                } else {
                    vh1 = (ArticleViewHolder) convertView.getTag();
                }
                // 如果是系统推送处理的问题
                if ("ADMIN_PUSH__WRITE_ANSWER".equals(data.getTypename()) || "ADMIN_PUSH__WRITE_ARTICLE".equals(data.getTypename())
                        || "LISTEN_TOPIC__HOT_ANSWER".equals(data.getTypename()) || "LISTEN_TOPIC__HOT_ARTICLE".equals(data.getTypename())) {
                    //从本质上把要隐藏的隐藏掉
                    vh1.tvLevel.setVisibility(View.GONE);
                    vh1.postAvatar.setVisibility(View.GONE);
                    vh1.postNickname.setVisibility(View.GONE);
                }else {
                    // Restores the poster block that a recycled row may have hidden, with the rank
                    // again depending on Post_caste.
                    vh1.postAvatar.setVisibility(View.VISIBLE);
                    vh1.postNickname.setVisibility(View.VISIBLE);
                    if(!TextUtils.isEmpty(data.getPost_caste())) {
                        vh1.tvLevel.setVisibility(View.VISIBLE);
                        vh1.tvLevel.setText(data.getPost_caste());
                    }else {
                        vh1.tvLevel.setVisibility(View.GONE);
                    }
                }
                // 加载头像
                ImageLoader.display(App.uploadUrl + data.getPost_avatar(), vh1.postAvatar);
                vh1.postNickname.setText(data.getPost_nickname());
                vh1.brief.setText(data.getBrief());
                vh1.tvTitle.setText(data.getTitle());
                // Shows the picture only when Photo is non-empty. Otherwise the view is set to
                // GONE so a recycled row does not keep the previous image.
                if (!TextUtils.isEmpty(data.getPhoto())) {
                    vh1.ivImage.setVisibility(View.VISIBLE);
                    ImageLoader.display(App.uploadUrl + data.getPhoto(), vh1.ivImage);
                } else {
                    vh1.ivImage.setVisibility(View.GONE);
                }
                vh1.tvSupport.setText(data.getSupport());
                vh1.tvComment.setText(data.getComment());
                // The whole article block opens the article detail keyed by tid.
                vh1.llArticle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ArticleDetailActivity.class);
                        intent.putExtra(Keys.idKey, data.getTid());
                        context.startActivity(intent);
                    }
                });
                break;
        }
        return convertView;
    }

    /**
     * Views of an answer row, looked up once when the row is inflated. llTitle and llContent are
     * the two tap targets.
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
     * Views of an article row. llArticle is the single tap target and ivImage holds the optional
     * picture.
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
