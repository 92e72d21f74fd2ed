package cn.fennoto.gancao.doctor.utils;

import android.content.Context;

import com.squareup.okhttp.Request;

import java.io.File;
import java.io.IOException;

/**
 * ApkDownloader under the name some screens use: downloads a file into a folder.
 */
public class FileDownloader extends ApkDownloader {
    public interface Callback {
        void onError(Request request, IOException e);

        void onResponse(String filePath);
    }

    private String baseDir;

    public FileDownloader(Context context) {
        super(context);
    }

    /** For downloads into a fixed folder (download(url, fileName, Callback)). */
    public FileDownloader(String baseDir) {
        super(null);
        this.baseDir = baseDir;
    }

    /** Downloads the app update into dir. */
    public void download(String url, String dir, DownloadCallback callback) {
        downloadApk(url, dir, callback);
    }

    public void download(String url, String fileName, final Callback callback) {
        FileUtils.createDirectory(baseDir);
        downloadFile(url, baseDir, fileName, new DownloadCallback() {
            @Override
            public void onSuccess(String filePath) {
                callback.onResponse(filePath);
            }

            @Override
            public void onFailure(Request request, IOException e) {
                callback.onError(request, e);
            }
        });
    }

    public void install(File file) {
        installApk(file);
    }
}
