/*
 * Shows the doctor's inquiry forms in a list and lets them preview or edit a form, create one
 * (blank, named, or copied from an existing form) and choose which option a form is the default
 * for. onCreate binds the views and runs initEvent, which builds the adapter, the row and button
 * listeners and the InquiryPresenter. Every onResume asks the presenter to reload, and the result
 * arrives in setData, which refills the shared lists inquiryList, data1Items and data2Items in
 * place. The adapter holds those same list objects, so notifying it is enough. A default choice
 * other than "0" is first checked through CheckDefaultPresenter and needs confirmation before it
 * replaces existing defaults.
 */
package cn.fennoto.gancao.doctor.ui.inquiry;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.ConsultationPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.CheckDefaultPresenter;
import cn.fennoto.gancao.doctor.presenter.impl.InquiryPresenter;
import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.entity.CheckDefaultEntity;
import cn.fennoto.gancao.doctor.models.entity.InQuiryDefault;
import cn.fennoto.gancao.doctor.models.entity.InquiryMannager;
import cn.fennoto.gancao.doctor.models.entity.Question_list;
import cn.fennoto.gancao.doctor.ui.adapter.InquiryHomeAdapter;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.dialog.ConfirmDialog;
import cn.fennoto.gancao.doctor.ui.dialog.SelectionCallback;
import cn.fennoto.gancao.doctor.ui.dialog.TextCallback;
import cn.fennoto.gancao.doctor.ui.helper.widget.MyListView;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.ScreenUtils2;
import cn.fennoto.gancao.doctor.utils.ToastUtils;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 问诊单管理页
 */
public class InquiryHomeActivity extends SwipeBackActivity implements DataView<Object> {

    /**
     * Besides naming the class, this value is sent as the Keys.newCreate extra whenever
     * InquiryDetailActivity is started for a new form.
     */
    private static String TAG = "InquiryHomeActivity";

    @Bind(R.id.lvInquiry)           MyListView mListView;
    @Bind(R.id.iv_create_inquiry)   ImageView  iv_create_inquiry;
    @Bind(R.id.tv_inquiry_count)   TextView  tv_inquiry_count;

    /**
     * Static, so it is shared by every instance of the activity; onCheckDefaultLoaded empties it
     * before joining titles into it.
     */
    static StringBuilder resultBuilder = new StringBuilder();

    private InquiryHomeAdapter inquiryAdapter;
    /**
     * This is the same list object handed to the adapter, so setData refills it with clear and
     * addAll rather than assigning a new list.
     */
    private List<InquiryMannager.DataBean> inquiryList;

