package cn.fennoto.gancao.doctor.ui.activites;

import android.app.Activity;
import android.content.Intent;

import cn.fennoto.gancao.doctor.im.chat.ChatActivity;
import cn.fennoto.gancao.doctor.models.entity.HXUser;
import cn.fennoto.gancao.doctor.utils.HXUserHelper;
import cn.fennoto.gancao.doctor.utils.UserInfoLoader;

/**
 * Reply-to-patient step of TreatmentDetailActivity. Once the patient's chat account is loaded, it is remembered and the chat about the order
 * opens. The other screens' reply steps extend it.
 */
public class ConsultCallback implements UserInfoLoader.UserInfoCallback {
    private final Activity activity;
    private final String orderId;
    private final int consultType;

    public ConsultCallback(Activity activity, String orderId, int consultType) {
        this.activity = activity;
        this.orderId = orderId;
        this.consultType = consultType;
    }

    @Override
    public void onDoctorCallback(HXUser hxUser, String username) {
        String nickname = "";
        if (hxUser != null && hxUser.getData() != null) {
            HXUserHelper.saveUser(hxUser.getData(), username);
            nickname = hxUser.getData().getNickname();
        }
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra("title", nickname);
        intent.putExtra("userId", username);
        intent.putExtra("orderId", orderId);
        intent.putExtra("type", "" + consultType);
        activity.startActivity(intent);
    }
}
