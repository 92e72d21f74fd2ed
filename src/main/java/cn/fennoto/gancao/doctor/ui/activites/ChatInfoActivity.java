/*
 * Shows the details of one consultation: the contact's name, sex and age, the question text and
 * any attached photos. onCreate reads from, entry_id, orderId and type from the intent, builds the
 * two presenters and then runs initEvent, which picks the detail request by type. Detail data
 * arrives in setData, which hands it to fillInfo. The speed button's order list arrives in
 * showOrders, which opens a chat session. Tapping a photo opens it alone in a gallery, and a long
 * press on the text copies it.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.RequestService;
import cn.fennoto.gancao.doctor.presenter.SpeedPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.OrderPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.OrdersPresenter;
import cn.fennoto.gancao.doctor.models.entity.OrderInfo2;
import cn.fennoto.gancao.doctor.models.entity.Orders;
import cn.fennoto.gancao.doctor.nim.ContactInfo;
import cn.fennoto.gancao.doctor.nim.session.SessionHelper;
import cn.fennoto.gancao.doctor.nim.uikit.common.util.sys.ClipboardUtil;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.helper.activity.GalleryActivity2;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.view.OrdersView;
import cn.fennoto.gancao.doctor.utils.AgeFormatter;
import cn.fennoto.gancao.doctor.utils.DensityUtils;
import cn.fennoto.gancao.doctor.utils.ImageLoader;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;
import cn.fennoto.gancao.doctor.utils.UserPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * 咨询的内容和详情
 */
public class ChatInfoActivity extends SwipeBackActivity implements DataView<Object>, OrdersView {