    private ConsultationPresenter inquiryPresenter;
    private List<Question_list> questionList;
    /**
     * Holds the defaults of the row whose set-default action was tapped last; if the list is empty
     * it keeps its previous value, possibly null.
     */
    private List<InquiryMannager.DataBean.DefaultsBean> selectedDefaults;
    /**
     * Part of the latest load, passed as the Serializable "list_data" extra to the detail and
     * preview screens; the cast works because the object is an ArrayList.
     */
    private List<InquiryMannager.Data2Bean> data2Items;
    /**
     * Options offered by the default picker, shared by reference with the adapter and refilled by
     * setData.
     */
    private List<InquiryMannager.Data1Bean> data1Items;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inquiry_home);
        // Must follow setContentView so the bound ids exist in the inflated layout.
        ButterKnife.bind(this);
        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, "问诊单管理",
                R.mipmap.back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        InquiryHomeActivity.this.onBackPressed();
                    }
                });

        // Must run here because onResume, which always follows onCreate, uses the inquiryPresenter
        // created in initEvent.
        initEvent();
    }

    /**
     * Sets is_default to "0" only on the loaded items in memory; nothing is sent and the adapter
     * is not notified here.
     */
    public void clearDefaults() {
        for (int i = 0; i < inquiryList.size(); i++) {
            inquiryList.get(i).setIs_default("0");
        }
    }

    @Override
    protected void initEvent() {
        // The lists are created once, and their identity must be kept because the adapter and the
        // picker keep references to them.
        inquiryList = new ArrayList<>();
        data2Items = new ArrayList<>();
        data1Items = new ArrayList<>();

        inquiryAdapter = new InquiryHomeAdapter(this, inquiryList,data1Items,new InquiryHomeAdapter.ActionListener() {

            @Override
            public void onDefaultChanged(View v, boolean isDefault) {
                int position = (int)  v.getTag();
            }

            @Override
            public void onSetDefault(int position, String title, String ID) {
                App.getInstance().sendCodeAndAttrs("131", "");
                // Only a non-empty list is read; otherwise selectedDefaults keeps whatever it held
                // before.
                if (inquiryList != null && inquiryList.size() != 0) {
                    selectedDefaults =
                            inquiryList.get(position).getDefaults();
                }
                showDefaultPicker(title, ID, selectedDefaults);
            }

            @Override
            public void onEdit(int position) {
                // Opens the detail screen in edit mode with the row's name and id, plus the
                // data2Items from the latest load.
                Intent intent = new Intent(InquiryHomeActivity.this, InquiryDetailActivity.class);
                intent.putExtra(Keys.title, inquiryList.get(position).getInvest_name());
                intent.putExtra(Keys.idKey, inquiryList.get(position).getId());
                Log.d("lizhao","bbbbbbbb"+inquiryList.get(position).getId());
                intent.putExtra(Keys.editor, "edtior");
                intent.putExtra("list_data", (Serializable)data2Items);
                startActivity(intent);
            }
        });
        // The footer is added before setAdapter, the order ListView requires on older Android
        // releases, and is not selectable, so tapping it reaches no item click.
        View footerView=getLayoutInflater().inflate(R.layout.item_footer_homes,null);
        mListView.addFooterView(footerView, null, false);
        mListView.setAdapter(inquiryAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a row opens the preview screen with state "EDIT", carrying the same
                // title, id and data2Items as the edit action.
                Intent intent=new Intent(InquiryHomeActivity.this, InquiryPreviewActivity.class);
                intent.putExtra(Keys.title, inquiryList.get(position).getInvest_name());
                intent.putExtra(Keys.idKey, inquiryList.get(position).getId());
                Log.d("lizhao","aaaaaaaaaa"+inquiryList.get(position).getId());
                intent.putExtra("state","EDIT");
                intent.putExtra("list_data", (Serializable)data2Items);
                startActivity(intent);
            }
        });
        // Created after the adapter and before the first onResume, which calls loadInquiry on it.
        inquiryPresenter = new InquiryPresenter(this);
        iv_create_inquiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The create button sends only the Keys.create flag and data2Items, with no title
                // or id.
                Intent intent=new Intent(InquiryHomeActivity.this, InquiryDetailActivity.class);
                intent.putExtra(Keys.create,"create");
                intent.putExtra("list_data", (Serializable)data2Items);
                startActivity(intent);

            }
        });


    }

    /**
     * Shows a picker over data1Items together with the row's current defaults; the chosen id comes
     * back in onText. The id "0" is sent straight to loadDefaultInquiry. Any other id is first
     * checked with loadCheckDefault(id, inquiryId), and the result reaches the anonymous DataView
     * below.
     */
    private void showDefaultPicker(final String title,
                                   final String inquiryId,
                                   final List<InquiryMannager.DataBean.DefaultsBean> defaults) {
        App.getInstance().sendCodeAndAttrs("132", "");
        ConfirmDialog.showDefaultTemplatePicker(this, this, data1Items,
                defaults, title, true, true, ScreenUtils2.getScreenWidth(), new TextCallback() {
                    @Override
                    public void onText(final String id) {
                        Log.e("ids", "ids===+:" + id + "=asda=" + inquiryId);
                        // Choosing "0" skips the conflict check entirely.
                        if ("0".equals(id)) {
                            inquiryPresenter.loadDefaultInquiry(inquiryId, id);
                        } else {
                            // This DataView reacts only to setData; its token, update, loading and
                            // error callbacks are empty, so a failed check changes nothing and
                            // shows nothing.
                            CheckDefaultPresenter presenter =
                                    new CheckDefaultPresenter(new DataView() {

                                        @Override
                                        public void setData(Object data) {
                                            onCheckDefaultLoaded((CheckDefaultEntity) data);
                                        }

                                        @Override
                                        public void tokenError(Base base) {

                                        }

                                        @Override
                                        public void isUpdate(Base base) {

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

                                        // The returned titles are the names shown in the
                                        // confirmation text. With none, the default is set at
                                        // once. One title is confirmed on its own. Several are
                                        // joined with "、", so ["A","B","C"] becomes "A、B、C".
                                        public void onCheckDefaultLoaded(CheckDefaultEntity entity) {
                                            if (entity != null) {
                                                List<String> defaultTitles = entity.getData();
                                                // Clears text left in the shared static builder by
                                                // an earlier check.
                                                resultBuilder.delete(0,resultBuilder.length());
                                                String title1 = "";
                                                if (defaultTitles.size() != 0) {
                                                    if (defaultTitles.size() < 2) {
                                                        // With exactly one entry this loop just takes
                                                        // element 0.
                                                        for (int i = 0; i < defaultTitles.size(); i++) {
                                                            title1 = defaultTitles.get(i);
                                                        }
                                                        confirmReplaceDefault(title1, inquiryId, id);
                                                    } else {
                                                        for (int i = 0; i < defaultTitles.size(); i++) {
                                                            // Adds the separator only between entries, never
                                                            // before the first one.
                                                            if (resultBuilder.length() > 0) {
                                                                resultBuilder.append("、");
                                                            }
                                                            resultBuilder.append(defaultTitles.get(i));
                                                        }
                                                        confirmReplaceDefault(resultBuilder.
                                                                toString(), inquiryId, id);
                                                    }
                                                } else {
                                                    // Nothing conflicts, so the default is set without
                                                    // asking.
                                                    inquiryPresenter.loadDefaultInquiry(inquiryId, id);
                                                }
                                            }
                                        }
                                    });
                            presenter.loadCheckDefault(id, inquiryId);
                        }
                    }
                });
    }

    /**
     * Cancelling does nothing. Confirming sends the default request and calls onResume to start a
     * reload. The reload finishes later in setData, so the adapter refresh below redraws the lists
     * as they are at that moment.
     */
    private void confirmReplaceDefault(String defaultName, final String inquiryId, final String id) {

        ConfirmDialog.showConfirm(this
                , defaultName + "已设置过默认问诊单，确认是否更改？"
                , "再想想", "确认", new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {
                        inquiryPresenter.loadDefaultInquiry(inquiryId, id);
                        onResume();
                        Log.e("asdas","走了吗22222？");
                        inquiryAdapter.refresh(inquiryList,data1Items);
                    }
                });
    }

    /**
     * Offers two ways to create a form. Using a template opens a picker over the existing forms
     * and starts the detail screen with the chosen form's title and id, marked as new and
     * editable. Creating a blank one asks for a name first.
     */
    private void showCreateOptions() {
        ConfirmDialog.showModeChoice(this, "", true, true, new ConfirmDialog.OnModeChoiceListener() {
            @Override
            public void onUseTemplate() {
                ConfirmDialog.showTemplatePicker(InquiryHomeActivity.this, InquiryHomeActivity.this,
                        inquiryList, "选择已有问诊单模板", true, true,
                        ScreenUtils2.getScreenWidth(), new SelectionCallback() {
                    @Override
                    public void onResult(String title, String id, int position) {
                        App.getInstance().sendCodeAndAttrs("124", "");
                        // An empty title means no form was picked, so nothing opens.
                        if (TextUtils.isEmpty(title)) {
                            return;
                        }
                        Intent intent = new Intent(InquiryHomeActivity.this, InquiryDetailActivity.class);
                        intent.putExtra(Keys.title, title);
                        intent.putExtra(Keys.idKey, id);
                        intent.putExtra(Keys.newCreate, TAG);
                        intent.putExtra(Keys.editor, "edtior");
                        intent.putExtra("list_data", (Serializable)data2Items);
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void onCreateNew() {
                App.getInstance().sendCodeAndAttrs("125", "");
                showNameInputDialog();
            }
        });
    }

    /**
     * 输入新问诊单名称的弹窗
     */
    public void showNameInputDialog(){
        // Builds the name dialog from a custom layout. The counter and the over-length hint follow
        // every edit. OK checks the trimmed name for empty, longer than 10 characters, or equal to
        // an existing form name (exact, case-sensitive equals), and keeps the dialog open on any
        // failure. A valid name opens the detail screen with only the title and the newCreate
        // marker.
        View view = getLayoutInflater().inflate(R.layout.dialog_self_new, null);
        TextView tv_tittle= (TextView) view.findViewById(R.id.tv_tittle);
        tv_tittle.setText("请输入问诊单名称");
        final EditText text=(EditText)view.findViewById(R.id.et_names);
        Button btnCancle=(Button)view.findViewById(R.id.btnCancle) ;
        final TextView  tvHint=(TextView)view.findViewById(R.id.tvHint);
        final TextView  tvNums=(TextView)view.findViewById(R.id.tvNums);
        Button btnOk=(Button)view.findViewById(R.id.btnOk);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        // Touching outside does not close it; the buttons and the back key do.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // ColorDrawable(0) is fully transparent, so only the custom layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the untrimmed text. An 11-character entry with a trailing space shows the
                // hint here, yet OK accepts it because its trimmed length is 10.
                if (s.length()>10){
                    tvNums.setText(s.length() + "");
                    tvHint.setVisibility(View.VISIBLE);
                    tvHint.setText("问诊单名称不能超过10个字");
                }else {
                    tvNums.setText(s.length() + "");
                    tvHint.setVisibility(View.GONE);
                }
            }
        });
        // 取消
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
         //OK
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 if (TextUtils.isEmpty(text.getText().toString().trim())){
                     tvHint.setVisibility(View.VISIBLE);
                     tvHint.setText("问诊单名称不能为空");
                     return;
                 }else if(text.getText().toString().trim().length()>10){
                     tvHint.setVisibility(View.VISIBLE);
                     tvHint.setText("问诊单名称不能超过10个字");
                     return;
                 }
                  for (int i = 0; i < inquiryList.size(); i++) {
                      if (inquiryList.get(i).getInvest_name().equals(text.getText().toString().trim())){
                          tvHint.setVisibility(View.VISIBLE);
                          tvHint.setText("存在同名问诊单，请修改名称再试");
                          return;
                      }
                  }
                  Intent intent = new Intent(InquiryHomeActivity.this, InquiryDetailActivity.class);
                  intent.putExtra(Keys.title, text.getText().toString().trim());
                  intent.putExtra(Keys.newCreate, TAG);
                  startActivity(intent);
                  // Dismissed only after every check has passed and the detail screen has been
                  // started.
                  dialog.dismiss();
            }
        });

 // Asked for after dialog.show so the field is already on screen when the delay ends.
 showKeyboard(text);

    }

    /**
     * 延迟0.5秒弹出软键盘
     * @param mEditView
     */
    private void showKeyboard(final EditText mEditView) {
        // Waits 500 ms before showing the keyboard, giving the dialog time to appear. The task
        // runs on the Timer's background thread, not the UI thread.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) mEditView
                        .getContext().getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mEditView, 0);
                timer.cancel();
            }
        }, 500);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu's action_add item leads to showCreateOptions.
        getMenuInflater().inflate(R.menu.menu_inquiry, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_add) {
            App.getInstance().sendCodeAndAttrs("123", "");
            showCreateOptions();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the list on every return to the screen, including after the detail and preview
        // screens. It also runs when onResume is called directly after a default change.
        inquiryPresenter.loadInquiry("1");
    }

    @Override
    public void setData(Object data) {
        // Handles two result types. InquiryMannager replaces the list contents and updates the
        // count. InQuiryDefault means a default was saved, so the activity shows a toast and
        // reloads.
        if (data instanceof InquiryMannager) {
            InquiryMannager inquiryM = (InquiryMannager) data;
            // Clearing and refilling, instead of assigning new lists, keeps the references that
            // the adapter and picker hold.
            inquiryList.clear();
            data2Items.clear();
            if(inquiryM.getData2()!=null){
                data2Items.addAll(inquiryM.getData2());
            }
            if (inquiryM.getData1()!=null&&data1Items!=null){
                // Both branches end with data1Items equal to the newly loaded data1.
                if (data1Items.size()==0){
                    data1Items.addAll(inquiryM.getData1());
                }else {
                    data1Items.clear();
                    data1Items.addAll(inquiryM.getData1());
                }
            }
           // Null data leaves the list empty and shows a count of 0; three loaded forms show
           // "我的问诊单 3".
           if (inquiryM.getData() != null) {
               inquiryList.addAll(inquiryM.getData());
               Log.e("asdas","走了吗111？");
               tv_inquiry_count.setText("我的问诊单 " + inquiryList.size());
           } else {
               tv_inquiry_count.setText("我的问诊单 " + 0);
           }
            inquiryAdapter.notifyDataSetChanged();
        } else if (data instanceof InQuiryDefault) {
            ToastUtils.showShort(this,"默认问诊单设置成功");
            // Called directly only to run loadInquiry again and show the new default.
            onResume();
        }
    }
}
