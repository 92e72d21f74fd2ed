package cn.fennoto.gancao.doctor.ui.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.medicine_revision.widgets.MyKeyboard;

/**
 * Patient name, sex and age row of the prescription screens: MrLiUser (sex boxes, age with a
 * year/month unit) plus the name field. Once the bound phone field holds 11 digits the name
 * field takes the focus.
 */
public class MyUser extends MrLiUser {

    public interface OnTextChangedListener {
        void onTextChanged(String name);

        void onClick();
    }

    public interface OnTvAgeClickListener {
        void onTvAgeClick();
    }

    private EditText et_name;
    private OnTextChangedListener onTextChangedListener;
    private OnTvAgeClickListener onTvAgeClickListener;
    private String fixedPhone;

    public MyUser(Context context) {
        this(context, null);
    }

    public MyUser(Context context, AttributeSet attrs) {
        super(context, attrs);
        et_name = (EditText) findViewById(R.id.et_name);
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (onTextChangedListener != null) onTextChangedListener.onTextChanged(s.toString());
            }
        });
        et_name.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTextChangedListener != null) onTextChangedListener.onClick();
            }
        });
    }

    public EditText getEdittext() {
        return et_name;
    }

    public String getName() {
        return et_name.getText().toString().trim();
    }

    public void setName(String name) {
        et_name.setText(name == null ? "" : name);
    }

    /** Sets the age number as typed (no unit conversion). */
    public void setAges(String ages) {
        et_age.setText(ages == null ? "" : ages);
    }

    /** Checks the sex box whose label is text ("男" or "女"). */
    public void setAgsText(String text) {
        setSex(text);
    }

    /** The age unit shown: YEAR_UNIT or MONTH_UNIT. */
    public String getYear() {
        return tv_age.getText().toString().trim();
    }

    /** A phone number fixed by the caller; the phone field then no longer moves the focus. */
    public void setFixedPhone(String phone) {
        this.fixedPhone = phone;
    }

    public void bindPhoneInput(final MyKeyboard phoneInput) {
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(fixedPhone) && s.length() == 11 && phoneInput.hasFocus()) {
                    et_name.requestFocus();
                }
            }
        });
    }

    public void setOnTextChangedListener(OnTextChangedListener listener) {
        this.onTextChangedListener = listener;
    }

    public void setTvAgeClickListener(OnTvAgeClickListener listener) {
        this.onTvAgeClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_down_age && onTvAgeClickListener != null) {
            onTvAgeClickListener.onTvAgeClick();
        }
        super.onClick(v);
    }
}
