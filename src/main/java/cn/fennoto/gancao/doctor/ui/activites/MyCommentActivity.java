/*
 * Lets the user edit the doctor's personal introduction, capped at 400 characters. onCreate binds
 * the views, sets up the toolbar and creates the presenter. It then attaches a watcher that
 * updates the remaining-count label and trims overflow, and last fills the editor from the intent
 * through loadComment. loadComment stores the starting text in originalContent, and onBackPressed
 * compares the editor against it to either close at once or ask about saving. Submitting sends the
 * text through the presenter's changeStatus, and the screen closes when the status callback
 * arrives.
 */
package cn.fennoto.gancao.doctor.ui.activites;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.models.entity.Doctor;
import cn.fennoto.gancao.doctor.models.entity.Info;
import cn.fennoto.gancao.doctor.models.entity.Status;
import cn.fennoto.gancao.doctor.presenter.ListService;
import cn.fennoto.gancao.doctor.presenter.impl.DoctorPresenter;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.ToastUtils;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;

public class MyCommentActivity extends SwipeBackActivity implements DataView{

    public static final String EXTRA_DATA = "data";

    @Bind(R.id.edtComment)
    EditText edtComment;
    @Bind(R.id.tvCount)
    TextView tvCount;

    private ListService presenter;
    /**
     * Holds the editor text as it stood right after loadComment; onBackPressed treats any
     * difference from it as unsaved changes.
     */
    private String originalContent;
    private Info.Data comment;
    private static final  int MAX_LENGTH=400;

    @OnClick(R.id.btnSubmit)
    void submit(){
        // Only a zero-length editor is rejected; text made only of spaces still goes on to
        // submitComment.
        if (TextUtils.isEmpty(edtComment.getText().toString())){
            ToastUtils.showShort(this,"请输入您的个人简介");
            return;
        }
        submitComment();
    }

    public void submitComment(){
        // Sends the editor text under the "content" key with an empty first argument. The screen
        // closes only inside onStatus, so the user stays here until that callback runs. The save
        // button in confirmExit also calls this, and that path skips the empty check in submit.
        presenter.changeStatus("", "content", edtComment.getText().toString(), new DoctorPresenter.StatusListener() {
            @Override
            public void onStatus(Status status) {
                ToastUtils.showShort(MyCommentActivity.this, "简介发布成功");
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycomment);
        ButterKnife.bind(this);
        App.getInstance().addActivity(this);

        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this, "个人介绍", R.mipmap.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        presenter=new DoctorPresenter(this);

        edtComment.addTextChangedListener(new TextWatcher() {

            // Holds the text passed to the latest onTextChanged, so that afterTextChanged can
            // check its length.
            private CharSequence tem;
            private int    selectionStart;
            private int    selectionEnd;

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {//字数改变时调用
                tem = arg0;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {//字数改变前调

            }

            @Override
            public void afterTextChanged(Editable s) {//字数改变后调用
                // Any exception while trimming is caught and passed to
                // ThrowableExtension.printStackTrace, so typing carries on.
                try{
                // The remaining count is MAX_LENGTH minus the current length; for example, 350
                // characters show 50.
                tvCount.setText("您还可以输入" + (MAX_LENGTH - s.length()) +"字");
                selectionStart = edtComment.getSelectionStart();
                selectionEnd = edtComment.getSelectionEnd();
                // Past 400 characters, the text from one before the cursor up to the selection end
                // is removed. Typing a 401st character at the end puts the cursor at 401, so range
                // 400 to 401 is deleted and 400 characters remain. setText runs this watcher
                // again, and setSelection moves the cursor to the end.
                if ( tem.length() > MAX_LENGTH) {
                    s.delete(selectionStart - 1, selectionEnd);
                    edtComment.setText(s);
                    edtComment.setSelection(s.length());
                }
                }catch (Exception e){
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                }
            }
        });

        // Runs after the watcher is attached, so filling in the saved text also updates the count
        // label.
        loadComment();
    }

    @Override
    public void onBackPressed() {
        String content = edtComment.getText().toString();

        // The check is exact string equality, so text edited and then restored by hand also closes
        // without asking.
        if (originalContent.equals(content))
            finish();
        else
            confirmExit();
    }

    /**
     * The dialog can't be dismissed with back or an outside tap. The user must either choose save,
     * which calls submitComment, or choose not to save, which closes the screen.
     */
    private void confirmExit() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setMessage("后退离开将不会保存您所编辑的信息，确认放弃修改么？");
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "保存", new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                submitComment();
            }
        });
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "不保存", new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    private void loadComment() {

        // The intent extra is optional. With no extra or empty content the editor stays empty, and
        // originalContent is taken from whatever the editor shows either way.
        comment = (Info.Data) getIntent().getSerializableExtra(EXTRA_DATA);
        if (comment != null) {
            String t = comment.getContent();
            if (!TextUtils.isEmpty(t)) {
                edtComment.setText(t);
                edtComment.setSelection(t.length());
            }
        }
        originalContent = edtComment.getText().toString();
    }

    @Override
    public void setData(Object object) {
        // The cast throws ClassCastException if the object is not a Doctor.
        Doctor doctor = (Doctor) object;
        bindDoctor(doctor);
    }

    public void bindDoctor(Doctor doctor){

    }
}
