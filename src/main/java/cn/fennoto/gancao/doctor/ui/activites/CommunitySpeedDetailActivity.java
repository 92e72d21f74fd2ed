/*
 * Shows one community consultation and lets the doctor take it up with one button: the patient's
 * name, sex, age and time, the complaint texts, photos and questionnaire answers. onCreate binds
 * the views, reads the consultation id from the intent and asks DetailPresenterImpl to load it.
 * The presenter answers through the DataView method setData, which passes the CommunityRndomOne
 * result to showDetail. showDetail fills the text views, keeps the ids and nicknames that onClick
 * and startChat later send, and appends one image per photo and one row per question. The button
 * passes the kept values to ReplyPresenterImpl, whose results go to DetailCallback.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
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

import com.squareup.picasso.Picasso;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.impl.DetailPresenterImpl;
import cn.fennoto.gancao.doctor.presenter.impl.ReplyPresenterImpl;
import cn.fennoto.gancao.doctor.presenter.DetailPresenter;
import cn.fennoto.gancao.doctor.presenter.ReplyPresenter;
import cn.fennoto.gancao.doctor.im.chat.ChatActivity;
import cn.fennoto.gancao.doctor.models.entity.CommunityRndomOne;
import cn.fennoto.gancao.doctor.models.entity.HXUser;
import cn.fennoto.gancao.doctor.ui.common.IntentKeys;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.medicine_revision.activity.PhotoPagerActivity;
import cn.fennoto.gancao.doctor.utils.ChatHelper;
import cn.fennoto.gancao.doctor.utils.CommunityUtils;
import cn.fennoto.gancao.doctor.utils.TitleBarHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CommunitySpeedDetailActivity extends SwipeBackActivity implements View.OnClickListener, DataView{

    @Bind(R.id.btn_speed)
    Button btn_speed;
    @Bind(R.id.patient_name)
    TextView patient_name;
    @Bind(R.id.sex)
    TextView sex;
    @Bind(R.id.age)
    TextView age;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.disease_content)
    TextView disease_content;
    @Bind(R.id.content)
    TextView content;
    @Bind(R.id.west_content)
    TextView west_content;
    String speedId;
    /**
     * Set in onCreate and cleared in onDestroy, so it holds at most the most recently created
     * instance.
     */
    public static Activity instance;
    @Bind(R.id.ll_mycontainer)
    LinearLayout ll_mycontainer;
    @Bind(R.id.ll_container)
    LinearLayout ll_container;
    private static final int REQUEST_CODE_PHOTO = 9;
    List<String> photos;
    private LayoutInflater inflater;
    private DetailPresenterImpl detailPresenter;
    private ReplyPresenter replyPresenter;
    private String nickname;
    String extraType;
    private String title;
    private String didBbs;
    private String remark;
    private String gender;
    public static final String TAG = "CommunitySpeedDetailActivity";
    /**
     * Intent extra key; any non-empty value hides btn_speed in onCreate.
     */
    public static final String FROM_EXTRA = "from";
    int index = 1;
    private String from;
    private String patientNickname;
    private String orderIdEasemob;
    private String createTime;
    int status;

    @Override
    public void setData(Object o) {
        // The cast expects a CommunityRndomOne; any other object throws ClassCastException here.
        CommunityRndomOne bean = (CommunityRndomOne) o;
        showDetail(bean);//显示详情
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.community_speed_detail);
        TitleBarHelper.getInstance().setup(this, "咨询内容", R.mipmap.back, new BackClickListener(CommunitySpeedDetailActivity.this));
        // Must run after setContentView so the bound ids exist in the inflated layout.
        ButterKnife.bind(this);
        // The static reference lets other screens reach or finish this activity. It is cleared
        // when this activity finishes.
        instance = this;
        btn_speed = (Button) this.findViewById(R.id.btn_speed);

        //重新数据初始化
        speedId = getIntent().getStringExtra(IntentKeys.ID);
        extraType = getIntent().getStringExtra(IntentKeys.TYPE);
        detailPresenter = new DetailPresenterImpl(this);
        // The loaded detail comes back through setData and is drawn by showDetail.
        detailPresenter.loadDetail(speedId);

        photos = new ArrayList<>();
        this.inflater = LayoutInflater.from(this);
        from = getIntent().getStringExtra(FROM_EXTRA);
        if (!TextUtils.isEmpty(from)) {
            btn_speed.setVisibility(View.GONE);
        }
        replyPresenter = new ReplyPresenterImpl(new DetailCallback(this));
        btn_speed.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // Clears the reference only when it still points here and the activity is really
        // finishing, so a later instance that already registered itself is left in place.
        if (instance == this && isFinishing()) {
            instance = null;
        }
        super.onDestroy();
    }

    public void showDetail(CommunityRndomOne bean) {
        if (bean.getData() != null) {

            //正文
            if (bean.getData().getContent() != null && bean.getData().getContent().size() > 0) {
                // Only the first entry of the content list is shown; any further entries are
                // ignored.
                CommunityRndomOne.Data.Content content = bean.getData().getContent().get(0);
                orderIdEasemob = content.getOrderid_easemob();
                patient_name.setText(textOrDefault(content.getU_nickname()));
                // Any gender other than "1", including null, is shown as 女, so textOrDefault never
                // yields its default here.
                sex.setText(textOrDefault("1".equals(content.getU_gender()) ? "男" : "女"));
                age.setText(textOrDefault(content.getU_age()));
                gender = content.getU_gender();
                disease_content.setText(textOrDefault(content.getDisease_content()));
                this.content.setText(textOrDefault(content.getContent()));
                west_content.setText(textOrDefault(content.getWest_content()));
                this.patientNickname = textOrDefault(content.getU_nickname());
                status = 3;
                //显示图片
                this.photos = content.getPhotos();
                this.didBbs = content.getDid_bbs();
                this.nickname = content.getU_nickname();
                // create_time is read as seconds and scaled to milliseconds for Date, e.g. "1000"
                // becomes 1000000 ms. A null or non-numeric value makes Long.valueOf throw, and
                // the photos and questionnaire are then not shown.
                createTime = new SimpleDateFormat("yyyy-MM-dd   HH:mm").format(new Date(Long.valueOf(content.getCreate_time()) * 1000L));
                time.setText("时间:\t\t" + createTime);
                if (photos != null && photos.size() > 0) {
                    ll_container.setVisibility(View.VISIBLE);
                    for (int i = 0; i < photos.size(); i++) {
                        final ImageView imageView = (ImageView) inflater.inflate(R.layout.add_detail_img, ll_container, false);
                        // The listener keeps i as the index into photos, not the position among
                        // added views, because empty paths are skipped below.
                        imageView.setOnClickListener(new PhotoClickListener(this, i));

                        if (!TextUtils.isEmpty(photos.get(i))) {
                            // Paths are joined to App.uploadUrl. RGB_565 uses two bytes per pixel
                            // instead of four, and the app icon shows until the image loads.
                            Picasso.with(this).load(App.uploadUrl + photos.get(i)).config(Bitmap.Config.RGB_565).placeholder(R.mipmap.app_icon).into(imageView);
                            ll_container.addView(imageView);
                        }
                    }
                } else {
                    ll_container.setVisibility(View.GONE);
                }
            }

            //问卷
            if (bean.getData().getWj_list() != null && bean.getData().getWj_list().size() > 0) {
                showInquiries(bean.getData().getWj_list());
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Falls back to an empty string when no doctor nickname is stored. nickname and didBbs
        // stay null until showDetail has run, so a tap before the detail arrives sends nulls.
        String doctorNickname = (String) CommunityUtils.get(this, "nickname", "");
        replyPresenter.reply(speedId, doctorNickname, nickname, didBbs);
    }


    public String textOrDefault(String text) {
        // Only null is replaced; an empty string is shown as it is.
        return text == null ? "未填写" : text;
    }

    final void startChat(final String userId, final String orderId, final int type, final int chatable) {
        // Stores the patient's nickname under userId with ChatHelper before ChatActivity opens.
        ChatHelper.init(this);
        HXUser bean = new HXUser();
        HXUser.Data data = new HXUser.Data();
        data.setNickname(patientNickname);
        bean.setData(data);
        ChatHelper.saveUser(bean.getData(), userId);
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("doctor_is_replay", "0");
        intent.putExtra("title", patientNickname);
        // chatable and type are put as String extras, not ints.
        intent.putExtra("chatable", "" + chatable);
        intent.putExtra("orderId", orderId);
        intent.putExtra("userId", userId);
        intent.putExtra("type", "" + type);
        intent.putExtra("from", "CommunitySpeedDetailActivity");
        // age and sex carry whatever text showDetail displayed, including 未填写 when the value was
        // missing.
        intent.putExtra("age", age.getText());
        intent.putExtra("sex", sex.getText());
        intent.putExtra("orderid_easemob", orderIdEasemob);
        startActivity(intent);
    }
    //问卷
    private void showInquiries(List<CommunityRndomOne.Data.Wj_list> wj_list) {
        for (int i = 0; i < wj_list.size(); i++) {
            // With no parent, the item root's layout_ attributes are dropped and ll_mycontainer
            // applies its default layout params.
            View inflate = LayoutInflater.from(this).inflate(R.layout.item_inquiry, null);
            TextView question_name = (TextView) inflate.findViewById(R.id.question_name);
            TextView replay_name = (TextView) inflate.findViewById(R.id.replay_name);
            // Numbers questions from 1: for i = 0 the text is "1." followed by the question name.
            question_name.setText(i + 1 + "." + wj_list.get(i).getQuestion_name());
            replay_name.setText(wj_list.get(i).getReplay_name());
            // Rows are appended to whatever the container already holds.
            ll_mycontainer.addView(inflate);
        }
    }
    //图片浏览
    void openPhotoPager(int index, String url) {
        // The pager gets a one-element list holding only this url, while current_item carries the
        // caller's index.
        ArrayList arrayList = new ArrayList();
        arrayList.add(url);
        Intent intent = new Intent(this, PhotoPagerActivity.class);
        intent.putExtra("delete","1");
        intent.putExtra("current_item", index);
        intent.putExtra("photos", arrayList);
        startActivityForResult(intent, REQUEST_CODE_PHOTO);
    }
}
