/*
 * Builds the rows of an article list from BBSArticle.Data entries. Each row shows the author's
 * portrait, nickname, optional rank title, elapsed time, title, praise and comment counts, an
 * optional wide picture and a short run of topic tags. The constructor keeps the caller's list
 * reference, and getCount, getItem and getView all read it, so edits to that list show once the
 * list refreshes. getView recycles rows through a ButterKnife-bound ViewHolder kept as each row's
 * tag.
 */
package cn.fennoto.gancao.doctor.ui.healthycommunity.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.BBSArticle;
import cn.fennoto.gancao.doctor.utils.ImageLoader;
import cn.fennoto.gancao.doctor.utils.ScreenUtils4;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 专题列表
 */
public class BBSArticleAdapter extends BaseAdapter{
    private Context context;
    private List<BBSArticle.Data> articles;

    public BBSArticleAdapter(Context context, List<BBSArticle.Data> articles) {
        this.context = context;
        this.articles = articles;
    }

    @Override
    public int getCount() {
        return articles.size();
    }

    @Override
    public Object getItem(int position) {
        return articles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when the list is edited.
        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView == null) {
            // The parent supplies layout params, but attach is false because the list view adds
            // the row itself. Storing the holder as the tag lets recycled rows skip the view
            // lookups.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bbs_article, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        if(articles != null && articles.size() > 0) {
            BBSArticle.Data article = articles.get(position);
            // Caps how many tag pieces are examined: 2 when there is a picture, 3 without one.
            // Empty pieces still use up a slot, so with a picture the topic string ",b,c" shows
            // only b.
            int tagLength = 2;
            // 加载头像
            ImageLoader.displayPortrait(App.uploadUrl + article.getDoctor_photo(), holder.imgPortrait);
            // 设置图片
            if(!TextUtils.isEmpty(article.getPhoto())) {
                holder.img.setVisibility(View.VISIBLE);
                // Requests the picture at screen width by a third of screen height, for example
                // 1080 by 640 on a 1080x1920 screen.
                ImageLoader.displaySized(ScreenUtils4.getScreenWidth(context), ScreenUtils4.getScreenHeight(context) / 3, App.uploadUrl + article.getPhoto(), holder.img);
            }else {
                // Both branches set visibility because a recycled row may carry the previous
                // entry's state. GONE also frees the picture's space, which is why a third tag is
                // allowed here.
                holder.img.setVisibility(View.GONE);
                tagLength = 3;
            }
            // 昵称
            holder.tvName.setText(article.getDoctor_nickname());
            // 头衔
            if(!TextUtils.isEmpty(article.getDoctor_caste_title())) {
                holder.tvLevel.setVisibility(View.VISIBLE);
                holder.tvLevel.setText(article.getDoctor_caste_title());
            }else {
                holder.tvLevel.setVisibility(View.GONE);
            }
            // 发表时间
            holder.tvTime.setText(article.getTimeelapse());
            // 内容
            holder.tvContent.setText(article.getTitle());
            // 赞
            holder.tvPraiseCount.setText(article.getSupport());
            // 评论
            holder.tvCommentCount.setText(article.getComment());
            // 标签
            String tags[] = article.getTopic_title().split(",");
            // split never returns null, and an empty topic string still yields one element, so
            // this branch always runs. It clears tags left on a recycled row before adding the new
            // ones.
            if(tags != null && tags.length > 0) {
                holder.llTag.removeAllViews();
                for(int i = 0; i < tags.length; i++) {
                    if(i == tagLength) {
                        break;
                    }
                    if(!TextUtils.isEmpty(tags[i])) {
                        // Inflated against llTag so it gets that layout's params, then added
                        // explicitly.
                        TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.tv_tag_radius,holder.llTag, false);
                        tv.setText(tags[i]);
                        holder.llTag.addView(tv);
                    }
                }
            }
        }
        return convertView;
    }

    /**
     * The fields are package-private so the binder class in this package can assign them.
     */
    static class ViewHolder {
        @Bind(R.id.imgPortrait)
        CircleImageView imgPortrait;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvLevel)
        TextView tvLevel;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.tvContent)
        TextView tvContent;
        @Bind(R.id.llTag)
        LinearLayout llTag;
        @Bind(R.id.tvPraiseCount)
        TextView tvPraiseCount;
        @Bind(R.id.tvCommentCount)
        TextView tvCommentCount;
        @Bind(R.id.img)
        ImageView img;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