    @Bind(R.id.age)
    TextView mAge;
    @Bind(R.id.content)
    TextView content;
    @Bind(R.id.ll_container)
    LinearLayout ll_container;
    @Bind(R.id.btn_speed)
    Button btn_speed;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvSex)
    TextView tvSex;

    /**
     * Starts as an empty list and is replaced in fillInfo by the photo list for the current type;
     * it stays empty when type is neither "0" nor "1".
     */
    private List<String> photos;
    private LayoutInflater inflater;

    private RequestService consultPresenter;//详情
    private SpeedPresenter speedPresenter;//快速问诊
    private String sexText;
    private String from;//从哪里过来的
    private String entryId;
    private String type;//0是接诊，1是加速


    public static final String FROM = "from";
    private String tag;
    private String orderId;
    private static final int REQUEST_GALLERY = 9;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chatinfo);
        App.getInstance().addActivity(this);
        // Must run after setContentView because the binder looks the ids up in the inflated
        // layout; the @Bind fields are null until then.
        ButterKnife.bind(this);
        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, "咨询内容", R.mipmap.back,
                v -> onBackPressed());
        from = getIntent().getStringExtra(FROM);
        entryId = getIntent().getStringExtra("entry_id");
        orderId = getIntent().getStringExtra("orderId");
        type = getIntent().getStringExtra("type");

        // Both presenters are handed this activity, which offers setData through DataView and
        // showOrders through OrdersView.
        consultPresenter = new OrderPresenter(this);
        speedPresenter = new OrdersPresenter(this);
        photos = new ArrayList<>();
        inflater = LayoutInflater.from(this);
        // Runs last because it uses the presenters and bound views created above; calling it
        // earlier would reach null fields.
        initEvent();
    }

    @Override
    protected void initEvent() {
        // Type "1" shows the speed button only when a from extra was passed, and loads details by
        // orderId, falling back to entryId when orderId is empty. Type "0" hides the button and
        // loads by orderId. Any other type, including null, loads nothing and leaves the button as
        // the layout set it.
        if (String.valueOf("1").equals(type)) {
            if (!TextUtils.isEmpty(from)) {
                btn_speed.setVisibility(View.VISIBLE);
            } else {
                btn_speed.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(orderId)) {
                consultPresenter.loadOrderInfo(entryId);
            } else {
                consultPresenter.loadOrderInfo(orderId);
            }
        } else if (String.valueOf("0").equals(type)) {//接诊
            btn_speed.setVisibility(View.GONE);
            consultPresenter.loadOrderDetail(orderId);
        }
        // Asks the orders presenter for this entry's orders for the logged-in user; the answer
        // comes back in showOrders.
        btn_speed.setOnClickListener(v -> {
            if (!DensityUtils.isClickAllowed()) {
                return;
            }
            // prefsName is a shared static, so this assignment picks the "user" preferences for
            // the read below and stays in effect for later callers.
            UserPrefs.prefsName = "user";
            String uid = (String) UserPrefs.getValue(ChatInfoActivity.this, "id", "");
            speedPresenter.loadOrders(entryId, uid);
        });
        // Returning true marks the long press as handled, so no further click handling follows it.
        content.setOnLongClickListener(v -> {
            ClipboardUtil.clipboardCopyText(ChatInfoActivity.this, content.getText().toString());
            return true;
        });
    }

    @Override
    public void showLoading2() {

    }

    @Override
    public void hideLoading2() {

    }

    @Override
    public void setData(Object data) {//咨询的内容和详情APi返回的数据
        // Any other data type, or an OrderInfo2 whose data is null, leaves the screen unchanged.
        if (data instanceof OrderInfo2) {
            OrderInfo2 orderInfo2 = (OrderInfo2) data;
            if (orderInfo2.getData() != null) {
                fillInfo(orderInfo2.getData());
            }
        }
    }

    private void fillInfo(OrderInfo2.Data data) {
        tvName.setText(data.getContact_realname());
        // Gender "2" hides the sex label; "1" shows 男 and any other value shows 女. A null gender
        // counts as any other value.
        if ("2".equals(data.getContact_gender())) {
            tvSex.setVisibility(View.GONE);
        } else {
            sexText = "1".equals(data.getContact_gender()) ? "男" : "女";
            tvSex.setText(sexText);
        }
        // A missing age or "0" hides the label; any other value, e.g. "35", goes to AgeFormatter,
        // which fills mAge.
        if (TextUtils.isEmpty(data.getContact_age()) || "0".equals(data.getContact_age())) {
            mAge.setVisibility(View.GONE);
        } else {
            AgeFormatter.setAgeOrMonthText(mAge, data.getContact_age());
        }
        content.setText(data.getContent());//咨询内容
        // The photo field is chosen by type; with any other type photos keeps its earlier value.
        if (String.valueOf("1").equals(type)) {//快速问诊
            photos = data.getRandomly_photo();//图片列表
        } else if (String.valueOf("0").equals(type)) {//接诊
            photos = data.getInquiry_photo();
        }
        if (photos != null && photos.size() > 0) {
            ll_container.setVisibility(View.VISIBLE);
            for (int i = 0; i < photos.size(); i++) {
                // Each image is inflated with attachToRoot false so its listener can be set before
                // it is added; an entry with an empty path is inflated but never added.
                ImageView imageView = (ImageView) inflater.inflate(R.layout.add_detail_img, ll_container, false);//动态创建Imagview(布局)
                // index copies i because the lambda needs an effectively final value; for the
                // third photo index is 2 and a tap opens App.uploadUrl plus photos.get(2).
                int index = i;
                imageView.setOnClickListener((v) -> {
                    openGallery(index, App.uploadUrl + photos.get(index));
                });
                if (!TextUtils.isEmpty(photos.get(i))) {
                    ImageLoader.loadImage(App.uploadUrl + photos.get(i), imageView);
                    ll_container.addView(imageView);
                }
            }
        }
    }

    @Override
    public void showOrders(Orders orders) {
        String temp = "RANDOM";
        // Only the first order is used; an empty list throws IndexOutOfBoundsException here.
        Orders.Data data = orders.getData().get(0);
        ContactInfo.set(data.getUid(), data.getContact_id(), data.getUser_accid(),
                data.getOrderid(), temp, data.getContact_realname(), data.getUser_photo(), "1", "", data.getContact_phone(), data.getId());
        // Set after ContactInfo.set, so the "speed" mark applies to the contact just stored,
        // before the session starts.
        ContactInfo.get().setFrom("speed");
        SessionHelper.startP2PSession(ChatInfoActivity.this);
    }

    private void openGallery(int pos, String url) {
        // The gallery gets a one-item list holding only the tapped URL, so index "0" points to it
        // whatever pos was.
        ArrayList list = new ArrayList();
        list.add(url);
        Intent intent = new Intent(ChatInfoActivity.this, GalleryActivity2.class);
        intent.putExtra("imgList", list);
        intent.putExtra("index", "0");
        startActivityForResult(intent, REQUEST_GALLERY);
    }

}
