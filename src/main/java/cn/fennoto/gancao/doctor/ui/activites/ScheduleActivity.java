/*
 * Lets a doctor edit a weekly clinic timetable of 21 slots (seven days by three periods), each
 * empty (停诊), a clinic at a chosen hospital (出诊), or a clinic that also releases extra appointment
 * slots (放号). On create it loads the saved rows, copies them into the editable schedules list and
 * labels the matching checkboxes; on resume it loads the doctor's addresses into a hospital
 * dropdown. Checking a box makes it selectedBox, and the dropdown, the 放号 switch and the count
 * field then edit the schedules rows whose weekday and period match that box's tag. Saving sends
 * schedules as JSON through the same detail presenter, whose data-less reply closes the screen.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.AddressService;
import cn.fennoto.gancao.doctor.presenter.MixedService;
import cn.fennoto.gancao.doctor.presenter.PairCallbackService;
import cn.fennoto.gancao.doctor.presenter.impl.AddressPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.ScheduleDetailPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.ScheduleListPresenter;
import cn.fennoto.gancao.doctor.models.entity.Address;
import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.entity.DoctorPlus;
import cn.fennoto.gancao.doctor.models.entity.Info;
import cn.fennoto.gancao.doctor.models.entity.Schedule2;
import cn.fennoto.gancao.doctor.models.entity.ScheduleDetail;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.view.InfoView;
import cn.fennoto.gancao.doctor.utils.BitmapUtil;
import cn.fennoto.gancao.doctor.utils.DateUtil;
import cn.fennoto.gancao.doctor.utils.Logger;
import cn.fennoto.gancao.doctor.utils.MyCheckBox;
import cn.fennoto.gancao.doctor.utils.TextHelper;
import cn.fennoto.gancao.doctor.utils.ToastUtils;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;
import cn.fennoto.gancao.doctor.utils.UserPrefs;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 选择排班
 */
public class ScheduleActivity extends SwipeBackActivity implements View.OnClickListener, InfoView {

