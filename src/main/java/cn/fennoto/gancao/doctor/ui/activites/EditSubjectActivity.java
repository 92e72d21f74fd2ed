/*
 * Lets a doctor pick up to three specialty types from 35 fixed checkboxes and up to ten common
 * diseases, then submits both as comma-joined id lists. Checking a type asks the disease presenter
 * for that type's diseases, and its callback adds one checkbox per distinct title to a flow
 * layout; unchecking a type removes the diseases listed only under it. On start, saved type ids
 * from DoctorPrefs are re-checked, which starts the loads, and once as many callbacks as saved ids
 * have arrived the saved disease ids are re-checked. Checked disease names are echoed in a tag
 * line and its sticky copy, which shows once the scroll passes the tag line.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.StringService;
import cn.fennoto.gancao.doctor.presenter.ListService;
import cn.fennoto.gancao.doctor.presenter.impl.DiseasePresenter;
import cn.fennoto.gancao.doctor.presenter.impl.DoctorPresenter;
import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.entity.Disease;
import cn.fennoto.gancao.doctor.models.entity.Doctor;
import cn.fennoto.gancao.doctor.models.entity.Status;
import cn.fennoto.gancao.doctor.models.prefs.DoctorPrefs;
import cn.fennoto.gancao.doctor.ui.common.BaseActivity;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.widgets.FlowLayout;
import cn.fennoto.gancao.doctor.utils.Logger;
import cn.fennoto.gancao.doctor.utils.ObservableScrollView;
import cn.fennoto.gancao.doctor.utils.ToastUtils;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 选择擅长领域界面
 */
public class EditSubjectActivity extends SwipeBackActivity implements CompoundButton.OnCheckedChangeListener,DataView{

    /**
     * Disease checkboxes now in the flow layout, in the order they were added. Each tag is the
     * disease id, and each ime action label holds the comma-joined type ids that list that
     * disease. Submit reads the tags in this order.
     */
    private List<CompoundButton> diseaseBoxes;
    private LinearLayout contentLayout;
    private FlowLayout diseaseFlowLayout;
    private ObservableScrollView scrollView;
    private LinearLayout stickyLayout;
    private TextView checkedTagView;
    private TextView checkedTagCopyView;
    private TextView submitView;
    /** scroll offset (top of the checked-tag view) from which the sticky bar is shown **/
    private float stickyOffset;
    /**
     * Checked disease boxes in the order they were checked; updateCheckedTags joins their texts.
     * Only subjectCheckListener adds or removes entries.
     */
    private List<CompoundButton> selectedSubjects;

    /**
     * Number of checked type boxes, capped at 3 by onCheckedChanged; at 3 the unchecked type boxes
     * are disabled.
     */
    private int diseaseSelectedCount = 0;
    /**
     * Number of checked disease boxes, capped at 10 by subjectCheckListener; at 10 the unchecked
     * disease boxes are disabled.
     */
    private int subjectSelectedCount = 0;
    /**
     * Sends the chosen ids through changeStatusSimple. It is built with this activity as its
     * DataView, so its data arrives in setData.
     */
    private ListService subjectPresenter;
    /**
     * Loads one type's diseases; the results arrive in the anonymous DataView built in initEvent.
     */
    private StringService diseasePresenter;
    /**
     * Count of saved type ids read in restoreSubjectChecks; stays 0 when nothing is saved.
     */
    private int subjectCount;
    /**
     * Count of disease-load callbacks so far. Saved disease checks are restored on the callback
     * that makes it equal subjectCount. With nothing saved, the first callback compares 1 against
     * 0, so that restore never runs.
     */
    private int loadedCount;
    /**
     * List from the most recent load. The field outlives each callback, so a failed read clears
     * the previous load's list instead of adding its items again.
     */
    private List<Disease.DataEntity.ListEntity> diseaseList;

    /**
     * 绑定数据到控件上
     */
    @Override
    public void setData(Object data) {
        // The cast is unchecked, so data of any other type throws ClassCastException here.
        Doctor doctor = (Doctor) data;
        bindDoctor(doctor);
    }

    /**
     * 医生数据回调，此处不作处理
     */
    public void bindDoctor(Doctor doctor) {
    }


