/*
 * Lets a user view and edit consultation fees: an advice fee bounded by a level-dependent range,
 * an optional image/text fee, and a hide flag. onCreate reads the mode from the arguments and
 * builds the price presenter. For the default mode, inflating the view requests the current
 * prices, which come back through showPrice into fillPrice to fill the widgets and the fee range.
 * onCreateView binds the widgets, attaches an input filter to the image fee, then marks the
 * fragment ready and calls loadData, which installs the submit handler only once the fragment is
 * also visible. A Status pushed through setData is shown as a toast and closes the host activity.
 */
package cn.fennoto.gancao.doctor.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.PriceContract;
import cn.fennoto.gancao.doctor.presenter.impl.PricePresenter;
import cn.fennoto.gancao.doctor.models.entity.Price;
import cn.fennoto.gancao.doctor.models.entity.Status;
import cn.fennoto.gancao.doctor.ui.common.BaseFragment;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.view.PriceView;
import cn.fennoto.gancao.doctor.utils.ToastUtils;
import cn.fennoto.gancao.doctor.utils.UserPrefs;

/**
 * 问诊服务
 */
public class ServiceFragment extends BaseFragment implements DataView,PriceView {
    /**
     * Argument key under which newInstance stores the mode that onCreate reads back.
     */
    public static final String SERVICE_KEY = "SERVICE";
    /**
     * Only this mode requests prices, binds the fee widgets and installs the submit handler; any
     * other value inflates the same layout with nothing bound.
     */
    public static final int TYPE_DEFAULT = 0;

    private int type;

    @Override
    public void setData(Object object) {
        // The cast assumes the caller passes a Status; any other type throws ClassCastException.
        Status status = (Status) object;
        handleStatus(status);
    }

    public static Fragment newInstance(int index) {
        Bundle bundle = new Bundle();
        bundle.putInt(SERVICE_KEY, index);
        ServiceFragment fragment = new ServiceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private PriceContract presenter;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments returns the bundle set in newInstance, so the fragment is expected to be
        // built through it.
        type = getArguments().getInt(SERVICE_KEY);
        // The fragment serves as both views the presenter reports to.
        presenter = new PricePresenter(this,this);
    }

    private View inflateView(LayoutInflater inflater, ViewGroup container) {
        View view;
        if (type == TYPE_DEFAULT) {
            // The price request goes out before the widgets are looked up, so fillPrice relies on
            // the response arriving after onCreateView has bound them.
            loadPrice();
            view = inflater.inflate(R.layout.fragment_service, container, false);
        } else {
            view = inflater.inflate(R.layout.fragment_service, container, false);
        }
        return view;
    }

    private void loadPrice() {
        // The user id comes from stored preferences for the host activity.
        String id = UserPrefs.getUserId(getActivity());
        presenter.loadPrice(id);
    }

    private CheckBox imageCheckBox;
    private EditText adviseMoney;
    private EditText imageMoney;
    private Button submitButton;

    private ImageView adviseImage;
    private ImageView textImage;

    private TextView adviseInfo;

    private CheckBox hideCheckBox;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateView(inflater, container);

        if (type == TYPE_DEFAULT) {
            imageCheckBox = (CheckBox) view.findViewById(R.id.image_checkbox);
            adviseMoney = (EditText) view.findViewById(R.id.advise_money);
            imageMoney = (EditText) view.findViewById(R.id.image_money);

            // Keeps the image fee to a plain amount with at most two decimals; each setText here
            // fires this watcher again, and the rewritten text passes all three checks, so the
            // repeat stops after one round.
            imageMoney.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    if(s.toString().contains(".")) {
                        // Counts digits after the point, e.g. "12.345" has length 6 and the point
                        // at index 2, giving 3, so it is cut to "12.34".
                        if(s.length() - 1 - s.toString().indexOf(".") > 2) {
                            s = s.toString().subSequence(0,s.toString().indexOf(".") + 3);
                            imageMoney.setText(s);
                            imageMoney.setSelection(s.length());
                        }
                    }

                    // A lone "." becomes "0." with the cursor placed after the point.
                    if(s.toString().trim().substring(0).equals(".")) {
                        s = "0" + s;
                        imageMoney.setText(s);
                        imageMoney.setSelection(2);
                    }

                    // A leading zero may only be followed by a point: "05" is reduced to "0",
                    // while "0.5" is kept.
                    if(s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                        if(!s.toString().substring(1, 2).equals(".")) {
                            imageMoney.setText(s.subSequence(0, 1));
                            imageMoney.setSelection(1);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String imageMonet = s.toString();

                    // Any non-empty fee other than "0" turns the image service on; clearing or
                    // zeroing the fee does not turn it off.
                    if (!("0".equals(imageMonet)) && !TextUtils.isEmpty(imageMonet)) {
                        imageCheckBox.setChecked(true);
                        textImage.setImageResource(R.mipmap.img_on);
                    }
                }
            });

