/*
 * Shows the full record of one past prescription order, read once from the Parcelable "data" extra
 * in onCreate, and offers actions on it. bindDetail fills the bound views with patient, time,
 * photo, herb, advice and money fields, and builds herb rows and photo previews from lists inside
 * that record. Clicks go through onClick: a photo opens a single-image pager, history searches by
 * phone, reopen stores the record and starts TreatmentActivity, and follow-up asks the presenter.
 * The presenter's answer arrives in setData and starts a consult only if the doctor is online. The
 * toolbar menu opens the transport lookup keyed by the record's nu value.
 */
package cn.fennoto.gancao.doctor.ui.activites.prescription;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.FollowUpPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.FollowUpPresenterImpl;
import cn.fennoto.gancao.doctor.util.ConsultStartRequest;
import cn.fennoto.gancao.doctor.util.MoneyFormatter;
import cn.fennoto.gancao.doctor.util.NavigationHelper;
import cn.fennoto.gancao.doctor.util.SharedPrefs;
import cn.fennoto.gancao.doctor.models.store.PatientStore;
import cn.fennoto.gancao.doctor.models.entity.FollowUp;
import cn.fennoto.gancao.doctor.models.entity.TMHistory;
import cn.fennoto.gancao.doctor.ui.activites.LookUpTransportActivity;
import cn.fennoto.gancao.doctor.ui.activites.SearchActivity;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.GenericView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPagerActivity;

/**
 * Implements OnClickListener for every button and photo in the layout, and GenericView<FollowUp>
 * so the presenter built in onCreate can hand back the follow-up check result through setData.
 */
public class TreatmentDetailActivity extends SwipeBackActivity implements View.OnClickListener, GenericView<FollowUp> {

    @Bind(R.id.order)
    TextView mOrder;
    @Bind(R.id.name)
    TextView mName;
    @Bind(R.id.sex)
    TextView mSex;
    @Bind(R.id.age)
    TextView mAge;
    @Bind(R.id.date)
    TextView mDate;
    @Bind(R.id.day)
    TextView mDay;
    @Bind(R.id.describe)
    TextView mDescribe;
    @Bind(R.id.result)
    TextView mResult;
    @Bind(R.id.herbs)
    TextView mHerbs;
    @Bind(R.id.advice_one)
    TextView mAdviceOne;
    @Bind(R.id.advice_two)
    TextView mAdviceTwo;
    @Bind(R.id.money)
    TextView mMoney;
    @Bind(R.id.money_doctor)
    TextView mMoneyDoctor;
    @Bind(R.id.money_recipe)
    TextView mMoneyRecipe;
    @Bind(R.id.money_deduction)
    TextView mMoneyDeduction;
    @Bind(R.id.reopen)
    Button mReopen;
    @Bind(R.id.backAnswer)
    Button mBackAnswer;
    @Bind(R.id.history)
    Button mHistory;
    @Bind(R.id.photo1)
    ImageView mPhoto1;
    @Bind(R.id.photo2)
    ImageView mPhoto2;
    @Bind(R.id.photo3)
    ImageView mPhoto3;
    @Bind(R.id.photo4)
    ImageView mPhoto4;
    @Bind(R.id.payState)
    TextView payState;
    @Bind(R.id.text_image)
    TextView mImage;
    @Bind(R.id.photoContainer)
    LinearLayout photoContainer;
    @Bind(R.id.container)
    LinearLayout mContainer;