    /**
     * Order matters here. initResId finds the views that initEvent wires and tags.
     * restoreSubjectChecks needs subjectBoxes and the listeners from initEvent, because checking a
     * box is what starts each disease load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_subject);
        ButterKnife.bind(this);
        App.getInstance().addActivity(this);
        // The back icon in the toolbar behaves like the system back key.
        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this,"擅长领域",R.mipmap.back,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initResId();
        initEvent();
        //之前选择过的赋值可修改
        restoreSubjectChecks();
    }

    /**
     * 恢复选择之前的专业领域
     */
    private void restoreSubjectChecks() {
        // Saved type ids are a comma-joined string such as "3,12". Null or empty means nothing to
        // restore and leaves subjectCount at 0.
        String ids = DoctorPrefs.getTypeIds(this);
        if (null == ids || "".equals(ids)) {
            return;
        }
        final String[] type_ids = ids.split(",");
        // Set before any box is checked, because each setChecked below fires onCheckedChanged.
        // That starts a load whose callback compares loadedCount with this count.
        subjectCount = type_ids.length;
        // Each box whose tag matches a saved id is checked; for example, saved "3,12" checks
        // subject3 and subject12 and starts two loads.
        for (int index = 0; index < subjectBoxes.size(); index++) {
            String tag = (String) subjectBoxes.get(index).getTag();
            for (int j = 0; j < type_ids.length; j++) {
                if (tag.equals(type_ids[j])) {
                    subjectBoxes.get(index).setChecked(true);
                }
            }
        }
    }

    @Override
    protected void initResId() {
        subject1 = (CheckBox) findViewById(R.id.subject1);
        subject2 = (CheckBox) findViewById(R.id.subject2);
        subject3 = (CheckBox) findViewById(R.id.subject3);
        subject4 = (CheckBox) findViewById(R.id.subject4);
        subject5 = (CheckBox) findViewById(R.id.subject5);
        subject6 = (CheckBox) findViewById(R.id.subject6);
        subject7 = (CheckBox) findViewById(R.id.subject7);
        subject8 = (CheckBox) findViewById(R.id.subject8);
        subject9 = (CheckBox) findViewById(R.id.subject9);
        subject10 = (CheckBox) findViewById(R.id.subject10);
        subject11 = (CheckBox) findViewById(R.id.subject11);
        subject12 = (CheckBox) findViewById(R.id.subject12);
        subject13 = (CheckBox) findViewById(R.id.subject13);
        subject14 = (CheckBox) findViewById(R.id.subject14);

        subject15 = (CheckBox) findViewById(R.id.subject15);
        subject16 = (CheckBox) findViewById(R.id.subject16);
        subject17 = (CheckBox) findViewById(R.id.subject17);
        subject18 = (CheckBox) findViewById(R.id.subject18);
        subject19 = (CheckBox) findViewById(R.id.subject19);
        subject20 = (CheckBox) findViewById(R.id.subject20);
        subject21 = (CheckBox) findViewById(R.id.subject21);
        subject22 = (CheckBox) findViewById(R.id.subject22);
        subject23 = (CheckBox) findViewById(R.id.subject23);
        subject24 = (CheckBox) findViewById(R.id.subject24);
        subject25 = (CheckBox) findViewById(R.id.subject25);
        subject26 = (CheckBox) findViewById(R.id.subject26);
        subject27 = (CheckBox) findViewById(R.id.subject27);
        subject28 = (CheckBox) findViewById(R.id.subject28);
        subject29 = (CheckBox) findViewById(R.id.subject29);
        subject30 = (CheckBox) findViewById(R.id.subject30);
        subject31 = (CheckBox) findViewById(R.id.subject31);
        subject32 = (CheckBox) findViewById(R.id.subject32);
        subject33 = (CheckBox) findViewById(R.id.subject33);
        subject34 = (CheckBox) findViewById(R.id.subject34);
        subject35 = (CheckBox) findViewById(R.id.subject35);
        contentLayout = (LinearLayout) findViewById(R.id.llay1);
        diseaseFlowLayout = (FlowLayout) findViewById(R.id.mFlowLayout);
        scrollView = (ObservableScrollView) findViewById(R.id.scrollView);
        // Sticky bar holding the tag copy; the scroll listener toggles it against stickyOffset.
        stickyLayout = (LinearLayout) findViewById(R.id.vStick);
        checkedTagView = (TextView) findViewById(R.id.tvCheckedTag);
        checkedTagCopyView = (TextView) findViewById(R.id.tvCheckedTag1);
        // The copy starts hidden; updateCheckedTags shows both tag views together once a disease
        // is checked.
        checkedTagCopyView.setVisibility(View.GONE);
        submitView = (TextView) findViewById(R.id.tvSubmit);
    }