            submitButton = (Button) view.findViewById(R.id.submit);

            adviseImage = (ImageView) view.findViewById(R.id.img_advise);
            textImage = (ImageView) view.findViewById(R.id.img_text);

            adviseInfo = (TextView) view.findViewById(R.id.tv_advise_info);

            hideCheckBox = (CheckBox) view.findViewById(R.id.cb_hide);
        }

        // Set before loadData so its readiness check can pass once the fragment is visible.
        inited = true;
        loadData();

        return view;
    }

    /**
     * Zero until fillPrice parses the server range; a range that fails to parse leaves the
     * previous values in place.
     */
    private float minFee, maxFee;// 添加服务限制的满足条件的最小值和最大值
    private void setupSubmit() {
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // prefsName is a static field, so switching it here also changes which preferences
                // later UserPrefs reads use.
                UserPrefs.prefsName = "user";
                String id = (String) UserPrefs.getValue(getActivity(), "id", "");
                String imageMoneyString = imageMoney.getText().toString().trim();

                float adviseMon = 0f;
                float imageMon = 0f;
                // An advice fee that fails to parse stops the submit; an image fee that fails keeps 0.
                try{
                    adviseMon = Float.parseFloat(adviseMoney.getText().toString().trim());
                }catch (Exception e){
                    ToastUtils.showShort(getActivity(), "咨询费用为" + minFee + "-" + maxFee + "的整数");
                    return;
                }
                try{
                    imageMon = Float.parseFloat(imageMoneyString);
                }catch (Exception e){
                }

                // Bounds are inclusive: with a range of 10 to 100, 100 passes and 9.5 is rejected.
                if (adviseMon < minFee || adviseMon > maxFee) {
                    ToastUtils.showShort(getActivity(), "咨询费用为" + minFee + "-" + maxFee + "的整数");
                    return;
                }
                final String textNumber;
                // The image-service and hide flags are taken from the checkbox states as "1" or
                // "0" strings.
                if (imageCheckBox.isChecked()) {
                    textNumber = "1";
                } else textNumber = "0";

                String hide;
                if (hideCheckBox.isChecked()) {
                    hide = "1";
                } else hide = "0";
                String money = adviseMoney.getText().toString();

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Shows the server message, then finishes the host activity whatever the status holds.
     */
    public void handleStatus(Status status) {
        ToastUtils.showShort(getActivity(),status.getMsg());
        getActivity().finish();
    }

    @Override
    public void showPrice(Price price) {
        fillPrice(price);
    }

    private void fillPrice(Price price){
        Price.Data priceData = price.getData();
        // A response without data leaves every widget as it was.
        if (priceData != null){
            String money = priceData.getMoney();
            String textPrice = priceData.getPrice_text();
            String min = priceData.getCaste_money_min();
            String max = priceData.getCaste_money_max();
            String title = priceData.getCaste_title();

            // Only "0" and "1" change the hide box; any other value keeps its current state.
            if ("0".equals(priceData.getIs_hide())) {
                hideCheckBox.setChecked(false);
            } else if ("1".equals(priceData.getIs_hide())) {
                hideCheckBox.setChecked(true);
            }

            adviseMoney.setText(money);
            adviseMoney.requestFocus();
            // Places the cursor after the fee text; assumes money is non-null.
            adviseMoney.setSelection(money.length());

            // This setText runs the image fee watcher, which may check the image box; the
            // price_text_on branch below runs later and sets the box from the server flag, so the
            // server flag wins.
            imageMoney.setText(textPrice);

            adviseInfo.setText("您当前医生等级为" + title + "\n可设置咨询费范围为" + min + "~" + max + "元");

            try{
                minFee = Float.parseFloat(min);
                maxFee = Float.parseFloat(max);
            }catch(Exception e) {
            }

            // Keeps the integer part, e.g. "30.00" gives "30"; the advice icon turns on only when
            // that part is non-empty, so "" or ".5" leave it off.
            String advise = money.contains(".") ? money.substring(0, money.indexOf(".")) : money;
            if (!"".equals(advise)) {
                adviseImage.setImageResource(R.mipmap.advise_on);
            }

            if (priceData.getPrice_text_on().equals("1")) {
                imageCheckBox.setChecked(true);
                textImage.setImageResource(R.mipmap.img_on);
            } else {
                imageCheckBox.setChecked(false);
                textImage.setImageResource(R.mipmap.image);
                // When the image service is off the fee is reset to "0", which the watcher
                // ignores.
                imageMoney.setText("0");
            }
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showShort(getActivity(),msg);
    }

    private boolean inited;
    @Override
    protected void loadData() {
        // mUserVisible is held by BaseFragment; both flags must hold, so calls before the view
        // exists or while hidden do nothing.
        if (!inited || !mUserVisible) {
            return;
        }
        if (type == TYPE_DEFAULT) {
            // Each passing call sets a new click listener, replacing the one before.
            setupSubmit();
        }
    }
}
