package cn.fennoto.gancao.doctor.ui.activites;

import android.widget.RadioGroup;

import cn.fennoto.gancao.doctor.R;

/**
 * Decoct or not (DecoctMethodActivity): without decoction the way of taking it is optional and
 * its input is emptied; with decoction it is required.
 */
public class RadioCheckedListener implements RadioGroup.OnCheckedChangeListener {
    private final DecoctMethodActivity activity;

    public RadioCheckedListener(DecoctMethodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.no) {
            activity.et_input.setHint("选填");
            activity.et_input.setText("");
            activity.et_input.requestFocus();
        } else {
            activity.et_input.setHint("请选择煎服方式");
        }
    }
}
