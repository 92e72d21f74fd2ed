/*
 * Shows one photo prescription order: its doctor fee, up to two photos and its pay order number.
 * initViews starts loading the order named by the orderid extra through the order presenter, whose
 * results go to OrderDetailCallback. showOrder fills the views from a TMHistory.Data. Photo taps
 * open the pager from orderData, so they do nothing until that field holds an order with photos.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.OrderDetailPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.OrderDetailPresenterImpl;
import cn.fennoto.gancao.doctor.models.entity.TMHistory;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.medicine_revision.activity.PhotoPagerActivity;
import cn.fennoto.gancao.doctor.utils.TitleBarHelper;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class PhotoPrescriptDetailActivity extends SwipeBackActivity implements View.OnClickListener {
    @Bind(R.id.photo1)   ImageView     mPhoto1;
    @Bind(R.id.photo2)   ImageView     mPhoto2;
    @Bind(R.id.tvFee)    TextView      tvFee;
    @Bind(R.id.tvOrderNo)    TextView      tvOrderNo;

    public static final String DATA_KEY = "data";
    TMHistory.Data orderData;
    private String         orderId;
    private OrderDetailPresenter orderPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_prescript_detail);
        ButterKnife.bind(this);
        App.getInstance().addActivity(this);
        TitleBarHelper.getInstance().init(this, "照片开方", R.mipmap.back, new DetailTitleBackListener(this));
        initViews();
    }

    /**
     * The fee text changes only when registration_fee is "1". A money value other than empty, "0",
     * "0.0" or "0.00" is shown parsed, so "30.50" shows "30.5元", while a zero-like value shows
     * "收费". Photos past the second are skipped, and loading the second also makes mPhoto2 visible.
     * A null order leaves every view untouched.
     */
    void showOrder(TMHistory.Data order) {
        if(order !=null){
            if ("1".equals(order.getRegistration_fee())) {
                String money = order.getMoney_doctor();
                if (!TextUtils.isEmpty(money) && !"0".equals(money) && !"0.0".equals(money) && !"0.00".equals(money))
                    tvFee.setText(Float.parseFloat(money)+"元");
                else tvFee.setText("收费");
            }
            if (order.getPhoto() != null && order.getPhoto().size() > 0) {
                for (int i = 0; i < order.getPhoto().size(); i ++) {
                    switch (i) {
                        case 0:
                            loadPhoto(order.getPhoto(), i, mPhoto1);
                            break;
                        case 1:
                            loadPhoto(order.getPhoto(), i, mPhoto2);
                            mPhoto2.setVisibility(View.VISIBLE);
                            break;
                    }
                }
            }
            tvOrderNo.setText(order.getPay_orderid());
        }
    }

    /**
     * Photo names are relative to App.uploadUrl. RGB_565 decoding uses two bytes per pixel instead
     * of four and drops alpha.
     */
    private void loadPhoto(List<String> photos, int index, ImageView imageView) {
        Picasso.with(this).load(App.uploadUrl + photos.get(index)).config(Bitmap
                .Config.RGB_565).into(imageView);
    }

    /**
     * The load starts before the click listeners are set; a tap before the order arrives reaches
     * previewPhotos, which checks orderData.
     */
    @Override
    protected void initViews() {
        orderId = getIntent().getStringExtra("orderid");
        orderPresenter = new OrderDetailPresenterImpl(new OrderDetailCallback(this));
        orderPresenter.loadHistory(orderId);

        mPhoto1.setOnClickListener(this);
        mPhoto2.setOnClickListener(this);
    }

    /**
     * Builds full URLs for every photo in the order, not just the two shown, and opens the pager
     * at the tapped index with a "delete" extra of "1". With no order or no photos, nothing opens.
     */
    private void previewPhotos(int current) {
        ArrayList<String> photos = new ArrayList<>();
        if (orderData != null && orderData.getPhoto() != null && orderData.getPhoto().size() > 0) {
            for (int i = 0; i < orderData.getPhoto().size(); i ++) {
                photos.add(App.uploadUrl + orderData.getPhoto().get(i));
            }
            Intent intent = new Intent(this, PhotoPagerActivity.class);
            intent.putExtra("current_item", current);
            intent.putExtra("photos", photos);
            intent.putExtra("delete","1");
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.photo1:
                previewPhotos(0);
                break;
            case R.id.photo2:
                previewPhotos(1);
                break;
        }
    }
}
