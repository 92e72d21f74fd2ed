/*
 * Shows the details of one appointment. onCreate reads the id from the intent. initResId then
 * prepares the inflater and asks ScheduleListPresenter to load the appointment; the inflater comes
 * first because the photo row needs it. The result returns through setData, which passes a
 * ScheduleOne with non-null data to bindSchedule. bindSchedule fills the status, patient, note,
 * photo row, date, address, time and fee views, and tapping a photo opens a preview of it.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.MixedService;
import cn.fennoto.gancao.doctor.presenter.impl.ScheduleListPresenter;
import cn.fennoto.gancao.doctor.models.entity.ScheduleOne;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.AgeFormatter;
import cn.fennoto.gancao.doctor.utils.DensityUtils;
import cn.fennoto.gancao.doctor.utils.ImageLoader;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;

import java.util.ArrayList;

import me.iwf.photopicker.PhotoPreview;

public class AddDetailActivity extends SwipeBackActivity implements DataView<Object> {

    public static final String EXTRA_DATA = "data";
    @Bind(R.id.ll_container)
    LinearLayout ll_container;
    @Bind(R.id.flag)
    TextView flag;
    @Bind(R.id.contact_realname)
    TextView contact_realname;
    @Bind(R.id.contact_gender)
    TextView contact_gender;
    @Bind(R.id.contact_age)
    TextView contact_age;
    @Bind(R.id.contact_phone)
    TextView contact_phone;
    @Bind(R.id.content)
    TextView content;
    @Bind(R.id.plustime_title)
    TextView plustime_title;
    @Bind(R.id.wp)
    TextView wp;
    @Bind(R.id.tv_addr)
    TextView tv_addr;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.money)
    TextView money;
    @Bind(R.id.ll_add_content)
    LinearLayout ll_add_content;
    private LayoutInflater inflater;
    private MixedService presenter;
    private String scheduleId;
    private static final int MAX_PHOTO_COUNT = 9;
    /**
     * Status values that bindSchedule compares against the schedule's flag.
     */
    private String canceledFlag = "CANCELED";
    private String expiredFlag = "EXPIRED";
    private String validFlag = "VALID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_detail);
        ButterKnife.bind(this);
        App.getInstance().addActivity(this);
        ToolbarHelper.getInstance()
                .setupToolbarWithTitleAndIcon(this, "预约详情", R.mipmap.back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
        // The appointment id arrives under Keys.orderId and is needed before initResId starts the
        // load.
        scheduleId = getIntent().getStringExtra(Keys.orderId);
        presenter = new ScheduleListPresenter(this);
        initResId();
    }

    @Override
    protected void initResId() {
        inflater = LayoutInflater.from(this);

        presenter.loadScheduleOne(scheduleId);
    }

    private void bindSchedule(ScheduleOne.Data data) {
        // A flag matching none of the three values, or a cancellation whose usertype is neither
        // "1" nor "2", leaves the flag text as the layout set it.
        if (validFlag.equals(data.getFlag())) { // 有效
            flag.setText("用户预约");
        } else if (canceledFlag.equals(data.getFlag())) {  // 取消
            if ("1".equals(data.getUsertype())) { // 医生取消
                flag.setText("医生取消");
            } else if ("2".equals(data.getUsertype())) { // 用户取消
                flag.setText("用户取消");
            }
        } else if (expiredFlag.equals(data.getFlag())) { // 完成的预约
            flag.setText("预约完成");
        }

        contact_realname.setText("就诊人：" + emptyIfNull(data.getContact_realname()));
        // Only "1" maps to male; any other value, including a missing one, shows female.
        contact_gender.setText(emptyIfNull(data.getContact_gender()).equals("1") ? "男" : "女");

        AgeFormatter.setAgeOrMonthText(contact_age, data.getContact_age());
        contact_phone.setText(emptyIfNull(data.getContact_phone()));

        if (!TextUtils.isEmpty(data.getContent())) {
            content.setText(data.getContent());
            content.setVisibility(View.VISIBLE);
        } else {
            content.setVisibility(View.GONE);
        }

        // Creates one ImageView per photo entry. Entries with an empty path are skipped but keep
        // their index, so each click handler's index still matches the list position. Images load
        // at 80dp square converted to pixels, with the server path prefixed by App.uploadUrl.
        if (data.getPlus_photo() != null && data.getPlus_photo().size() > 0) {
            for (int i = 0; i < data.getPlus_photo().size(); i++) {
                ImageView view = (ImageView) inflater.inflate(R.layout.add_detail_img, ll_container, false);
                final int end = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        previewPhoto(end, App.uploadUrl + data.getPlus_photo().get(end));
                    }
                });
                if (!TextUtils.isEmpty(data.getPlus_photo().get(i))) {
                    ImageLoader.loadImage(DensityUtils.dpToPx(80,this),DensityUtils.dpToPx(80,this), App.uploadUrl + data.getPlus_photo().get(i),view);
                    ll_container.addView(view);
                }
            }
        } else {
            ll_container.setVisibility(View.GONE);
        }

        // The whole extra-content block is hidden when the photo list is null or empty and the text
        // is empty.
        if ((data.getPlus_photo()==null||data.getPlus_photo().size()==0)&&TextUtils.isEmpty(data.getContent())){
            ll_add_content.setVisibility(View.GONE);
        }

        plustime_title.setText(emptyIfNull(data.getPlustime_title()));
        wp.setText(emptyIfNull(data.getWeekday_title())+ emptyIfNull(data.getPeriod_title()));
        // Address name, address and hospital are joined with tab characters.
        tv_addr.setText(emptyIfNull(data.getAddr_name())+ "\t"+emptyIfNull(data.getAddr()) + "\t" + emptyIfNull(data.getHospital()));

        //时间
        if (TextUtils.isEmpty(data.getTimestart())&&TextUtils.isEmpty(data.getTimeend())){
            time.setText("出诊时间:未填写");
        }else {
            time.setText("出诊时间："+emptyIfNull(data.getTimestart())+"至"+emptyIfNull(data.getTimeend()));
        }

        //挂号费用
        if ("0.00".equals(data.getMoney())||"0.0".equals(data.getMoney())||"0".equals(data.getMoney())){
            money.setText("挂号费用：未填写");
        }else {
            money.setText("挂号费用："+emptyIfNull(data.getMoney())+"元");
        }

    }

    @Override
    public void setData(final Object data) {
        // Other result types, and a ScheduleOne without data, are ignored and leave the views as
        // inflated.
        if (data instanceof ScheduleOne) {
            ScheduleOne question = (ScheduleOne) data;
            if (question.getData() != null) {
                bindSchedule(question.getData());
            }
        }
    }

    /**
     * Previews the single URL passed in as a one-photo list, with deletion turned off.
     */
    private void previewPhoto(int index, String t) {
        ArrayList<String> list = new ArrayList<>();
        list.add(t);
        PhotoPreview.builder().setPhotos(list).setCurrentItem(index).setShowDeleteButton(false).start(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * Java string concatenation prints a null as "null", so each nullable field is passed through
     * here before being shown.
     */
    public String emptyIfNull(String w) {
        return w == null ? "" : w;
    }
}