    /**
     * Record passed in by the caller and set in bindDetail; the click handlers read it again, so
     * all of them assume bindDetail has run.
     */
    private TMHistory.Data treatment;
    /**
     * The record's nu value, kept for the transport lookup menu; it is a different field from the
     * pay_orderid shown as the order number.
     */
    private String orderNumber;
    /**
     * Created last in onCreate with this activity as its view, and used only for the follow-up
     * check.
     */
    private FollowUpPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_treatment_detail);
        // Must run after setContentView and before bindDetail, because bindDetail writes into the
        // bound view fields, which stay null until this call.
        ButterKnife.bind(this);
        NavigationHelper.getInstance().initToolbar(this, "用药建议", R.mipmap.back, new BackClickListener(this));
        bindDetail();
        setListeners();
        presenter = new FollowUpPresenterImpl(this);
    }

    private void bindDetail() {
        // The extra must be present, because every later line dereferences treatment.
        treatment = getIntent().getParcelableExtra("data");
        orderNumber = treatment.getNu();
        mOrder.setText(String.format("订单号：%s", treatment.getPay_orderid()));
        mName.setText(String.format("名字：%s", treatment.getReceiver_name()));
        // Age is shown only when it is non-empty and not "0"; otherwise the view keeps whatever
        // the layout defines.
        if (!TextUtils.isEmpty(treatment.getReceiver_age()) && !"0".equals(treatment.getReceiver_age()))
            mAge.setText(String.format("年龄：%s岁", treatment.getReceiver_age()));
        // Gender "0" shows 女 and any other non-empty value except "3" shows 男; an empty value or
        // "3" leaves the view unset.
        if (!TextUtils.isEmpty(treatment.getReceiver_gender()) && !"3".equals(treatment.getReceiver_gender()))
            mSex.setText(String.format("性别：%s", treatment.getReceiver_gender().equals("0") ? "女" : "男"));
        mDay.setText(String.format("随访：%s天", treatment.getTime_re()));
        // timeline holds seconds, and multiplying by 1000 gives the milliseconds that
        // formatDateTime expects: 1500000000 becomes 1500000000000. The string must parse as a
        // long, or Long.valueOf throws.
        long timeline = Long.valueOf(treatment.getTimeline()) * 1000;
        mDate.setText(String.format("咨询时间：%s", DateUtils.formatDateTime(this, timeline, DateUtils.FORMAT_SHOW_YEAR)));
        mDescribe.setText(treatment.getDescribe());
        mResult.setText(treatment.getResult());
        showPhotos(treatment.getPhoto());
        // The same content list feeds both the single text block and the inflated row views below.
        mHerbs.setText(buildHerbText(treatment.getContent()));
        addHerbRows(treatment.getContent());//用药信息展示
        // is_decoction "0" leaves the second part blank, and any other value appends 代煎. An amount
        // of 5 gives 帖数：5帖 followed by a tab.
        mAdviceOne.setText(String.format("帖数：%s\t%s", treatment.getAmount() + "帖", treatment.getIs_decoction().equals("0") ? "" : "代煎"));
        String type_id = treatment.getType_id();
        // Type "3" shows the packing method; every other type shows the doctor's decoction advice.
        if (type_id.equals("3")) {
            mAdviceTwo.setText(String.format("包装方式：%s", treatment.getPack()));
        } else {
            mAdviceTwo.setText(String.format("煎服方式：%s", treatment.getDoc_advice()));
        }

        mMoney.setText(String.format("支付：%s元", treatment.getMoney_total()));
        String money_doctor = treatment.getMoney_doctor();

        // Only an empty value or the exact string "0.00" hides the row. For "12.50", parseFloat
        // gives 12.5, and %s renders it as 12.5 before MoneyFormatter receives the string.
        if (!TextUtils.isEmpty(treatment.getMoney_doctor()) && !"0.00".equals(treatment.getMoney_doctor()))
            mMoneyDoctor.setText(MoneyFormatter.format(String.format("咨询费：%s元", Float.parseFloat(treatment.getMoney_doctor()))));
        else mMoneyDoctor.setVisibility(View.GONE);
        mMoneyRecipe.setText(String.format("药费：%s元", treatment.getMoney_recipe()));

        String type_id1 = treatment.getType_id();
        // For type "3" the deduction view is not touched at all, so it keeps its layout text and
        // visibility.
        if (!treatment.getType_id().equals("3")) {
            if (!TextUtils.isEmpty(treatment.getMoney_deduction()) && !"0.00".equals(treatment.getMoney_deduction()))
                mMoneyDeduction.setText(MoneyFormatter.format(String.format("优惠：%s元", Float.parseFloat(treatment.getMoney_deduction()))));
            else mMoneyDeduction.setVisibility(View.GONE);
        }
        // Only "0" and "1" change the pay state text; any other value leaves the layout's default
        // in place.
        if (treatment.getStatus_pay().equals("0")) {
            payState.setText("等待支付");
        } else if (treatment.getStatus_pay().equals("1")) {
            payState.setText("已支付");
        }
    }

    @Override
    protected void setListeners() {
        mReopen.setOnClickListener(this);
        mBackAnswer.setOnClickListener(this);
        mHistory.setOnClickListener(this);
        mPhoto1.setOnClickListener(this);
        mPhoto2.setOnClickListener(this);
        mPhoto3.setOnClickListener(this);
        mPhoto4.setOnClickListener(this);
    }

    /**
     * Shows at most the first four paths; entries past index 3 fall through the switch and are
     * ignored. The first photo view is not made visible here, unlike the other three. A null list
     * hides the label and the container, but an empty list leaves both showing.
     */
    private void showPhotos(List<String> list) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                switch (i) {
                    case 0:
                        loadPhoto(list, i, mPhoto1);
                        break;
                    case 1:
                        loadPhoto(list, i, mPhoto2);
                        mPhoto2.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        loadPhoto(list, i, mPhoto3);
                        mPhoto3.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        loadPhoto(list, i, mPhoto4);
                        mPhoto4.setVisibility(View.VISIBLE);
                        break;
                }
            }
        } else {
            mImage.setVisibility(View.GONE);
            photoContainer.setVisibility(View.GONE);
        }
    }

    private void loadPhoto(List<String> list, int i, ImageView portrait) {
        // Builds the URL from the upload root plus the stored path, then passes it with
        // Bitmap.Config.RGB_565 to Picasso, which loads it into the target view.
        Picasso.with(this).load(App.uploadUrl + list.get(i)).config(Bitmap.Config.RGB_565).into(portrait);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields after the superclass teardown.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        // Each photo view maps to its list index, and that index must exist in getPhoto because
        // openPhotoPreview reads it directly.
        switch (v.getId()) {
            case R.id.photo1:
                openPhotoPreview(0);
                break;

            case R.id.photo2:
                openPhotoPreview(1);
                break;

            case R.id.photo3:
                openPhotoPreview(2);
                break;

            case R.id.photo4:
                openPhotoPreview(3);
                break;

            case R.id.history:
                // Passes the patient's phone as the search term.
                startActivity(new Intent(this, SearchActivity.class).putExtra("search", treatment.getReceiver_phone()));
                break;

            case R.id.reopen:
                // The record and the transfer type "2" are both stored before TreatmentActivity
                // starts.
                PatientStore.save(this, treatment);
                saveTransferType("2");
                startActivity(new Intent(this, TreatmentActivity.class));
                break;

            case R.id.backAnswer:
                String pay_orderid = treatment.getPay_orderid();
                // The answer does not come back here; it arrives later through setData.
                presenter.loadFollowUp(treatment.getPay_orderid());
                break;
        }
    }

    private void openPhotoPreview(int position) {
        // The pager gets a one-element list, so current_item is always 0 whichever photo was
        // tapped.
        ArrayList<String> list = new ArrayList<>();
        list.add(App.uploadUrl + treatment.getPhoto().get(position));
        Intent intent = new Intent(this, PhotoPagerActivity.class);
        intent.putExtra("current_item", 0);
        intent.putExtra("photos", list);
        startActivity(intent);
    }

    /**
     * For each entry, appends the getT value with a colon, the getK and getU values, and the getB
     * value, separated by tabs, and breaks the line after every second entry. With three entries
     * the text has a newline after the second and none after the third.
     */
    private String buildHerbText(List<cn.fennoto.gancao.doctor.models.entity.Prescription> list) {
        StringBuilder sbBuilder = new StringBuilder();
        int i = 0;
        for (cn.fennoto.gancao.doctor.models.entity.Prescription content : list) {
            ++i;
            sbBuilder.append("\t");
            sbBuilder.append(content.getT() + ":");
            sbBuilder.append("\t");
            sbBuilder.append(content.getK());
            sbBuilder.append(content.getU());
            sbBuilder.append("\t");
            sbBuilder.append(content.getB());
            if (i % 2 == 0)
                sbBuilder.append("\n");
        }
        return sbBuilder.toString();
    }

    private void addHerbRows(List<cn.fennoto.gancao.doctor.models.entity.Prescription> herbs) {
        // Walks the list in pairs while i * 2 is below size. For five herbs the last pair index
        // is 2, giving pairs (0,1), (2,3) and (4, null), so the odd last herb gets a
        // row with an empty right half.
        for (int i = 0; i * 2 < herbs.size(); i++) {
            if (i * 2 + 1 < herbs.size())
                addHerbRow(herbs.get(i * 2), herbs.get(i * 2 + 1));
            else
                addHerbRow(herbs.get(i * 2), null);
        }
    }

    //加载定制item
    private void addHerbRow(cn.fennoto.gancao.doctor.models.entity.Prescription herbOne, cn.fennoto.gancao.doctor.models.entity.Prescription herbTwo) {
        // Inflated with a null parent, so the XML root's layout parameters are not applied and
        // addView gives the row the container's defaults.
        View v = LayoutInflater.from(this).inflate(R.layout.item_herbs_preview, null);
        if (herbOne != null) {
            TextView name1 = (TextView) v.findViewById(R.id.name1);
            TextView k1 = (TextView) v.findViewById(R.id.k1);
            TextView note1 = (TextView) v.findViewById(R.id.note1);
            name1.setText(herbOne.getT() + ":");
            k1.setText(herbOne.getK() + herbOne.getU());
            note1.setText(herbOne.getB());
        }
        // A null second herb leaves the right-hand views with their layout defaults.
        if (herbTwo != null) {
            TextView name2 = (TextView) v.findViewById(R.id.name2);
            TextView k2 = (TextView) v.findViewById(R.id.k2);
            TextView note2 = (TextView) v.findViewById(R.id.note2);
            name2.setText(herbTwo.getT() + ":");
            k2.setText(herbTwo.getK() + herbTwo.getU());
            note2.setText(herbTwo.getB());
        }
        mContainer.addView(v);
    }

    private void saveTransferType(String type) {
        // fileName is a static field on SharedPrefs and is set before put; this method does not
        // restore it, so it stays "transfer" afterwards.
        SharedPrefs.prefsName = "transfer";
        SharedPrefs.put(this, "type", type);
    }

    @Override
    public void setData(FollowUp data) {
        Toast toast = null;
        // Only flag 1 starts a consult, using the user's easename as target, the order id, and
        // time 2; any other flag shows a toast instead.
        if (1 == data.getData().getFlag()) {
            startConsult(data.getData().getUser_easename(), data.getData().getOrderid(), 2);
        } else {
            toast = Toast.makeText(this, "当前时间不能进行咨询", Toast.LENGTH_LONG);
            toast.show();
        }
    }

    private void startConsult(String targetId, String oderId, int time) {
        Toast toast = null;
        String offLine = App.getOnlineState();
        // An online state of "1" is required. The request is then created with a callback carrying
        // the order id and time; any other state shows a toast asking the doctor to go online
        // first.
        if ("1".equals(offLine)) {
            new ConsultStartRequest(targetId, new ConsultCallback(this, oderId, time));
        } else {
            toast = Toast.makeText(this, "您不在线，请点击首页的线上医馆进行上线操作", Toast.LENGTH_LONG);
            toast.show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_transport, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every selected item, whichever it is, opens the transport lookup for orderNumber before
        // the superclass handles the item.
        Intent intent = new Intent(this, LookUpTransportActivity.class);
        intent.putExtra("order_id", orderNumber);
        startActivity(intent);
        return super.onOptionsItemSelected(item);
    }
}
