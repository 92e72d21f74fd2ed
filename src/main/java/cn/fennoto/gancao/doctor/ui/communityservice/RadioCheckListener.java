package cn.fennoto.gancao.doctor.ui.communityservice;

import android.widget.RadioGroup;

import cn.fennoto.gancao.doctor.R;

/**
 * Decoct or not (CommunityDecoctMethodActivity): without decoction the way of taking it is
 * optional and its input is emptied; with decoction it is required.
 */
public class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    private final CommunityDecoctMethodActivity activity;

    public RadioCheckListener(CommunityDecoctMethodActivity activity) {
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
