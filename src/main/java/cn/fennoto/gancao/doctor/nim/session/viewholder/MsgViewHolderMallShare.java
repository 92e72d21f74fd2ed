/*
 * Renders a shared mall item in a chat as a card with no bubble and no read receipt. The title, a
 * second text line and an image come from the message's extension values. inflateContentView must
 * run before bindContentView, because binding writes into the views that inflation looks up.
 */
package cn.fennoto.gancao.doctor.nim.session.viewholder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.nim.IMHelper;
import cn.fennoto.gancao.doctor.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import cn.fennoto.gancao.doctor.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import cn.fennoto.gancao.doctor.ui.healthymall.MallListActivity;
import cn.fennoto.gancao.doctor.utils.DensityUtils;

import com.bumptech.glide.Glide;

public class MsgViewHolderMallShare extends MsgViewHolderBase {

    private View layRoot;
    private TextView tvTitle;
    private TextView tvContent;
    private ImageView iv;

    public MsgViewHolderMallShare(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected boolean isShowBubble() {
        return false;
    }

    @Override
    protected boolean shouldDisplayReceipt() {
        return false;
    }

    @Override
    protected int getContentResId() {
        return R.layout.im_row_mall_share;
    }

    @Override
    protected void inflateContentView() {
        layRoot = findViewById(R.id.layRoot);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvContent = (TextView) findViewById(R.id.tvContent);
        iv = (ImageView) findViewById(R.id.iv);
    }

    @Override
    protected void bindContentView() {
        tvTitle.setText(IMHelper.getMsgExt(message, "title"));
        // The second text line is filled from the page_type extension value.
        tvContent.setText(IMHelper.getMsgExt(message, "page_type"));
        // Glide loads the URL stored under img_url into iv and ties the request to the holder's
        // context.
        Glide.with(context).load(IMHelper.getMsgExt(message, "img_url")).into(iv);
        // share_url is read when the card is tapped, not at bind time, and is passed to
        // MallListActivity as extra_url. The activity starts only when DensityUtils.isFastClick()
        // returns true.
        layRoot.setOnClickListener(view -> {
            if (DensityUtils.isFastClick()) {
                context.startActivity(new Intent(context, MallListActivity.class)
                        .putExtra("extra_url", IMHelper.getMsgExt(message, "share_url"))
                );
            }
        });
    }
}
