// Stands in for Android-PickerView (com.bigkoo.pickerview, which no registry serves; the tree named it
// com.b.a.d.a_2): gets the picker's custom title layout to wire its buttons.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