    @Override
    protected void initEvent() {
        // Both lists are created here, before any listener can fire, since both listeners read
        // them.
        selectedSubjects = new ArrayList<>();
        diseaseBoxes = new ArrayList<>();
        subjectPresenter = new DoctorPresenter(this);
        diseasePresenter = new DiseasePresenter(new DataView() {
            @SuppressLint("NewApi")
            @Override
            public void setData(Object data) {
                Disease disease = (Disease) data;
                bindDisease(disease);
            }

            /**
             * 设置数据
             */
            @SuppressLint("NewApi")
            public void bindDisease(Disease disease) {
                // A response without data or list lands in the catch. Clearing the old list there
                // makes the size check below skip adding any boxes.
                try {
                    diseaseList = disease.getData().getList();
                } catch (Exception e) {
                    if (diseaseList != null) {
                        diseaseList.clear();
                    }
                }
                if ((diseaseList != null) && (diseaseList.size() > 0)) {

                    for (int index = 0; index < diseaseList.size(); index++) {
                        final CheckBox mCbItem = new CheckBox(EditSubjectActivity.this);
                        mCbItem.setText(diseaseList.get(index).getTitle());
                        // The transparent button drawable hides the check mark, so the selector
                        // background alone shows the checked state.
                        mCbItem.setButtonDrawable(android.R.color.transparent);
                        LinearLayout.LayoutParams mCB1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        mCB1.setMargins(18, 18, 0, 0);
                        // Height is 4.5% of the display height; for example, 1920 px gives (int)
                        // 86.4 = 86 px. The margins are raw pixels.
                        mCB1.height = (int) (getWindowManager().getDefaultDisplay().getHeight() * 0.045);
                        mCbItem.setLayoutParams(mCB1);
                        // The tag is the disease id that is submitted and matched against saved
                        // ids. The ime action label is used to hold the type id or ids.
                        mCbItem.setTag(diseaseList.get(index).getId());
                        mCbItem.setImeActionLabel(diseaseList.get(index).getTypeid(), 0);
                        mCbItem.setTextColor(Color.parseColor("#333333"));
                        mCbItem.setBackground(getResources().getDrawable(R.drawable.cb_selector_new));
                        // Disease boxes use subjectCheckListener, which enforces the ten-disease
                        // cap, not the activity's type listener.
                        mCbItem.setOnCheckedChangeListener(subjectCheckListener);
                        boolean bl = false;
                        // Skips a disease whose title is already shown, so a disease listed under
                        // two checked types appears once. The first box also records this type id.
                        if (diseaseBoxes.size() > 0) {
                            for (int i = 0; i < diseaseBoxes.size(); i++) {
                                if (diseaseBoxes.get(i).getText().toString().equals(diseaseList.get(index).getTitle())) {
                                    bl = true;
                                    String shownTypeIds = diseaseBoxes.get(i).getImeActionLabel().toString();
                                    String typeId = diseaseList.get(index).getTypeid();
                                    // Example: a box labelled "4" meets the same title under type
                                    // 7 and becomes "4,7". Another 7 is not appended twice.
                                    if (!Arrays.asList(shownTypeIds.split(",")).contains(typeId)) {
                                        diseaseBoxes.get(i).setImeActionLabel(shownTypeIds + "," + typeId, 0);
                                    }
                                }
                            }
                        }
                        // A duplicate's new box is dropped without being added, so it never fires
                        // its listener.
                        if (!bl) {
                            diseaseFlowLayout.addView(mCbItem);
                            diseaseBoxes.add(mCbItem);
                        }
                    }
                }


                // Counted on every callback, including empty or failed lists, so a type with no
                // diseases still counts toward subjectCount.
                loadedCount++;
                if (loadedCount == subjectCount) {
                    //选择当前状态下之前设置数据
                    String saveDisease = DoctorPrefs.getDisease(EditSubjectActivity.this);
                    Logger.log("commit1",saveDisease);
                    if (null != saveDisease && !"".equals(saveDisease)) {
                        // Saved disease ids are matched against box tags. Checking fires
                        // subjectCheckListener, so the ten cap and the tag line apply to restored
                        // checks too. Ids with no matching box are ignored.
                        String[] diseaseId = saveDisease.split(",");
                        for (int i = 0; i < diseaseBoxes.size(); i++) {
                            String tag = (String) diseaseBoxes.get(i).getTag();
                            for (int j = 0; j < diseaseId.length; j++) {
                                if (tag.equals(diseaseId[j])) {
                                    diseaseBoxes.get(i).setChecked(true);
                                }
                            }
                        }
                    }
                }
            }

            // Loading, error, token and update callbacks are passed to the activity, so both
            // presenters report the same way.
            @Override
            public void showLoading() {
                EditSubjectActivity.this.showLoading();
            }

            @Override
            public void hideLoading() {
                EditSubjectActivity.this.hideLoading();
            }

            @Override
            public void showError(String msg) {
                EditSubjectActivity.this.showError(msg);
            }

            @Override
            public void tokenError(Base baseEntity) {
                BaseActivity.handleTokenError(EditSubjectActivity.this,baseEntity);
            }

            @Override
            public void isUpdate(Base baseEntity) {
                // EditSubjectActivity.super reaches the superclass's isUpdate from inside the
                // anonymous class.
                EditSubjectActivity.super.isUpdate(baseEntity);
            }
        });

        subject1.setOnCheckedChangeListener(this);
        subject2.setOnCheckedChangeListener(this);
        subject3.setOnCheckedChangeListener(this);
        subject4.setOnCheckedChangeListener(this);
        subject5.setOnCheckedChangeListener(this);
        subject6.setOnCheckedChangeListener(this);
        subject7.setOnCheckedChangeListener(this);
        subject8.setOnCheckedChangeListener(this);
        subject9.setOnCheckedChangeListener(this);
        subject10.setOnCheckedChangeListener(this);
        subject11.setOnCheckedChangeListener(this);
        subject12.setOnCheckedChangeListener(this);
        subject13.setOnCheckedChangeListener(this);
        subject14.setOnCheckedChangeListener(this);
        subject15.setOnCheckedChangeListener(this);
        subject16.setOnCheckedChangeListener(this);
        subject17.setOnCheckedChangeListener(this);
        subject18.setOnCheckedChangeListener(this);
        subject19.setOnCheckedChangeListener(this);
        subject20.setOnCheckedChangeListener(this);
        subject21.setOnCheckedChangeListener(this);
        subject22.setOnCheckedChangeListener(this);
        subject23.setOnCheckedChangeListener(this);
        subject24.setOnCheckedChangeListener(this);
        subject25.setOnCheckedChangeListener(this);
        subject26.setOnCheckedChangeListener(this);
        subject27.setOnCheckedChangeListener(this);
        subject28.setOnCheckedChangeListener(this);
        subject29.setOnCheckedChangeListener(this);
        subject30.setOnCheckedChangeListener(this);
        subject31.setOnCheckedChangeListener(this);
        subject32.setOnCheckedChangeListener(this);
        subject33.setOnCheckedChangeListener(this);
        subject34.setOnCheckedChangeListener(this);
        subject35.setOnCheckedChangeListener(this);
        // Tags 1 to 35 are the type ids: loadDisease receives them, restoreSubjectChecks matches
        // saved ids against them, and submit joins them.
        subject1.setTag("1");
        subject2.setTag("2");
        subject3.setTag("3");
        subject4.setTag("4");
        subject5.setTag("5");
        subject6.setTag("6");
        subject7.setTag("7");
        subject8.setTag("8");
        subject9.setTag("9");
        subject10.setTag("10");
        subject11.setTag("11");
        subject12.setTag("12");
        subject13.setTag("13");
        subject14.setTag("14");
        subject15.setTag("15");
        subject16.setTag("16");
        subject17.setTag("17");
        subject18.setTag("18");
        subject19.setTag("19");
        subject20.setTag("20");
        subject21.setTag("21");
        subject22.setTag("22");
        subject23.setTag("23");
        subject24.setTag("24");
        subject25.setTag("25");
        subject26.setTag("26");
        subject27.setTag("27");
        subject28.setTag("28");
        subject29.setTag("29");
        subject30.setTag("30");
        subject31.setTag("31");
        subject32.setTag("32");
        subject33.setTag("33");
        subject34.setTag("34");
        subject35.setTag("35");
        // subjectBoxes keeps numeric order, so the submitted type ids come out ascending whatever
        // the click order.
        subjectBoxes = new ArrayList<>();
        subjectBoxes.add(subject1);
        subjectBoxes.add(subject2);
        subjectBoxes.add(subject3);
        subjectBoxes.add(subject4);
        subjectBoxes.add(subject5);
        subjectBoxes.add(subject6);
        subjectBoxes.add(subject7);
        subjectBoxes.add(subject8);
        subjectBoxes.add(subject9);
        subjectBoxes.add(subject10);
        subjectBoxes.add(subject11);
        subjectBoxes.add(subject12);
        subjectBoxes.add(subject13);
        subjectBoxes.add(subject14);
        subjectBoxes.add(subject15);
        subjectBoxes.add(subject16);
        subjectBoxes.add(subject17);
        subjectBoxes.add(subject18);
        subjectBoxes.add(subject19);
        subjectBoxes.add(subject20);

        subjectBoxes.add(subject21);
        subjectBoxes.add(subject22);
        subjectBoxes.add(subject23);
        subjectBoxes.add(subject24);
        subjectBoxes.add(subject25);
        subjectBoxes.add(subject26);
        subjectBoxes.add(subject27);
        subjectBoxes.add(subject28);
        subjectBoxes.add(subject29);
        subjectBoxes.add(subject30);
        subjectBoxes.add(subject31);
        subjectBoxes.add(subject32);
        subjectBoxes.add(subject33);
        subjectBoxes.add(subject34);
        subjectBoxes.add(subject35);

        scrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {

            @Override
            public void onScrolled(ObservableScrollView scrollView,
                                   int x, int y,
                                   int oldX, int oldY) {
                // The sticky bar shows once the vertical scroll reaches the tag line's Y. For
                // example, with stickyOffset 600, y 599 hides it and y 600 shows it.
                if (y >= stickyOffset) {
                    stickyLayout.setVisibility(View.VISIBLE);
                } else {
                    stickyLayout.setVisibility(View.GONE);
                }
            }
        });
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both builders leave a trailing comma; for example, types 2 and 9 give "2,9,".
                StringBuilder subjectSb = new StringBuilder();
                if ((subjectBoxes != null) && (subjectBoxes.size() > 0)) {
                    for (int i = 0; i < subjectBoxes.size(); i++) {
                        if (subjectBoxes.get(i).isChecked()) {
                            subjectSb.append(subjectBoxes.get(i).getTag());
                            subjectSb.append(",");
                        } else {
                            continue;
                        }
                    }
                }
                StringBuilder diseaseSb = new StringBuilder();
                if ((diseaseBoxes != null) && (diseaseBoxes.size() > 0)) {
                    for (int i = 0; i < diseaseBoxes.size(); i++) {
                        if (diseaseBoxes.get(i).isChecked()) {
                            diseaseSb.append(diseaseBoxes.get(i).getTag());
                            diseaseSb.append(",");
                        } else {
                            continue;
                        }
                    }
                }
                // Types are checked before diseases, so with neither chosen only the type message
                // shows.
                if (subjectSb.toString().length() == 0) {
                    ToastUtils.showShort(EditSubjectActivity.this, "请至少选择一个领域");
                } else if (diseaseSb.toString().length() == 0) {
                    ToastUtils.showShort(EditSubjectActivity.this, "请选择您擅长的常见病");
                } else {
                    // Cutting at the last comma drops the trailing one, so "2,9," becomes "2,9".
                    // Both builders are non-empty here, so lastIndexOf never returns -1.
                    String subjectIds = subjectSb.toString().substring(0, subjectSb.toString().lastIndexOf(","));
                    String diseaseIds = diseaseSb.toString().substring(0, diseaseSb.toString().lastIndexOf(","));

                    Logger.log("commit",subjectIds+"\n"+diseaseIds);
                    // finish runs only inside the status callback, so the screen stays open until
                    // a status arrives.
                    subjectPresenter.changeStatusSimple(subjectIds, diseaseIds, new DoctorPresenter.StatusListener() {
                        @Override
                        public void onStatus(Status status) {
                            finish();

                        }
                    });
                }


            }
        });
    }

    /**
     * Joins the checked disease names with commas and adds a trailing comma while fewer than ten
     * are chosen; two give "A,B," and ten give no trailing comma. Empty text hides both tag views.
     * It also refreshes stickyOffset from the tag view's current Y, which the scroll listener
     * compares against.
     */
    private void updateCheckedTags() {
        StringBuilder checkedSb = new StringBuilder();
        if (null != selectedSubjects && !selectedSubjects.isEmpty()) {
            for (int index = 0; index < selectedSubjects.size(); index++) {
                if (index == 0) {
                    checkedSb.append(selectedSubjects.get(index).getText());
                } else {
                    checkedSb.append(",").append(selectedSubjects.get(index).getText());
                }
            }
            if (selectedSubjects.size() < 10) {
                checkedSb.append(",");
            }
        }
        if (TextUtils.isEmpty(checkedSb.toString())) {
            checkedTagView.setVisibility(View.GONE);
            checkedTagCopyView.setVisibility(View.GONE);
        } else {
            checkedTagView.setVisibility(View.VISIBLE);
            checkedTagCopyView.setVisibility(View.VISIBLE);
        }
        checkedTagView.setText(checkedSb.toString());
        checkedTagCopyView.setText(checkedSb.toString());
        stickyOffset = checkedTagView.getY();
    }

    /**
     * Listener for the disease boxes. It caps them at ten, keeps selectedSubjects and the tag line
     * in step, and disables the unchecked disease boxes while ten are checked.
     */
    CompoundButton.OnCheckedChangeListener subjectCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                if (subjectSelectedCount < 10) {
                    subjectSelectedCount++;
                    // The contains check keeps a box from being listed twice if it reports checked
                    // again.
                    if (!selectedSubjects.contains(buttonView)) {
                        selectedSubjects.add(buttonView);
                        updateCheckedTags();
                    }
                } else {
                    // Reverting the check fires this listener again with false, and that second
                    // call lowers the count by one, so it is raised here first.
                    ToastUtils.showShort(EditSubjectActivity.this, "已选择十个");
                    subjectSelectedCount++;
                    buttonView.setChecked(false);
                }

            } else {
                // The guard keeps the count from going negative. In the revert case above, the box
                // was never added, so only the count changes.
                if (subjectSelectedCount > 0) {
                    subjectSelectedCount--;
                    if (selectedSubjects.contains(buttonView)) {
                        selectedSubjects.remove(buttonView);
                        updateCheckedTags();
                    }
                }
            }

            // Runs after every change. At ten, the unchecked disease boxes are greyed and
            // disabled; below ten, every disease box is re-enabled with the normal title color.
            if (subjectSelectedCount == 10) {
                if ((diseaseBoxes != null) && (diseaseBoxes.size() > 0)) {
                    for (int i = 0; i < diseaseBoxes.size(); i++) {

                        if (!diseaseBoxes.get(i).isChecked()) {
                            diseaseBoxes.get(i).setTextColor(getResources().getColor(R.color.btn_disable));
                            diseaseBoxes.get(i).setEnabled(false);
                        }
                    }
                }

            } else {
                if ((diseaseBoxes != null) && (diseaseBoxes.size() > 0)) {
                    try {
                        XmlResourceParser xrp = getResources().getXml(R.drawable.judge_text_selector);
                        ColorStateList csl = ColorStateList.createFromXml(getResources(), xrp);
                    } catch (Exception e) {
                    }
                    for (int i = 0; i < diseaseBoxes.size(); i++) {
                        diseaseBoxes.get(i).setEnabled(true);
                        diseaseBoxes.get(i).setTextColor(getResources().getColor(R.color.tv_title));
                    }
                }
            }
        }
    };

    /**
     * Listener for the 35 type boxes, keyed by their tags. Checking under the cap of three starts
     * a disease load for that type. Unchecking drops that type from each disease box's label and
     * removes the boxes left with no type.
     */
    @SuppressLint("NewApi")
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        String disease_id = (String) compoundButton.getTag();
        if (checked) {
            if (diseaseSelectedCount < 3) {
                diseaseSelectedCount++;
                diseasePresenter.loadDisease(disease_id);
            } else {
                ToastUtils.showShort(EditSubjectActivity.this, "已选择三个");
                compoundButton.setChecked(false);
            }
        } else {
            if (diseaseSelectedCount > 0) {

                diseaseSelectedCount--;
                // A copy is iterated because matching boxes are removed from diseaseBoxes inside
                // the loop, which would otherwise shift indexes and skip the next box.
                List<CompoundButton> temp = new ArrayList<>(diseaseBoxes);
                if (null != temp && temp.size() > 0) {
                    for (int i = 0; i < temp.size(); i++) {
                        // The ime action label holds the disease's comma-joined type ids (set
                        // when the box is built), so a box is removed only when the type being
                        // unchecked was the last checked type listing it.
                        String tag = temp.get(i).getImeActionLabel().toString();
                        List<String> typeIds = new ArrayList<>(Arrays.asList(tag.split(",")));
                        // Example: with label "4,7", unchecking type 4 leaves "7" and keeps the
                        // box; unchecking 7 later empties the label and removes the box.
                        if (typeIds.remove(disease_id)) {
                            if (typeIds.isEmpty()) {
                                diseaseFlowLayout.removeView(temp.get(i));
                                // setChecked(false) fires subjectCheckListener only if the box was
                                // checked. That lowers the disease count, drops the box from
                                // selectedSubjects and refreshes the tag line.
                                temp.get(i).setChecked(false);
                                diseaseBoxes.remove(temp.get(i));
                            } else {
                                temp.get(i).setImeActionLabel(TextUtils.join(",", typeIds), 0);
                            }
                        }
                    }
                }
            }
        }
        // At three checked types, the unchecked type boxes get the disabled background and stop
        // taking clicks; below three, all are restored to the normal selector.
        if (diseaseSelectedCount == 3) {
            if ((subjectBoxes != null) && !subjectBoxes.isEmpty()) {
                for (int i = 0; i < subjectBoxes.size(); i++) {
                    if (subjectBoxes.get(i).isChecked()) {

                    } else {
                        subjectBoxes.get(i).setBackground(getResources().getDrawable(R.drawable.cb_disable));
                        subjectBoxes.get(i).setEnabled(false);
                    }
                }
            }

        } else {
            if ((subjectBoxes != null) && !subjectBoxes.isEmpty()) {
                for (int i = 0; i < subjectBoxes.size(); i++) {
                    subjectBoxes.get(i).setBackground(getResources().getDrawable(R.drawable.cb_selector));
                    subjectBoxes.get(i).setEnabled(true);
                }
            }
        }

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
     * Type checkboxes, found in initResId and tagged and wired in initEvent.
     */
    private CheckBox subject24;
    private CheckBox subject25;
    private CheckBox subject26;
    private CheckBox subject27;
    private CheckBox subject28;
    private CheckBox subject29;
    private CheckBox subject30;
    private CheckBox subject31;
    private CheckBox subject32;
    private CheckBox subject33;
    private CheckBox subject34;
    private CheckBox subject35;
    private CheckBox subject1;
    private CheckBox subject2;
    private CheckBox subject3;
    private CheckBox subject4;
    private CheckBox subject5;
    private CheckBox subject6;
    private CheckBox subject7;
    private CheckBox subject8;
    private CheckBox subject9;
    private CheckBox subject10;
    private CheckBox subject11;
    private CheckBox subject12;
    private CheckBox subject13;
    private CheckBox subject14;
    private CheckBox subject15;
    private CheckBox subject16;
    private CheckBox subject17;
    private CheckBox subject18;
    private CheckBox subject19;
    private CheckBox subject20;
    private CheckBox subject21;
    private CheckBox subject22;
    private CheckBox subject23;
    /**
     * The 35 type boxes in numeric order, filled in initEvent. restoreSubjectChecks, the submit
     * handler and the three-type cap all walk this list.
     */
    private List<CheckBox> subjectBoxes;
}
