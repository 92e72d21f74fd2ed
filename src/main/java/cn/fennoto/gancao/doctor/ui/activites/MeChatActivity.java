/*
 * Shows the detail of one chat order. onCreate reads the order id and type from the launching
 * intent, sets the type label from the type, and asks a ChatPresenter to load the order. The
 * presenter answers through setData, which fills in the patient's name, gender and age, the star
 * rating, the rating tags, the income and the pay time from the returned ChatOne. Views are bound
 * before the request is made, so the callback always finds them set.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.UploadService;
import cn.fennoto.gancao.doctor.presenter.impl.ChatPresenter;
import cn.fennoto.gancao.doctor.models.entity.ChatOne;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.widgets.MyFlowLayout;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;
import cn.fennoto.gancao.doctor.utils.AgeFormatter;

import java.text.SimpleDateFormat;
import java.util.List;

public class MeChatActivity extends SwipeBackActivity implements DataView<Object> {
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_sex)
    TextView tv_sex;
    @Bind(R.id.tv_age)
    TextView tv_age;
    @Bind(R.id.tv_money)
    TextView tv_money;
    @Bind(R.id.tv_type)
    TextView tv_type;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.tv_orderid)
    TextView tv_orderid;
    @Bind(R.id.iv_rating)
    ImageView iv_rating;
    @Bind(R.id.tv_no_rating)
    TextView tv_no_rating;
    @Bind(R.id.mFlowLayout)
    MyFlowLayout mFlowLayout;

    /**
     * Read from the intent extra Keys.orderId; it may be null or empty, in which case nothing is
     * loaded.
     */
    private String orderId;
    private UploadService presenter;
    /**
     * Read from Keys.typeKey and used only to choose the type label; it may be null.
     */
    private String orderType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_chat_detail);
        ButterKnife.bind(this);

        // The toolbar's back icon behaves like the system back key.
        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, "订单详情", R.mipmap.back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        orderId = getIntent().getStringExtra(Keys.orderId);
        orderType = getIntent().getStringExtra(Keys.typeKey);

        // Only the two known type codes set a label. Any other value, null included, leaves
        // tv_type with its layout text. equals is called on the constant, so a null type cannot
        // throw here.
        if ("RANDOMLY".equals(orderType)) {
            tv_type.setText("订单类型: 快速抢答");
        } else if ("INQUIRY".equals(orderType)) {
            tv_type.setText("订单类型: 专家咨询");
        }

        presenter = new ChatPresenter(this);
        // With a null or empty id no request is sent, and the screen keeps its layout defaults.
        if (!TextUtils.isEmpty(orderId)) {
            presenter.loadChatOne(orderId);
        }
    }

    @Override
    public void setData(Object data) {
        // Any object that is not a ChatOne is ignored. A missing data block or missing order
        // record also stops here, with no view changed.
        if (data instanceof ChatOne) {
            ChatOne chatOne = (ChatOne) data;

            if (chatOne.getData() == null) return;
            if (chatOne.getData().getOne()==null)return;

            ChatOne.Data.One one = chatOne.getData().getOne();

            // An empty name leaves the existing text in place instead of blanking it.
            if (!TextUtils.isEmpty(one.getContact_realname())) {
                tv_name.setText(one.getContact_realname());
            }
            // Gender code "1" shows 男 (male); every other value, null included, shows 女.
            tv_sex.setText("1".equals(one.getContact_gender()) ? "男" : "女");
            AgeFormatter.setAgeOrMonthText(tv_age, one.getContact_age());

            // Ratings are matched as exact strings. "4.0" picks the four-star image, but "4" or
            // "4.5" match nothing and leave iv_rating with its layout image. Only an empty or null
            // rating hides the image and shows the no-rating text.
            String value_star = one.getValue_star();
            if (TextUtils.isEmpty(value_star)) {
                tv_no_rating.setVisibility(View.VISIBLE);
                iv_rating.setVisibility(View.GONE);
            } else if ("5.0".equals(value_star)) {
                iv_rating.setImageResource(R.mipmap.star_five);
            } else if ("4.0".equals(value_star)) {
                iv_rating.setImageResource(R.mipmap.star_fore);
            } else if ("3.0".equals(value_star)) {
                iv_rating.setImageResource(R.mipmap.star_three);
            } else if ("2.0".equals(value_star)) {
                iv_rating.setImageResource(R.mipmap.star_two);
            } else if ("1.0".equals(value_star)) {
                iv_rating.setImageResource(R.mipmap.star_one);
            }

            List<ChatOne.Data.Tags_star_list> tags_star_lists = chatOne.getData().getTags_star_list();
            if (tags_star_lists != null && tags_star_lists.size() > 0) {
                for (int i = 0; i < tags_star_lists.size(); i++) {
                    // Each tag is inflated with mFlowLayout as its parent but not attached, so it
                    // gets the flow layout's params. It is then added explicitly.
                    TextView tv = (TextView) getLayoutInflater()
                            .inflate(R.layout.info_tag_radius, mFlowLayout, false);
                    tv.setTextColor(getResources().getColor(R.color.tv_hint));
                    tv.setText(tags_star_lists.get(i).getTitle());
                    mFlowLayout.addView(tv);
                }
            } else {
                // With no tags, the flow layout is hidden entirely.
                mFlowLayout.setVisibility(View.GONE);
            }

            String tip;
            String priceTip = chatOne.getData().getDoctor_income();
            // Notes are appended after two spaces. For income "30" and no notes, the text is
            // "订单收入: 30元  ". Without an income, tv_money is left untouched.
            if (TextUtils.isEmpty(chatOne.getData().getNotes())) {
                tip = "";
            } else {
                tip = chatOne.getData().getNotes();
            }
            if (!TextUtils.isEmpty(priceTip)) {
                tv_money.setText("订单收入: " + priceTip + "元" + "  " + tip);

            }

            // time_pay is read as seconds and scaled to milliseconds, so "60" becomes 60000.
            // Long.valueOf throws NumberFormatException on a value that is not a whole number.
            if (!TextUtils.isEmpty(one.getTime_pay())) {
                long timeMillis = Long.valueOf(one.getTime_pay()) * 1000;
                tv_time.setText("创建时间: " + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(timeMillis));
            }
            tv_orderid.setText(one.getOrderid());
        }
    }
}
