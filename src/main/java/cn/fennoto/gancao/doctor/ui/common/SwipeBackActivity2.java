package cn.fennoto.gancao.doctor.ui.common;

/**
 * SwipeBackActivity of the inquiry screens; SuperPermissionListener is told when the permissions
 * asked for are held.
 */
public class SwipeBackActivity2 extends SwipeBackActivity {

    public interface SuperPermissionListener {
        void superPermission();
    }
}
