/*
 * Every method turns a null message into "null". warn and error log whatever the switch says,
 * while the others, save included, do nothing when it is off.
 */
package cn.fennoto.gancao.doctor.utils;

import android.util.Log;

import cn.fennoto.gancao.doctor.App;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Log output under one switch (App.debugMode); save writes a text to a file in the app's files
 * folder, named after the tag.
 */
public class Logger {
    private static final String TAG = "Logger";

    public static void log(String msg) {
        if (App.debugMode) Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        if (App.debugMode) Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        if (App.debugMode) Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        if (App.debugMode) Log.i(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void save(String tag, String text) {
        if (!App.debugMode) return;
        // The tag becomes part of the file name: tag "order" writes log_order.txt.
        File file = new File(App.context.getFilesDir(), "log_" + tag + ".txt");
        // Append is false, so each save replaces the file and keeps only the latest text. A null
        // text leaves an empty file.
        try (FileWriter writer = new FileWriter(file, false)) {
            writer.write(text == null ? "" : text);
        } catch (IOException e) {
            Log.e(TAG, "save " + tag, e);
        }
    }
}
