// Stands in for Android-PickerView (com.bigkoo.pickerview, which no registry serves):
// gets the picker's custom title layout to wire its buttons.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
