/*
 * Lets a doctor pick a day from a horizontal list, choose an address, a start and end time and a
 * count, and submit them through the add presenter. The same presenter sends both results to
 * setData: the day list loaded at start and the submit reply. requestType records which call is
 * pending, so handleAddResult either refills the list or shows the message and closes. Addresses
 * come from a second presenter on every onResume, through addressCallback. That callback fills the
 * spinner behind a prompt entry and keeps the raw list, so a selection can be mapped back to an
 * address id. Tapping a time view opens a TimePickerFragment that writes "H:mm" text into that
 * view.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.AddPresenter;
import cn.fennoto.gancao.doctor.presenter.AddressService;
import cn.fennoto.gancao.doctor.presenter.impl.AddressPresenter;
import cn.fennoto.gancao.doctor.models.entity.Add;
import cn.fennoto.gancao.doctor.models.entity.Address;
import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.ui.adapter.AddAdapter;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.UserPrefs;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;
import cn.fennoto.gancao.doctor.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AddActivity extends SwipeBackActivity implements View.OnClickListener , DataView {

    private Spinner addressSpinner;
    private RecyclerView recycler;
    private EditText totalInput;
    private Button submitButton;

    private AddPresenter addPresenter;
    private List<Add.Data> dataList;
    private List<Address.Data> addressList;
    private AddAdapter adapter;
    private LinearLayoutManager layoutManager;

    private AddressService addressPresenter;
    private Button addAddressButton;
    private TextView startTimeView;
    private TextView endTimeView;
    private TextView addressView;

    /**
     * Tells handleAddResult how to read the next Add response, and is -1 until initEvent sets
     * REQUEST_LIST. It must be set before each presenter call, because both kinds of result arrive
     * through the same setData.
     */
    private int requestType = -1;
    public static final int REQUEST_SUBMIT = 0;
    public static final int REQUEST_LIST = 1;

    /**
     * Position in dataList of the tapped day, or -1 while none is picked; submit stops with a
     * toast while it is -1.
     */
    private int selectedIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add);

        App.getInstance().addActivity(this);
        ToolbarHelper.getInstance().setupToolbarWithIcon(this, R.string.add, R.mipmap.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initResId();
        initEvent();
    }

    /**
     * Builds the spinner labels with the prompt text at position 0 and each address after it in
     * list order, so two addresses A and B give [prompt, A, B]. With null data only the prompt
     * remains.
     */
    private List<String> toAddressLabels(Address address) {
        List<String> labels = new ArrayList<String>();
        labels.add("请选择预约地址");
        if (address.getData() != null) {
            for (Address.Data data : address.getData()) {
                labels.add(data.getAddr());
            }
        }
        return labels;
    }

    /**
     * A separate DataView for the address presenter, so address results never reach the activity's
     * own setData, which casts everything to Add. Loading, error, token and update callbacks go
     * straight to the base activity's handlers.
     */
    private DataView<Address> addressCallback = new DataView<Address>() {
        @Override
        public void setData(Address data) {
            bindAddresses(data);
        }

        @Override
        public void showLoading() {
            AddActivity.super.showLoading();
        }

        @Override
        public void hideLoading() {
            AddActivity.super.hideLoading();
        }

        @Override
        public void showError(String msg) {
            AddActivity.super.showError(msg);
        }

        @Override
        public void tokenError(Base base) {
            AddActivity.super.tokenError(base);
        }

        @Override
        public void isUpdate(Base base) {
            AddActivity.super.isUpdate(base);
        }

        // Keeps the raw address list next to the spinner so that a selected position p maps to
        // addressList entry p-1. Both come from the same response, which keeps them aligned.
        public void bindAddresses(Address address) {
            addressList=address.getData();
            ArrayAdapter arrayAdapter = new ArrayAdapter<String>(AddActivity.this, R.layout.item_spinner_show, toAddressLabels(address));
            arrayAdapter.setDropDownViewResource(R.layout.item_spinner);
            addressSpinner.setAdapter(arrayAdapter);
        }
    };

    @Override
    protected void initResId() {
        addressSpinner = (Spinner) findViewById(R.id.address);
        recycler = (RecyclerView) findViewById(R.id.add_recycler);
        totalInput = (EditText) findViewById(R.id.total);
        submitButton = (Button) findViewById(R.id.submit);
        // The add presenter reports to this activity, while the address presenter reports to
        // addressCallback.
        addPresenter = new cn.fennoto.gancao.doctor.presenter.impl.AddPresenter(this);
        addressPresenter = new AddressPresenter(addressCallback);
        addAddressButton = (Button) findViewById(R.id.btnAddAddress);
        startTimeView = (TextView) findViewById(R.id.tvStartTime);
        endTimeView = (TextView) findViewById(R.id.tvEndTime);
        addressView = (TextView) findViewById(R.id.tvAddress);
    }

    @Override
    protected void initEvent() {
        addAddressButton.setOnClickListener(this);
        startTimeView.setOnClickListener(this);
        endTimeView.setOnClickListener(this);

        layoutManager = new LinearLayoutManager(this);
        // Days are shown side by side in a row that scrolls horizontally.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler.setLayoutManager(layoutManager);
        recycler.setHasFixedSize(true);
        dataList = new ArrayList<>();
        adapter = new AddAdapter(dataList);
        recycler.setAdapter(adapter);
        adapter.setItemClickListener(new AddAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // A day whose total is 0 has nothing booked, so the form is cleared and unlocked,
                // with the spinner reset to the prompt. Otherwise the booked address, times and
                // count are shown read-only: the spinner is swapped for a plain text view and
                // submit is disabled.
                if (dataList.get(position).getTotal() == 0) { //未预约
                    addressSpinner.setVisibility(View.VISIBLE);
                    addressView.setVisibility(View.GONE);
                    addressSpinner.setSelection(0);
                    startTimeView.setEnabled(true);
                    endTimeView.setEnabled(true);
                    totalInput.setEnabled(true);
                    addressSpinner.setEnabled(true);
                    submitButton.setEnabled(true);
                    startTimeView.setText("");
                    endTimeView.setText("");
                    totalInput.setText("");
                } else {
                    addressSpinner.setVisibility(View.GONE);
                    addressView.setVisibility(View.VISIBLE);
                    addressView.setText(dataList.get(position).getAddr());
                    startTimeView.setText(dataList.get(position).getTimestart());
                    endTimeView.setText(dataList.get(position).getTimeend());
                    totalInput.setText("" + dataList.get(position).getTotal());

                    startTimeView.setEnabled(false);
                    endTimeView.setEnabled(false);
                    totalInput.setEnabled(false);
                    addressSpinner.setEnabled(false);
                    submitButton.setEnabled(false);

                    ToastUtils.showShort(AddActivity.this,"暂时不能编辑");
                }

                // The selection is recorded in both branches, so a read-only day also becomes
                // selectedIndex, but submit stays disabled for it.
                adapter.selectItem(position);
                selectedIndex = position;
            }
        });
        submitButton.setOnClickListener(this);

        // Marked as a list request before the call, so the reply is treated as the day list.
        requestType = REQUEST_LIST;
        addPresenter.submitAdd(UserPrefs.getUserId(this), "998", "0");
    }

    @Override
    public void setData(Object data) {
        handleAddResult((Add) data);
    }

    /**
     * A REQUEST_LIST reply refills dataList in place; the adapter holds this same list object, so
     * clearing, refilling and notifying is enough. A REQUEST_SUBMIT reply shows the server message
     * and closes the screen.
     */
    public void handleAddResult(Add add) {
        switch (requestType) {
            case REQUEST_LIST:
                dataList.clear();
                dataList.addAll(add.getData());
                adapter.notifyDataSetChanged();
                break;
            case REQUEST_SUBMIT:
                ToastUtils.showShort(AddActivity.this,add.getMsg());
                finish();
                break;

        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnAddAddress) { //增加地址
            startActivity(new Intent(this, AddressActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else if (id == R.id.submit) { // 提交预约
            // The times are "H:mm" strings from TimePickerFragment, and dropping the colon turns
            // them into comparable numbers. For example "9:05" becomes 905 and "10:30" becomes
            // 1030, so 905 < 1030 passes the order check; this only holds because minutes are
            // always two digits.
            String startTimeStr = startTimeView.getText().toString().trim();
            String endTimeStr = endTimeView.getText().toString().trim();

            int timeStart = 0;
            int timeEnd = 0;
            try {
                timeStart = Integer.parseInt(startTimeStr.replace(":", ""));
                timeEnd = Integer.parseInt(endTimeStr.replace(":", ""));
            } catch (Exception e) {
                // unparsable times stay 0
            }
            // The checks run in this order, each showing its own toast and stopping: a day, an
            // address other than the prompt, both times, start strictly before end, and a
            // non-empty count.
            if (selectedIndex == -1) {
                ToastUtils.showShort(AddActivity.this,"请选择预约日期");
                return;
            }
            if (addressSpinner.getSelectedItem() == null || addressSpinner.getSelectedItem().equals("请选择预约地址")) {
                ToastUtils.showShort(AddActivity.this, "请选择预约地址");
                return;
            }
            if (TextUtils.isEmpty(startTimeStr) || TextUtils.isEmpty(endTimeStr)) {
                ToastUtils.showShort(AddActivity.this,"请选择预约时间段");
                return;
            }
            // Equal times are rejected as well as reversed ones. If the first parse throws, both
            // values stay 0 and are rejected here too.
            if (timeStart >= timeEnd) {
                ToastUtils.showShort(AddActivity.this,"时间选择有误");
                return;
            }
            if (TextUtils.isEmpty(totalInput.getText().toString())) {
                ToastUtils.showShort(AddActivity.this,"请输入放号个数");
                return;
            }
            requestType = REQUEST_SUBMIT;
            if (addressList == null || TextUtils.isEmpty(totalInput.getText().toString())) {
                return;
            }
            // plustime is read as seconds and scaled to milliseconds, then formatted as yyyy-MM-dd
            // in the device's default time zone to give the date sent with the booking.
            Add.Data data = dataList.get(selectedIndex);
            long time = Long.parseLong(data.getPlustime())*1000;
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String date = simpleDateFormat.format(time);
            String totalCount = totalInput.getText().toString();
            // More than 10 is refused with a toast and nothing is sent; exactly 10 is allowed.
            if (Integer.parseInt(totalCount) > 10) {
                ToastUtils.showShort(AddActivity.this, "放号不能大于10个");
            }else {
                int adderss_id = addressSpinner.getSelectedItemPosition();
                // position 0 is the prompt entry, so addresses are shifted by one
                Address.Data address_data = addressList.get(adderss_id-1);
                String addressId= address_data.getId();
                addPresenter.submitAddDetailed(addressId, date, totalCount, startTimeStr, endTimeStr);
            }
        } else if (id == R.id.tvStartTime) {
            // Each time view opens its own picker, which writes the chosen time back into that
            // view.
            new TimePickerFragment(startTimeView).show(getFragmentManager(), "timePicker");
        } else if (id == R.id.tvEndTime) {
            new TimePickerFragment(endTimeView).show(getFragmentManager(), "timePicker");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //reload the address list each time the page is shown
        addressPresenter.loadAddressById(UserPrefs.getUserId(this), "998", "0");
    }

    /**
     * Static fragment that keeps its target view's id in its arguments and finds the view again
     * when its dialog is made, so that it can be recreated with the activity.
     */
    @SuppressLint({"NewApi", "ValidFragment"})
    public static class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {

        private TextView targetView;

        public TimePickerFragment() {
        }

        public TimePickerFragment(TextView target) {
            Bundle args = new Bundle();
            args.putInt("target", target.getId());
            setArguments(args);
        }

        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            // Pads the minutes to two digits but not the hour, so hour 9 and minute 5 give "9:05".
            // The submit check depends on this format when it strips the colon.
            String min = minute < 10 ? "0" + minute : (minute + "");
            targetView.setText(hourOfDay + ":" + min);
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            targetView = (TextView) getActivity().findViewById(getArguments().getInt("target"));
            // The picker opens at the current time and follows the device's 12/24-hour setting.
            // The text written back is always in 24-hour form.
            final Calendar c = Calendar.getInstance();
            int hour = c.get(Calendar.HOUR_OF_DAY);
            int minute = c.get(Calendar.MINUTE);
            return new TimePickerDialog(getActivity(), this, hour, minute, DateFormat.is24HourFormat(getActivity()));
        }
    }
}