    @Bind(R.id.forenoon1)
    MyCheckBox forenoon1;
    @Bind(R.id.forenoon2)
    MyCheckBox forenoon2;
    @Bind(R.id.forenoon3)
    MyCheckBox forenoon3;
    @Bind(R.id.forenoon4)
    MyCheckBox forenoon4;
    @Bind(R.id.forenoon5)
    MyCheckBox forenoon5;
    @Bind(R.id.forenoon6)
    MyCheckBox forenoon6;
    @Bind(R.id.forenoon7)
    MyCheckBox forenoon7;
    @Bind(R.id.afternoon1)
    MyCheckBox afternoon1;
    @Bind(R.id.afternoon2)
    MyCheckBox afternoon2;
    @Bind(R.id.afternoon3)
    MyCheckBox afternoon3;
    @Bind(R.id.afternoon4)
    MyCheckBox afternoon4;
    @Bind(R.id.afternoon5)
    MyCheckBox afternoon5;
    @Bind(R.id.afternoon6)
    MyCheckBox afternoon6;
    @Bind(R.id.afternoon7)
    MyCheckBox afternoon7;
    @Bind(R.id.evening1)
    MyCheckBox evening1;
    @Bind(R.id.evening2)
    MyCheckBox evening2;
    @Bind(R.id.evening3)
    MyCheckBox evening3;
    @Bind(R.id.evening4)
    MyCheckBox evening4;
    @Bind(R.id.evening5)
    MyCheckBox evening5;
    @Bind(R.id.evening6)
    MyCheckBox evening6;
    @Bind(R.id.evening7)
    MyCheckBox evening7;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.lay1)
    LinearLayout lay1;
    @Bind(R.id.ll_edit_schedule)
    LinearLayout ll_edit_schedule;
    @Bind(R.id.ll_schedule_info)
    LinearLayout ll_schedule_info;
    @Bind(R.id.ll_add_info)
    LinearLayout ll_add_info;
    @Bind(R.id.cb_add)
    CheckBox cb_add;
    @Bind(R.id.ll_add_num)
    LinearLayout ll_add_num;
    @Bind(R.id.ll_add_period)
    LinearLayout ll_add_period;
    @Bind(R.id.ll_rule)
    LinearLayout ll_rule;
    @Bind(R.id.et_add_num)
    EditText et_add_num;
    @Bind(R.id.tv_addr)
    TextView tv_addr;
    @Bind(R.id.tv_type)
    TextView tv_type;
    @Bind(R.id.tv_money)
    TextView tv_money;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.tv_cancle_add)
    TextView tv_cancle_add;
    @Bind(R.id.ll_add_check)
    LinearLayout ll_add_check;
    @Bind(R.id.tv_add)
    TextView tv_add;
    @Bind(R.id.btn_cancel_add)
    Button btn_cancel_add;
    @Bind(R.id.et_input)
    TextView et_input;//下拉框输入框
    @Bind(R.id.ll_below_fanghao)
    LinearLayout ll_below_fanghao;
    @Bind(R.id.ll_edit)
    LinearLayout ll_edit;
    @Bind(R.id.scrollView)
    ScrollView mScrollView;

    /**
     * Loads the saved 放号 record of a slot whose box is already marked as released; the result is
     * written into tv_add by the callback set up in onCreate.
     */
    private MixedService plusRepository;
    /**
     * Serves both the first load and the save; requestType tells its single callback which of the
     * two a reply belongs to.
     */
    private PairCallbackService scheduleRepository;
    /**
     * Loads the doctor's addresses on every resume; its reply rebuilds the dropdown through
     * addressCallback.
     */
    private AddressService addressPresenter;


    /**
     * Opens the hospital dropdown via onClick.
     */
    private ImageView arrowView;//下拉图标
    private ListView dropdownList;//下拉列表
    /**
     * Created lazily on the first arrow click and reused afterwards.
     */
    private PopupWindow dropdownWindow;//下拉popupWindow
    private HospitalAdapter hospitalAdapter;
    public static final String DATA_KEY = "mdata";
    public static final String FROM_KEY = "from";
    private String fromSource;
    /**
     * Holds every slot box; matching never uses the list index, only each box's tag of the form
     * "weekday,period".
     */
    private List<MyCheckBox> checkBoxes;
    /**
     * Flat, editable rows: the only data serialized on save, and the rows every handler edits by
     * matching weekday and period against selectedBox's tag.
     */
    private List<Schedule2> schedules;
    /**
     * Rows exactly as returned by the detail load, kept for showScheduleDetail; edits change
     * schedules, not these.
     */
    List<ScheduleDetail.Data> details;
    /**
     * Same order as hospitalNames from index 1 on, because index 0 of the names is always 停诊;
     * dropdown position p therefore maps to addressData[p - 1].
     */
    private List<Address.Data> addressData;
    private List<String> hospitalNames;//下拉框显示的医院名称
    private List<String> extraNames;
    /**
     * The box currently checked, or null once it is unchecked; most edit handlers dereference it
     * without a check.
     */
    private MyCheckBox selectedBox;
    /**
     * The two is_plus values passed to setPlusState: "0" for a plain clinic, "1" for released
     * slots.
     */
    private String offValue = "0";
    private String onValue = "1";
    /**
     * Taken from the loaded plus record's used value; if parsing fails the previous value stays.
     * Shown in tv_add and in the cancel-release dialog.
     */
    private int reservedCount;//预约总数

    /**
     * INIT_CODE before the first load, SAVE_CODE from saveSchedules; onDetailLoaded closes the
     * screen on a data-less reply only when it equals SAVE_CODE.
     */
    public int requestType = -1;//判断点击保存按钮或第一次进入的状态
    private int SAVE_CODE = 0;
    private int INIT_CODE = 1;
    /**
     * These three strings are at once box labels, values stored with setState, and the keys
     * updateStatusView switches on.
     */
    private String STATUS_CONSULT = "出诊";
    private String STATUS_REGISTER = "放号";
    private String STATUS_STOP = "停诊";
    /**
     * Main-thread handler used to post scrolls so fullScroll runs after the panel's new layout is
     * measured.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule);
        ButterKnife.bind(this);
        App.getInstance().addActivity(this);//将此activity添加到App应用栈中

        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, "出诊信息", R.mipmap.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        fromSource = getIntent().getStringExtra(FROM_KEY);

        // Order matters: initResId fills checkBoxes before initEvent attaches listeners to them,
        // and initEvent creates addressPresenter and hospitalNames, which onResume and
        // buildHospitalNames rely on.
        initResId();
        initEvent();
        initDropdown();//初始化下拉框

        // Must exist before the detail load below replies, since onDetailLoaded appends into it.
        schedules = new ArrayList<Schedule2>();
        // One callback for both load and save; onDetailLoaded branches on whether the reply
        // carries data.
        scheduleRepository = new ScheduleDetailPresenter(new DataView() {
            @Override
            public void setData(Object obj) {
                onDetailLoaded((ScheduleDetail) obj);
            }

            @Override
            public void showLoading() {

            }

            @Override
            public void hideLoading() {

            }

            @Override
            public void showError(String error) {
                ToastUtils.showLong(ScheduleActivity.this, error);
            }

            @Override
            public void tokenError(Base base) {
            }

            @Override
            public void isUpdate(Base base) {
                ScheduleActivity.super.isUpdate(base);
            }

            // Copies each server row into a Schedule2 and appends it to schedules, then marks the
            // boxes of the loaded slots.
            public void onDetailLoaded(ScheduleDetail scheduleDetail) {
                if (scheduleDetail.getData() != null) {
                    details = scheduleDetail.getData();

                    // Field-by-field copy, so a row's id, place_id, is_del and used all travel
                    // back to the server on save unchanged unless an edit touches them.
                    for (int i = 0; i < details.size(); i++) {
                        ScheduleDetail.Data scheduleDetail2 = details.get(i);//获取一个scheduleDetail2实体
                        Schedule2 schedule = new Schedule2();
                        schedule.setId(scheduleDetail2.getId());
                        schedule.setPlace_id(scheduleDetail2.getPlace_id());
                        schedule.setWeekday(scheduleDetail2.getWeekday());
                        schedule.setPeriod(scheduleDetail2.getPeriod());
                        schedule.setTotal(scheduleDetail2.getTotal());
                        schedule.setMoney(scheduleDetail2.getMoney());
                        schedule.setTimestart(scheduleDetail2.getTimestart());
                        schedule.setTimeend(scheduleDetail2.getTimeend());
                        schedule.setIs_plus(scheduleDetail2.getIs_plus());
                        schedule.setIs_del(scheduleDetail2.getIs_del());
                        schedule.setHospital(scheduleDetail2.getHospital());
                        schedule.setUsed(scheduleDetail2.getUsed());
                        schedule.setType_title(scheduleDetail2.getType_title());

                        schedules.add(schedule);//将一个schedule实体对象添加到schedule集合，最后schedules中包含扁平化对象
                    }

                    // Compares each saved row with all 21 boxes; a box whose tag matches the row's
                    // weekday and period takes that row's label, hospital, id and used count,
                    // while boxes with no matching row keep their current text.
                    if (schedules != null && schedules.size() > 0) {
                        for (int i = 0; i < schedules.size(); i++) {
                            for (int j = 0; j < checkBoxes.size(); j++) {
                                // The tag must contain a comma; part 0 is the weekday and part 1
                                // the period, the same split used everywhere in this class.
                                String weekday = checkBoxes.get(j).getTag().toString().split(",")[0];
                                String period = checkBoxes.get(j).getTag().toString().split(",")[1];

                                Schedule2 schedule = schedules.get(i);
                                if (schedule.getWeekday().equals(weekday) && schedule.getPeriod().equals(period)) {
                                    // is_plus "0" gives the label 出诊 with the plus flag off and
                                    // add count "0"; any other value gives 放号 with the plus flag
                                    // on and the add count taken from the row's total.
                                    if (schedules.get(i).getIs_plus().equals("0")) {
                                        checkBoxes.get(j).setText("出诊");
                                        checkBoxes.get(j).setIs_Addcheck(false);
                                        checkBoxes.get(j).setAdd_num("0");
                                    } else {
                                        checkBoxes.get(j).setText("放号");
                                        checkBoxes.get(j).setIs_Addcheck(true);
                                        checkBoxes.get(j).setAdd_num(schedules.get(i).getTotal());
                                    }
                                    checkBoxes.get(j).setTextSize(14);
                                    checkBoxes.get(j).setHospital(schedules.get(i).getHospital());
                                    // The box keeps the server id so the dropdown handler can
                                    // later choose between removing a row and marking it is_del
                                    // "1".
                                    checkBoxes.get(j).setID(schedules.get(i).getId());
                                    checkBoxes.get(j).setUsed(schedules.get(i).getUsed());
                                }
                            }
                        }
                    }
                } else {
                    // A reply without data while requestType is SAVE_CODE counts as a successful
                    // save; during the initial load such a reply does nothing.
                    if (requestType == SAVE_CODE) {
                        ToastUtils.showShort(ScheduleActivity.this, "保存成功");
                        finish();
                    }
                }
            }
        });

        // Callback for the single slot's plus record, requested when a box already marked as
        // released is checked.
        plusRepository = new ScheduleListPresenter(new DataView<Object>() {
            @Override
            public void setData(Object obj) {
                if (obj instanceof DoctorPlus) {
                    String date = "";
                    DoctorPlus doctorPlus = (DoctorPlus) obj;

                    // used arrives as a string; reservedCount feeds both this line of text and the
                    // cancel dialog.
                    try {
                        reservedCount = Integer.parseInt(doctorPlus.getData().getUsed());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //04/23(星期日 上午)  已有0人预约
                    //doctorPlus.getData().getPlustime()放号时间  doctorPlus.getData().getPeriod()放号时间段
                    //doctorPlus.getData().getPeriod()  放号时间段1代表上午 2代表下午 3代表晚上

                    if ("1".equals(doctorPlus.getData().getPeriod())) {
                        date = "上午";
                    } else if ("2".equals(doctorPlus.getData().getPeriod())) {
                        date = "下午";
                    } else if ("3".equals(doctorPlus.getData().getPeriod())) {
                        date = "晚上";
                    }
                    // plustime is in seconds and is scaled to milliseconds for the formatters,
                    // e.g. 1000 becomes 1000000; a null plustime leaves 0.
                    long a = 0;
                    if (doctorPlus.getData().getPlustime() != null) {
                        a = Long.parseLong(doctorPlus.getData().getPlustime());
                        a = a * 1000;
                    }
                    // Produces text shaped like "MM/dd(weekday period)  已有N人预约", the weekday from
                    // DateUtils and the period word from the mapping above.
                    String dateStrings = DateUtil.formatDate("MM/dd", a) + "(" + DateUtils.formatDateTime(ScheduleActivity.this, a, DateUtils.FORMAT_SHOW_WEEKDAY) + date + ")  已有" + reservedCount + "人预约";
                    SpannableString ss = new SpannableString(dateStrings);
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#7C4527"));
                    // Colours the single character just before 人预约, the last digit of the count;
                    // with 3 reservations that is the 3.
                    ss.setSpan(span, dateStrings.length() - 4, dateStrings.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_add.setText(ss);
                }
            }

            @Override
            public void showLoading() {

            }

            @Override
            public void hideLoading() {

            }

            @Override
            public void showError(String error) {

            }

            @Override
            public void tokenError(Base base) {
            }

            @Override
            public void isUpdate(Base base) {
                ScheduleActivity.super.isUpdate(base);
            }
        });

        // 初始化时候调用
        requestType = INIT_CODE;
        // requestType is set first so that a data-less reply to this load is not taken as a
        // finished save.
        scheduleRepository.loadScheduleDetailByDate("40", "0");
    }

    /**
     * Back never leaves directly; it always goes through the confirmation dialog.
     */
    @Override
    public void onBackPressed() {
        showExitConfirm();
    }

    private void showExitConfirm() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setMessage("后退离开将不会保存您所编辑的信息，确认放弃修改么？");
        // Choosing save does not leave at once: the screen closes only when the save reply arrives
        // with no data.
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "保存修改", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                saveSchedules();
            }
        });
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "确定离开", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Calls the superclass so the overridden onBackPressed does not reopen this
                // dialog.
                ScheduleActivity.super.onBackPressed();
            }
        });
        // Both flags are off so the dialog can only be closed by one of its two buttons.
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * The list is built in code and has no adapter until setupDropdown runs on the first address
     * reply.
     */
    private void initDropdown() {
        arrowView = (ImageView) findViewById(R.id.iv_down_arrow);
        arrowView.setOnClickListener(this);
        dropdownList = new ListView(this);
        dropdownList.setBackgroundResource(R.drawable.listview_background);
    }

    /**
     * Gathers the 21 slot boxes; it must run before initEvent, which loops over checkBoxes to
     * attach checkChangeListener.
     */
    @Override
    protected void initResId() {
        addressData = new ArrayList<Address.Data>();
        details = new ArrayList<ScheduleDetail.Data>();
        checkBoxes = new ArrayList<MyCheckBox>();
        checkBoxes.add(forenoon1);
        checkBoxes.add(forenoon2);
        checkBoxes.add(forenoon3);
        checkBoxes.add(forenoon4);
        checkBoxes.add(forenoon5);
        checkBoxes.add(forenoon6);
        checkBoxes.add(forenoon7);
        checkBoxes.add(afternoon1);
        checkBoxes.add(afternoon2);
        checkBoxes.add(afternoon3);
        checkBoxes.add(afternoon4);
        checkBoxes.add(afternoon5);
        checkBoxes.add(afternoon6);
        checkBoxes.add(afternoon7);
        checkBoxes.add(evening1);
        checkBoxes.add(evening2);
        checkBoxes.add(evening3);
        checkBoxes.add(evening4);
        checkBoxes.add(evening5);
        checkBoxes.add(evening6);
        checkBoxes.add(evening7);
    }

    /**
     * Turns a released slot back into a plain clinic in memory: clears selectedBox's plus flag,
     * sets is_plus and total of the matching rows to "0", and shows the 出诊 panel; the change
     * reaches the server only on save.
     */
    public void cancelVirtualAdd() {
        updateStatusView(STATUS_CONSULT);
        for (int i = 0; i < schedules.size(); i++) {
            selectedBox.setIs_Addcheck(false);
            String weekday = selectedBox.getTag().toString().split(",")[0];
            String period = selectedBox.getTag().toString().split(",")[1];

            Schedule2 schedule = schedules.get(i);
            if (weekday.equals(schedule.getWeekday()) && period.equals(schedule.getPeriod())) {
                schedule.setIs_plus("0");
                schedule.setTotal("0");
            }
        }
    }

    /**
     * Writes the given is_plus value into every row matching selectedBox's slot; "0" zeroes the
     * total and "1" copies the current count field text, so the field must already hold the wanted
     * count.
     */
    public void setPlusState(String state) {
        for (int i = 0; i < schedules.size(); i++) {
            String weekday = selectedBox.getTag().toString().split(",")[0];
            String period = selectedBox.getTag().toString().split(",")[1];

            Schedule2 schedule = schedules.get(i);
            if (weekday.equals(schedule.getWeekday()) && period.equals(schedule.getPeriod())) {
                schedule.setIs_plus(state);
                if ("0".equals(state)) {
                    schedule.setTotal("0");
                } else if ("1".equals(state)) {
                    schedule.setTotal(et_add_num.getText().toString().trim());
                }
            }
        }
    }

    /**
     * Writes total into every row matching selectedBox's slot, leaving is_plus untouched.
     */
    public void updateTotal(String total) {
        for (int i = 0; i < schedules.size(); i++) {
            String weekday = selectedBox.getTag().toString().split(",")[0];
            String period = selectedBox.getTag().toString().split(",")[1];

            Schedule2 schedule = schedules.get(i);
            if (weekday.equals(schedule.getWeekday()) && period.equals(schedule.getPeriod())) {
                schedule.setTotal(total);
            }
        }
    }

    /**
     * Wires the slot boxes, the 放号 switch, the count field and the cancel-release button; all of
     * them act on selectedBox.
     */
    @Override
    protected void initEvent() {
        for (int i = 0; i < checkBoxes.size(); i++) {
            checkBoxes.get(i).setOnCheckedChangeListener(checkChangeListener);
        }
        // Checking marks the slot as locally released (virtual add) and copies the count into its
        // rows; unchecking reverts it.
        cb_add.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {//放号
                    updateStatusView(STATUS_REGISTER);
                    String previousText = selectedBox.getText().toString().trim();
                    selectedBox.setText("放号");
                    selectedBox.setTextSize(14);
                    selectedBox.setVirtual_Is_Add(true);

                    setPlusState(onValue);//分别修改集合中对应的is_plus字段，以上午、下午、晚上来区分
                    if ("出诊".equals(previousText)) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                mScrollView.fullScroll(ScrollView.FOCUS_DOWN);//滑动到底部
                            }
                        });
                    }
                } else if (!(selectedBox == null)) {//取消放号
                    if (STATUS_STOP.equals(selectedBox.getState())) {
                        selectedBox.setText("");
                    } else {
                        updateStatusView(STATUS_CONSULT);
                        selectedBox.setText("出诊");
                        selectedBox.setTextSize(14);
                        selectedBox.setVirtual_Is_Add(false);
                        setPlusState(offValue);
                    }
                }
            }
        });
        // Keeps the slot's total in step with the count field and holds it between 5 and 20.
        et_add_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String addnum = s.toString();

                // Puts the cursor at the end; this runs after every change, including the ones
                // made by setText below.
                et_add_num.setSelection(addnum.length());
                Pattern pattern = Pattern.compile("[0-9]*");
                Matcher isNum = pattern.matcher(addnum);
                // Non-digit or empty text leaves the field empty but shows hint 5 and stores "5"
                // in the rows and the box.
                if (!isNum.matches() || TextUtils.isEmpty(addnum)) {
                    et_add_num.setHint("5");
                    updateTotal("5");
                    selectedBox.setVirtual_Add_Num("5");
                    return;
                } else {
                    // Clamps the count: "0" becomes "5" and "25" becomes "20"; it is read as a
                    // double, so digits too many for an int also become "20". setText re-enters
                    // this watcher with the clamped text, which passes, so both calls store the
                    // same total.
                    if ((Double.valueOf(addnum)) <= 0) {
                        et_add_num.setText("5");
                        addnum = "5";
                    } else if ((Double.valueOf(addnum)) > 20) {
                        et_add_num.setText("20");
                        addnum = "20";
                    }
                    updateTotal(addnum);
                    selectedBox.setVirtual_Add_Num(addnum);
                }
            }
        });
        btn_cancel_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String msg = "取消放号后，需要重新设置放号信息。";

                // With reservedCount 3 the message gains "3个预约将会被取消。"; with 0 only the first
                // sentence is shown.
                if (Integer.valueOf(reservedCount) > 0) {
                    msg = msg + reservedCount + "个预约将会被取消。";
                }
                new AlertDialog.Builder(ScheduleActivity.this).setTitle("系统提示").setMessage(msg)
                        .setPositiveButton("取消放号", new DialogInterface.OnClickListener() {//设置确定按钮
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The cancel happens in memory only; it is sent with the next
                                // save.
                                cancelVirtualAdd();
                            }
                        }).setNegativeButton("返回", new DialogInterface.OnClickListener() {//设置取消按钮
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
            }
        });
        // Created here so that onResume, which runs after onCreate, can use it.
        addressPresenter = new AddressPresenter(addressCallback);
        hospitalNames = new ArrayList<String>();
        extraNames = new ArrayList<String>();
        et_input.setText("停诊");
    }

    /**
     * Forwards loading and error events to the activity's base handling and rebuilds the dropdown
     * on every address reply.
     */
    private DataView<Address> addressCallback = new DataView() {

        @Override
        public void showLoading() {
            ScheduleActivity.super.showLoading();
        }

        @Override
        public void hideLoading() {
            ScheduleActivity.super.hideLoading();
        }

        @Override
        public void showError(String error) {
            ScheduleActivity.super.showError(error);
        }

        @Override
        public void tokenError(Base base) {
            ScheduleActivity.super.tokenError(base);
        }

        @Override
        public void isUpdate(Base base) {
            ScheduleActivity.super.isUpdate(base);
        }

        @Override
        public void setData(Object obj) {
            onAddressLoaded((Address) obj);
        }

        // Only a reply with data replaces addressData; the dropdown is rebuilt either way, so a
        // data-less reply lists only 停诊 while addressData keeps its earlier rows.
        public void onAddressLoaded(Address address) {
            if (address.getData() != null) {
                addressData.clear();
                addressData.addAll(address.getData());
                hospitalNames = buildHospitalNames(address);
                setupDropdown(hospitalNames);
            } else {
                hospitalNames = buildHospitalNames(address);
                setupDropdown(hospitalNames);
            }
        }
    };

    /**
     * Each box that changes from checked to unchecked fires checkChangeListener with false.
     */
    private void clearCheckBoxes() {
        for (int i = 0; i < checkBoxes.size(); i++) {
            checkBoxes.get(i).setChecked(false);
        }
    }

    /**
     * Builds a fresh list whose first entry is always 停诊, followed by each address's hospital in
     * reply order; addresses A and B give [停诊, A, B], so position 2 means addressData[1].
     */
    private List<String> buildHospitalNames(Address address) {
        hospitalNames.clear();
        hospitalNames = new ArrayList<String>();
        hospitalNames.add("停诊");
        if (address.getData() != null) {
            for (Address.Data addressData : address.getData()) {
                hospitalNames.add(addressData.getHospital());//将地址集合放入hospitalNames集合中，该集合用于下拉框显示
            }
        }
        return hospitalNames;
    }

    /**
     * Single-selection logic for the slot boxes: checking one unchecks the others, makes it
     * selectedBox and shows the panel that matches its label and plus flags.
     */
    CompoundButton.OnCheckedChangeListener checkChangeListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            ll_edit_schedule.setVisibility(View.VISIBLE);
            if (time != null) {
                time.setText("下拉选择出诊地点");
            }

            if (isChecked) {
                // Clearing must come first: unchecking other boxes runs this listener with false,
                // which nulls selectedBox, so selectedBox is assigned only afterwards.
                clearCheckBoxes();
                selectedBox = (MyCheckBox) buttonView;
                buttonView.setChecked(true);

                // A non-empty label means the slot has a clinic; an empty one shows the stop
                // panel.
                if (!"".equals(buttonView.getText())) {
                    showScheduleInfo();
                    // A slot released on the server loads its plus record so tv_add can show date
                    // and bookings.
                    if (selectedBox.isAddChecked()) {
                        updateStatusView(STATUS_REGISTER);
                        cb_add.setChecked(true);
                        String weekday = selectedBox.getTag().toString().split(",")[0];
                        String period = selectedBox.getTag().toString().split(",")[1];
                        plusRepository.loadDoctorPlus(weekday, period);
                    } else if (selectedBox.isVirtualAdd()) {
                        updateStatusView(STATUS_REGISTER);
                        cb_add.setChecked(true);
                    } else {
                        updateStatusView(STATUS_CONSULT);
                        cb_add.setChecked(false);
                        if ("出诊".equals(selectedBox.getText().toString())) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mScrollView.fullScroll(ScrollView.FOCUS_DOWN);//滑动到底部
                                }
                            });
                        }
                    }
                    String cTitle = selectedBox.getHospital();
                    et_input.setText(selectedBox.getHospital());
                } else {
                    updateStatusView(STATUS_STOP);
                    et_input.setText("停诊");
                }
            } else {

                // Unchecking leaves no selected slot, and the panel falls back to 停诊.
                selectedBox = null;
                updateStatusView(STATUS_STOP);
                et_input.setText("停诊");
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume makes addresses added in AddressActivity appear when the user
        // comes back.
        addressPresenter.loadAddressById(UserPrefs.getUserId(this), "998", "0");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The save action sends the current schedules immediately; the screen closes when the
        // reply confirms it.
        if (item.getItemId() == R.id.action_save) {
            saveSchedules();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.btnAddAddress)
    void addClick() {
        // Opens the address editor; the new address shows up through the reload in onResume.
        startActivity(new Intent(this, AddressActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Shows the clinic panels and fills them from the saved row of the selected slot.
     */
    public void showScheduleInfo() {
        ll_schedule_info.setVisibility(View.VISIBLE);
        ll_add_info.setVisibility(View.VISIBLE);
        showScheduleDetail();
    }

    /**
     * Sends the whole list, including rows marked is_del "1"; requestType is set before the
     * request so the reply is handled as a save.
     */
    public void saveSchedules() {
        Gson gson = new Gson();
        Logger.save("schedule", gson.toJson(schedules));
        String scheduleJson = gson.toJson(schedules);
        requestType = SAVE_CODE;
        scheduleRepository.loadScheduleDetail(scheduleJson);
    }

    /**
     * Fills the info panel from the server row of selectedBox's slot; if no row matches, the panel
     * keeps what it showed before.
     */
    public void showScheduleDetail() {
        for (int i = 0; i < details.size(); i++) {
            String weekday = selectedBox.getTag().toString().split(",")[0];
            String period = selectedBox.getTag().toString().split(",")[1];

            ScheduleDetail.Data scheduleDetail2 = details.get(i);
            if (scheduleDetail2.getWeekday().equals(weekday) && scheduleDetail2.getPeriod().equals(period)) {
                List<String> addr_name_array = scheduleDetail2.getAddr_name_array();
                // Only address arrays of two or three parts are shown; other sizes leave tv_addr
                // unchanged.
                if (addr_name_array.size() == 2) {
                    tv_addr.setText(addr_name_array.get(0) + "\t" + addr_name_array.get(1) + "\t" + scheduleDetail2.getAddr() + "\t" + scheduleDetail2.getHospital());
                } else if (addr_name_array.size() == 3) {
                    tv_addr.setText(addr_name_array.get(0) + "\t" + addr_name_array.get(1) + "\t" + addr_name_array.get(2) + scheduleDetail2.getAddr() + "\t" + scheduleDetail2.getHospital());
                }
                tv_type.setText(scheduleDetail2.getType_title());
                String money = TextHelper.formatYuan(scheduleDetail2.getMoney());
                tv_money.setText("挂号费用:" + TextHelper.formatYuan(scheduleDetail2.getMoney()));
                // Both start and end must be present, otherwise the time shows as 未填写.
                if (!TextUtils.isEmpty(scheduleDetail2.getTimestart()) && !TextUtils.isEmpty(scheduleDetail2.getTimeend())) {
                    tv_time.setText("出诊时间:" + scheduleDetail2.getTimestart() + "至" + scheduleDetail2.getTimeend());
                } else {
                    tv_time.setText("出诊时间:未填写");
                }
            }
        }
    }

    /**
     * Fills the info panel from the address whose hospital equals selectedBox's hospital, using
     * that period's time slot; the dropdown handler calls it after a new hospital is picked.
     */
    public void showAddressDetail() {
        for (int i = 0; i < addressData.size(); i++) {
            if (addressData.get(i).getHospital().equals(selectedBox.getHospital())) {
                Address.Data address = addressData.get(i);
                List<String> addr_name_array = address.getAddr_name_array();
                if (addr_name_array.size() == 2) {
                    tv_addr.setText(addr_name_array.get(0) + "\t" + addr_name_array.get(1) + "\t" + address.getAddr() + "\t" + address.getHospital());
                } else if (addr_name_array.size() == 3) {
                    tv_addr.setText(addr_name_array.get(0) + "\t" + addr_name_array.get(1) + "\t" + addr_name_array.get(2) + address.getAddr() + "\t" + address.getHospital());
                }
                tv_type.setText(address.getType_title());
                tv_money.setText("挂号费用:" + address.getMoney() + "元");
                String period = selectedBox.getTag().toString().split(",")[1];
                // Period "1", "2" or "3" picks timestart1/timeend1, 2 or 3; only the start time is
                // checked for emptiness.
                if ("1".equals(period)) {
                    if (!TextUtils.isEmpty(address.getTimestart1())) {
                        tv_time.setText("出诊时间:" + address.getTimestart1() + "至" + address.getTimeend1());
                    } else {
                        tv_time.setText("出诊时间:未填写");
                    }
                } else if ("2".equals(period)) {
                    if (!TextUtils.isEmpty(address.getTimestart2())) {
                        tv_time.setText("出诊时间:" + address.getTimestart2() + "至" + address.getTimeend2());
                    } else {
                        tv_time.setText("出诊时间:未填写");
                    }
                } else if ("3".equals(period)) {
                    if (!TextUtils.isEmpty(address.getTimestart3())) {
                        tv_time.setText("出诊时间:" + address.getTimestart3() + "至" + address.getTimeend3());
                    } else {
                        tv_time.setText("出诊时间:未填写");
                    }
                }
            }
        }
    }

    /**
     * Maps the three status strings onto the visibility of the edit, info, release and rule panels
     * and onto cb_add; any other string changes nothing.
     */
    public void updateStatusView(String status) {
        if (STATUS_STOP.equals(status)) { // 停诊
            tv_cancle_add.setVisibility(View.GONE);
            cb_add.setChecked(false);
            ll_edit_schedule.setVisibility(View.VISIBLE);
            ll_schedule_info.setVisibility(View.GONE);
            ll_add_info.setVisibility(View.GONE);
            ll_rule.setVisibility(View.GONE);
        } else if (STATUS_CONSULT.equals(status)) { // 出诊
            cb_add.setChecked(false);
            tv_cancle_add.setVisibility(View.GONE);
            ll_edit_schedule.setVisibility(View.VISIBLE);
            ll_schedule_info.setVisibility(View.VISIBLE);
            ll_add_info.setVisibility(View.VISIBLE);
            tv_add.setVisibility(View.GONE);
            ll_add_check.setVisibility(View.VISIBLE);
            ll_add_num.setVisibility(View.GONE);
            ll_add_period.setVisibility(View.GONE);
            btn_cancel_add.setVisibility(View.GONE);
            ll_rule.setVisibility(View.GONE);
            ll_below_fanghao.setVisibility(View.GONE);
            // Resets the count to 5 so a later switch to 放号 starts from 5.
            et_add_num.setText("5");
        } else if (STATUS_REGISTER.equals(status)) { // 放号
            // This branch dereferences selectedBox, so it may only be reached while a box is
            // selected.
            cb_add.setChecked(true);
            ll_schedule_info.setVisibility(View.VISIBLE);
            ll_add_info.setVisibility(View.VISIBLE);
            ll_below_fanghao.setVisibility(View.VISIBLE);
            // A slot released only locally stays editable and restores its pending count; a slot
            // released on the server shows a read-only summary with the cancel button and its
            // saved count.
            if (!selectedBox.isAddChecked()) {
                tv_cancle_add.setVisibility(View.GONE);
                tv_add.setVisibility(View.GONE);
                ll_edit_schedule.setVisibility(View.VISIBLE);
                ll_add_check.setVisibility(View.VISIBLE);
                btn_cancel_add.setVisibility(View.GONE);

                if (selectedBox.isVirtualAdd()) {
                    et_add_num.setText(selectedBox.getVirtual_Add_Num());
                } else {
                    et_add_num.setText("5");
                }
            } else if (selectedBox.isAddChecked()) {
                tv_cancle_add.setVisibility(View.VISIBLE);
                tv_add.setVisibility(View.VISIBLE);
                ll_edit_schedule.setVisibility(View.GONE);
                ll_add_check.setVisibility(View.GONE);
                btn_cancel_add.setVisibility(View.VISIBLE);
                et_add_num.setText(selectedBox.getAdd_num());
            }
            ll_add_num.setVisibility(View.VISIBLE);
            ll_add_period.setVisibility(View.VISIBLE);
            ll_rule.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the dropdown arrow is handled here.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.iv_down_arrow) {
            if (dropdownWindow == null) {
                dropdownWindow = new PopupWindow(this);
                // Width comes from ll_edit at the first open and height is fixed at 400 pixels;
                // both stay for later opens because the popup is reused.
                dropdownWindow.setWidth(ll_edit.getWidth());//设置弹出窗体的宽
                dropdownWindow.setHeight(400);//设置弹出窗体的高
                dropdownWindow.setFocusable(true);//设置弹出窗体可点击
                dropdownWindow.setOutsideTouchable(true);
                dropdownWindow.setBackgroundDrawable(BitmapUtil.createOvalDrawable(this));
                dropdownWindow.setContentView(dropdownList);
            }
            dropdownWindow.showAsDropDown(et_input, 0, 0);
        }
    }

    /**
     * Installs the names as the dropdown list and handles a pick: 停诊 clears the slot, a hospital
     * replaces the slot's row with a new one built from the matching address.
     */
    private void setupDropdown(final List<String> names) {
        hospitalAdapter = new HospitalAdapter(names);
        dropdownList.setAdapter(hospitalAdapter);
        dropdownList.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no slot selected a pick only closes the popup.
                if (selectedBox != null) {
                    // 停诊 picked for a slot that currently has a clinic.
                    if ("停诊".equals(names.get(position)) && ("出诊".equals(selectedBox.getText()) || "放号".equals(selectedBox.getText()))) {
                        Log.d("jdoe", names.get(position) + "加油:::" + selectedBox.getHospital() + "*****" + selectedBox.getText());
                        // A slot with no server id has never been saved, so its rows are simply
                        // removed from schedules.
                        if (TextUtils.isEmpty(selectedBox.getID())) {// 当selectedBox中的ID为"" ,空的
                            selectedBox.setText("");
                            selectedBox.setHospital("");
                            et_input.setText("停诊");
                            selectedBox.setState(STATUS_STOP);//设置状态为停诊
                            updateStatusView(STATUS_STOP);
                            if (schedules == null || schedules.size() <= 0) {
                            } else {
                                for (int i = 0; i < schedules.size(); i++) {
                                    String weekday = selectedBox.getTag().toString().split(",")[0];
                                    String period = selectedBox.getTag().toString().split(",")[1];

                                    Schedule2 schedule = schedules.get(i);
                                    if (schedule.getWeekday().equals(weekday) && schedule.getPeriod().equals(period)) {
                                        schedules.remove(i);
                                    }
                                }
                            }
                            dropdownWindow.dismiss();
                            return;
                        } else {
                            // A saved slot keeps its row but marks it is_del "1", so the next save
                            // carries the deletion.
                            if (!TextUtils.isEmpty(selectedBox.getText())) {
                                if (!(schedules == null || schedules.size() <= 0)) {
                                    for (int i = 0; i < schedules.size(); i++) {
                                        String weekday = selectedBox.getTag().toString().split(",")[0];
                                        String period = selectedBox.getTag().toString().split(",")[1];

                                        Schedule2 schedule = schedules.get(i);
                                        if (schedule.getWeekday().equals(weekday) && schedule.getPeriod().equals(period)) {
                                            schedules.get(i).setIs_del("1");
                                        }
                                    }
                                }
                            }
                            //否则在schedules中修改is_del=1，并清空文字

                            String weekday = selectedBox.getTag().toString().split(",")[0];
                            String period = selectedBox.getTag().toString().split(",")[1];

                            selectedBox.setText("");
                            selectedBox.setHospital("");
                            et_input.setText("停诊");
                            selectedBox.setState(STATUS_STOP);
                            updateStatusView(STATUS_STOP);
                            dropdownWindow.dismiss();
                            return;
                        }
                    }
                    // A hospital was picked; the panel first follows the slot's virtual release
                    // flag.
                    if (addressData != null && !"停诊".equals(names.get(position))) {
                        if (selectedBox.isVirtualAdd()) {
                            updateStatusView(STATUS_REGISTER);
                        } else {
                            updateStatusView(STATUS_CONSULT);
                        }
                        // An empty label means a new clinic on an empty slot; a row the slot kept
                        // for deletion is dropped, since the new row reuses its id.
                        if ("".equals(selectedBox.getText())) {
                            for (int i = schedules.size() - 1; i >= 0; i--) {
                                String weekday = selectedBox.getTag().toString().split(",")[0];
                                String period = selectedBox.getTag().toString().split(",")[1];

                                Schedule2 schedule = schedules.get(i);
                                if (schedule.getWeekday().equals(weekday) && schedule.getPeriod().equals(period)) {
                                    schedules.remove(i);
                                }
                            }
                        } else {
                            // A labelled box without a hospital returns here without closing the
                            // popup or adding a row.
                            if (selectedBox.getHospital() == null) {
                                return;
                            }
                            Log.d("jdoe", names.get(position) + "加油:::" + selectedBox.getHospital());
                            // Picking the hospital the slot already has changes nothing.
                            if (selectedBox.getHospital().equals(names.get(position))) {
                                dropdownWindow.dismiss();
                                return;
                            }
                            if (!(schedules == null || schedules.size() <= 0)) {
                                for (int i = 0; i < schedules.size(); i++) {
                                    String weekday = selectedBox.getTag().toString().split(",")[0];
                                    String period = selectedBox.getTag().toString().split(",")[1];

                                    Schedule2 schedule = schedules.get(i);
                                    // Drops the slot's row for the previous hospital before the
                                    // new row is added.
                                    if (schedule.getWeekday().equals(weekday) && schedule.getPeriod().equals(period) && schedule.getHospital().equals(selectedBox.getHospital())) {
                                        schedules.remove(i);
                                    }
                                }
                            }
                        }
                        // The new row comes from addressData[position - 1] because position 0 is
                        // 停诊; picking position 2 uses addressData[1].
                        Schedule2 schedule = new Schedule2();
                        List<String> addr_name = addressData.get(position - 1).getAddr_name();
                        String address = "";
                        if (!(addr_name == null || addr_name.size() <= 0)) {
                            for (int i = 0; i < addr_name.size(); i++) {
                                address = address + addr_name.get(i);
                            }
                        }
                        // Uses the box's id when it has one, otherwise "0".
                        if (TextUtils.isEmpty(selectedBox.getID())) {
                            schedule.setId("0");
                        } else {
                            schedule.setId(selectedBox.getID());
                        }
                        schedule.setTotal("0");
                        schedule.setIs_plus("0");
                        schedule.setHospital(addressData.get(position - 1).getHospital());
                        schedule.setPlace_id(addressData.get(position - 1).getId());
                        schedule.setWeekday(selectedBox.getTag().toString().split(",")[0]);
                        schedule.setPeriod(selectedBox.getTag().toString().split(",")[1]);
                        schedule.setMoney(addressData.get(position - 1).getMoney());
                        schedule.setIs_del("0");
                        // The slot's period selects which of the address's three time ranges the
                        // row takes.
                        if ("1".equals(selectedBox.getTag().toString().split(",")[1])) {
                            schedule.setTimestart(addressData.get(position - 1).getTimestart1());
                            schedule.setTimeend(addressData.get(position - 1).getTimeend1());
                        } else if ("2".equals(selectedBox.getTag().toString().split(",")[1])) {
                            schedule.setTimestart(addressData.get(position - 1).getTimestart2());
                            schedule.setTimeend(addressData.get(position - 1).getTimeend2());
                        } else if ("3".equals(selectedBox.getTag().toString().split(",")[1])) {
                            schedule.setTimestart(addressData.get(position - 1).getTimestart3());
                            schedule.setTimeend(addressData.get(position - 1).getTimeend3());
                        }
                        // A slot released locally keeps its 放号 label and the new row gets is_plus
                        // "1".
                        if (selectedBox.isVirtualAdd()) {
                            selectedBox.setText("放号");
                            selectedBox.setState(STATUS_REGISTER);
                            schedule.setIs_plus("1");
                            setPlusState(onValue);
                            updateTotal(et_add_num.getText().toString());
                        } else {
                            selectedBox.setText("出诊");
                            selectedBox.setState(STATUS_CONSULT);
                        }
                        schedules.add(schedule);
                        selectedBox.setTextSize(14);
                        selectedBox.setHospital(addressData.get(position - 1).getHospital());
                        // Runs after setHospital above, since it looks the address up by
                        // selectedBox's hospital.
                        showAddressDetail();
                        et_input.setText(names.get(position));
                    }
                }
                dropdownWindow.dismiss();
            }
        });
    }

    /**
     * Shows one hospital name per row of the dropdown; the click handler reads the same names list
     * by position.
     */
    class HospitalAdapter extends BaseAdapter {

        private List<String> hospitals;

        public HospitalAdapter(List<String> hospitalList) {
            hospitals = hospitalList;
        }

        @Override
        public int getCount() {
            return hospitals.size();
        }

        /**
         * getItem and getItemId return fixed values; the click handler in setupDropdown uses only
         * position.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Reuses recycled rows through ViewHolder so the label lookup runs once per inflated row.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(ScheduleActivity.this, R.layout.item_plus, null);
                holder = new ViewHolder();
                holder.label = (TextView) convertView.findViewById(R.id.tv_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.label.setText(hospitals.get(position));
            return convertView;
        }
    }

    /**
     * Required by InfoView; this screen takes no action on it.
     */
    @Override
    public void showInfo(Info info) {

    }

    /**
     * Caches a row's label so recycled rows skip findViewById.
     */
    class ViewHolder {
        TextView label;
    }
}
