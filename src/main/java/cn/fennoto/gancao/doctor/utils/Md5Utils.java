package cn.fennoto.gancao.doctor.utils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {
    public static String md5(String s) {
        try {
            //Create MessageDigest object for MD5
            MessageDigest digest = MessageDigest.getInstance("MD5");
            //Update input string in message digest
            digest.update(s.getBytes());
            //Converts message digest value in base 16 (hex)
            StringBuffer str = new StringBuffer();
            byte[] bytes = digest.digest();
            for (int i = 0; i < bytes.length; i++) {
                int hexValue = bytes[i];
                // Java bytes are signed. Adding 256 maps -1 to 255, which prints as "ff".
                if (hexValue < 0) {
                    hexValue += 256;
                }
                // Padding keeps every byte at two hex digits, for example 10 becomes "0a". The
                // result is always 32 characters.
                if (hexValue < 16) {
                    // if positive value < 16 (hex digit has only one digit)
                    str.append("0");
                }
                str.append(Integer.toHexString(hexValue));
            }
            return str.toString();
        } catch (NoSuchAlgorithmException e) {
            ThrowableExtension.printStackTrace(e);
        }
        // Reached only when MD5 is unavailable.
        return "";
    }
}
