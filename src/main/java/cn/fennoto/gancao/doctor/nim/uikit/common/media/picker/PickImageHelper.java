package cn.fennoto.gancao.doctor.nim.uikit.common.media.picker;

import cn.fennoto.gancao.doctor.nim.uikit.business.session.fragment.MessageFragment;

/**
 * Holds the camera permission check of the chat window that built the input actions last.
 */
public class PickImageHelper {

    public static MessageFragment.CheckCameraPermissionListener checkCameraPermissionListener;
}
