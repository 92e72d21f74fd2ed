/*
 * Opens the system dialer prefilled with the trimmed number; ACTION_DIAL shows the number without
 * placing the call.
 */
package cn.fennoto.gancao.doctor.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class PhoneDialer {
    public static void dial(Context context, String phone) {
        Uri uri = Uri.parse("tel:" + phone.trim());
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        context.startActivity(intent);
    }
}
