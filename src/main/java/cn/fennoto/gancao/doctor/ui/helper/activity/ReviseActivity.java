/*
 * Collects a correction suggestion for a herb or a formula and sends it through
 * RevisePresenterImpl. onCreate reads the item type, name, book name and id from the Intent, then
 * initEvent fills the labels and wires the anonymity label and the submit button. The submit
 * handler picks the presenter call by typeKey. A result arriving in setData opens
 * AddResultActivity.
 */
package cn.fennoto.gancao.doctor.ui.helper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.RevisePresenter;
import cn.fennoto.gancao.doctor.presenter.impl.RevisePresenterImpl;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.utils.ToastUtils;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;

public class ReviseActivity extends SwipeBackActivity implements DataView<Object> {
    public static final String EXTRA_BOOK_NAME = "book_name";
    public static final String EXTRA_FANG = "fang";
    public static final String EXTRA_YAO = "yao";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_TYPE_ID = "type_id";
    public static final String EXTRA_TYPE = "type";
    public static final String TAG = "ReviseActivity";
    @Bind(R.id.type)
    TextView tv_type;
    @Bind(R.id.name)
    TextView tv_name;
    @Bind(R.id.book_name)
    TextView tv_bookName;
    @Bind(R.id.et_quote_book)
    EditText et_quote_book;
    @Bind(R.id.et_advise)
    EditText et_advise;
    @Bind(R.id.cb_isAnonymous)
    CheckBox cb_isAnonymous;
    @Bind(R.id.submit)
    Button submit;
    @Bind(R.id.tv_niming)
    TextView tv_niming;
    private RevisePresenter presenter;
    /**
     * Item kind read under Keys.typeKey: 0 selects the yao key, 1 selects the fang key, and -1 is
     * the default when the extra is absent.
     */
    private int type = -1;
    private String name;
    private String bookName;
    /**
     * Stays null unless type is 0 or 1; while it is null, the submit button sends nothing even
     * when advice is filled in.
     */
    private String typeKey;
    private String typeId;
    /**
     * Holds the latest created instance in a static field; it is set in onCreate and cleared in
     * onDestroy when finishing, as AddResultActivity calls instance.finish() also when the system
     * has destroyed this screen under it.
     */
    public static ReviseActivity instance = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_revise);
        ButterKnife.bind(this);
        instance = this;
        ToolbarHelper.getInstance().setupToolbarWithTitleAndIcon(this,"修订",R.mipmap.back,new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        type = getIntent().getIntExtra(Keys.typeKey, -1);
        // name and typeId become "" when missing, so setText and the presenter never get null for
        // them. bookName is kept as read and checked later.
        name = emptyIfNull(getIntent().getStringExtra(EXTRA_NAME));
        bookName = getIntent().getStringExtra(EXTRA_BOOK_NAME);
        typeId = emptyIfNull(getIntent().getStringExtra(EXTRA_TYPE_ID));
        initEvent();
    }

    private String emptyIfNull(String str) {
        // TextUtils.isEmpty is true for null and for "", so both come back as "", and any other
        // string is returned unchanged.
        return TextUtils.isEmpty(str) ? "" : str;
    }

    @Override
    protected void initEvent() {
        if (type == 0) {
            typeKey = EXTRA_YAO;
            tv_type.setText("药材");
        } else if (1 == type) {
            typeKey = EXTRA_FANG;
            tv_type.setText("方剂");
        }
        tv_name.setText(name);
        presenter = new RevisePresenterImpl(this);

        // With no book name, the label keeps whatever text the layout gives it.
        if (!TextUtils.isEmpty(bookName)) {
            tv_bookName.setText(bookName);
        }
        // Tapping the text beside the checkbox flips its checked state, so the label works like
        // part of the checkbox.
        tv_niming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cb_isAnonymous.isChecked()) {
                    cb_isAnonymous.setChecked(false);
                } else {
                    cb_isAnonymous.setChecked(true);
                }
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String quoteBook = et_quote_book.getText().toString().trim();
                String advise = et_advise.getText().toString().trim();
                // The anonymity choice is sent as the string "1" when checked and "0" otherwise.
                String isAnonymity = cb_isAnonymous.isChecked() ? "1" : "0";
                // Only the advice is required; an empty quoted-book field is sent as "" after
                // trimming. Herb revisions go through submitReviseWithDetails and formula
                // revisions through saveRevise, both with the same arguments.
                if (TextUtils.isEmpty(advise)) {
                    ToastUtils.showShort(ReviseActivity.this, "请填写您的建议");
                } else if (EXTRA_YAO.equals(typeKey)) {
                    presenter.submitReviseWithDetails(typeKey, typeId, quoteBook, advise, isAnonymity);
                } else if (EXTRA_FANG.equals(typeKey)) {
                    presenter.saveRevise(typeKey, typeId, quoteBook, advise, isAnonymity);
                }
            }
        });
    }

    @Override
    public void setData(Object data) {
        // Any result the presenter passes here is treated as success. This screen is left open,
        // and AddResultActivity learns through the from extra that it came from here.
        Intent intent = new Intent(ReviseActivity.this, AddResultActivity.class);
        intent.putExtra("from", TAG);
        startActivity(intent);
    }




    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The instance == this check keeps a newer ReviseActivity, whose onCreate already replaced
        // instance, from being cleared when an older one is destroyed.
        if (instance == this && isFinishing()) {
            instance = null;
        }
        super.onDestroy();
    }

}
