package cn.fennoto.gancao.doctor.im.call;

import cn.fennoto.gancao.doctor.R;

/**
 * Video call screen, opened by CallReceiver for an incoming Easemob video call. No camera or call
 * service is reached here: it is the voice call screen titled as a video call.
 */
public class VideoCallActivity extends VoiceCallActivity {

    @Override
    protected int callKind() {
        return R.string.im_call_video;
    }
}
