// Stands in for the 7moor customer-service SDK (com.m7.imkfsdk, which the vendor hands out
// outside any registry). Its service cannot be reached here, so initSdkChat tells the user that
// online customer service is not available instead of opening the vendor's chat screen.
package com.m7.imkfsdk;

import android.app.Activity;
import android.widget.Toast;

public class KfStartHelper {
    private final Activity activity;

    public KfStartHelper(Activity activity) {
        this.activity = activity;
    }

    public void initSdkChat(String accessId, String userName, String userId) {
        activity.runOnUiThread(() -> Toast.makeText(activity, "在线客服暂不可用", Toast.LENGTH_SHORT).show());
    }
}
