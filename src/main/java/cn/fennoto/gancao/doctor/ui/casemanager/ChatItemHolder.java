/*
 * Plain holder pairing a title TextView with its text, a selected flag and a count.
 */
package cn.fennoto.gancao.doctor.ui.casemanager;

import android.widget.TextView;

public class ChatItemHolder {
    public TextView titleView;
    public String text;
    public boolean selected;
    public int count;
}
