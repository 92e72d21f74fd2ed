package cn.fennoto.gancao.doctor.ui.imageloader;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * File names of cached images: the MD5 of the url in hex, so any url gives a valid file name.
 */
public class CacheKeyUtils {

    public static String toFileName(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return String.valueOf(url.hashCode());
        }
    }
}
