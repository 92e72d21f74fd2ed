// Stands in for Android-PickerView (com.bigkoo.pickerview, which no registry serves):
// told each time the options shown change while the user scrolls.
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
