package cn.fennoto.gancao.doctor.nim.uikit.api.wrapper;

import cn.fennoto.gancao.doctor.R;

/**
 * How the chat window's toolbar looks.
 */
public class NimToolBarOptions {

    /** The navigation (back) icon. */
    public int navigateId = R.mipmap.back;

    public boolean isNeedNavigate = true;
}
