/*
 * Downloads a file over HTTP with OkHttp into a directory the caller names, and can launch the
 * system installer for a downloaded APK. Each download method builds its own client and enqueues
 * one asynchronous call. It streams the body to disk in 2048-byte chunks while reporting to the
 * shared ProgressListener, then passes the absolute path to DownloadCallback.onSuccess, or the
 * request and exception to onFailure. The three download methods differ only in the target file
 * name and in timeouts. installApk needs the constructor's Context to be an Activity, because it
 * finishes it after starting the installer.
 */
package cn.fennoto.gancao.doctor.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

/**
 * Apk下载类
 */
public class ApkDownloader {

    /**
     * Target name for downloadApk; opening a new FileOutputStream truncates any earlier file of
     * this name in the same directory, so each APK download replaces the last one.
     */
    private static final String apkFileName = "update.apk";

    /**
     * Read when the response arrives, not when the call is made, so calling setPatchFileName in
     * between changes the target; the leading slash still lands inside dir, because File(parent,
     * child) joins the child onto the parent.
     */
    private String patchFileName = "/out.apatch";

    /**
     * Content-Length of the most recent response from any download method, or -1 when the server
     * sent no length.
     */
    private long totalBytes = 0;
    /**
     * One listener serves every download on this instance and is read per chunk; it runs on
     * OkHttp's worker thread, not the main thread.
     */
    private ProgressListener progressListener;

    public ApkDownloader(Context context) {
        this.context = context;
    }

    private Context context;

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * Called after each chunk with the Content-Length (-1 when unknown) and the bytes written so
     * far.
     */
    public interface ProgressListener {
        void onProgress(long max, long progress);
    }

    /**
     * Called on OkHttp's worker thread; onFailure receives network errors, non-2xx statuses and
     * file errors alike.
     */
    public interface DownloadCallback {
        void onSuccess(String filePath);

        void onFailure(com.squareup.okhttp.Request request, IOException e);
    }

    /**
     * Uses 30-second connect, write and read timeouts and returns at once; the result arrives only
     * through callback.
     */
    public void downloadPatch(String url, final String dir, final DownloadCallback callback) {
        final com.squareup.okhttp.Request request = new com.squareup.okhttp.Request.Builder().url(url).build();
        com.squareup.okhttp.OkHttpClient okHttpClient = new com.squareup.okhttp.OkHttpClient();
        okHttpClient.setConnectTimeout(30, TimeUnit.SECONDS);
        okHttpClient.setWriteTimeout(30, TimeUnit.SECONDS);
        okHttpClient.setReadTimeout(30, TimeUnit.SECONDS);
        okHttpClient.newCall(request).enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(com.squareup.okhttp.Request call, IOException e) {
                // Connection or timeout failure before any response: it is forwarded unchanged,
                // and no file is created.
                callback.onFailure(call, e);
            }

            @Override
            public void onResponse(com.squareup.okhttp.Response response) throws IOException {
                byte[] buf = new byte[2048];
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    is = response.body().byteStream();
                    // The body stream is opened before the status check so that finally still
                    // closes it; a 404 reply, for example, reaches onFailure as "Unexpected code
                    // 404".
                    if (!response.isSuccessful()) {
                        throw new IOException("Unexpected code " + response.code());
                    }
                    long total = response.body().contentLength();
                    totalBytes = total;
                    File patch = new File(dir, patchFileName);
                    // Creates or truncates the target; a missing or unwritable dir throws
                    // FileNotFoundException, which goes to onFailure.
                    fos = new FileOutputStream(patch);
                    int len = 0;
                    long downloaded = 0;
                    // read returns at most 2048 bytes and -1 at the end; a 5000-byte body read in
                    // full buffers reports (5000, 2048), (5000, 4096), then (5000, 5000).
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        downloaded += len;
                        if (progressListener != null) {
                            progressListener.onProgress(total, downloaded);
                        }
                    }
                    fos.flush();
                    // Blocks the worker thread for 3 seconds, so onSuccess comes at least that
                    // long after the last byte, and before finally closes the streams.
                    SystemClock.sleep(3000);
                    callback.onSuccess(patch.getAbsolutePath());
                } catch (IOException e) {
                    // A partial file from a transfer that failed midway stays on disk; nothing
                    // here deletes it.
                    callback.onFailure(response.request(), e);
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                } finally {
                    // Each stream is closed in its own try, so a failing input close still lets
                    // the output close; these close errors also reach onFailure, even after
                    // onSuccess has run.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                        callback.onFailure(response.request(), e);
                        com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                        callback.onFailure(response.request(), e);
                        com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                    }
                }
            }
        });
    }

    /**
     * Same sequence as downloadPatch, writing to the fixed APK name inside dir.
     */
    public void downloadApk(String url, final String dir, final DownloadCallback callback) {
        final com.squareup.okhttp.Request request = new com.squareup.okhttp.Request.Builder().url(url).build();
        com.squareup.okhttp.OkHttpClient okHttpClient = new com.squareup.okhttp.OkHttpClient();
        okHttpClient.setConnectTimeout(30, TimeUnit.SECONDS);
        okHttpClient.setWriteTimeout(30, TimeUnit.SECONDS);
        okHttpClient.setReadTimeout(30, TimeUnit.SECONDS);
        okHttpClient.newCall(request).enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(com.squareup.okhttp.Request call, IOException e) {
                callback.onFailure(call, e);
            }

            @Override
            public void onResponse(com.squareup.okhttp.Response response) throws IOException {
                byte[] buf = new byte[2048];
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    is = response.body().byteStream();
                    if (!response.isSuccessful()) {
                        throw new IOException("Unexpected code " + response.code());
                    }
                    long total = response.body().contentLength();
                    totalBytes = total;
                    File apk = new File(dir, apkFileName);
                    fos = new FileOutputStream(apk);
                    int len = 0;
                    long downloaded = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        downloaded += len;
                        if (progressListener != null) {
                            progressListener.onProgress(total, downloaded);
                        }
                    }
                    fos.flush();
                    SystemClock.sleep(3000);
                    callback.onSuccess(apk.getAbsolutePath());
                } catch (IOException e) {
                    callback.onFailure(response.request(), e);
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                } finally {
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                        callback.onFailure(response.request(), e);
                        com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                        callback.onFailure(response.request(), e);
                        com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                    }
                }
            }
        });
    }

    /**
     * Same sequence with the caller's fileName, but with OkHttp's default timeouts; close errors
     * are only printed, not passed to callback.
     */
    public void downloadFile(String url, final String dir, final String fileName, final DownloadCallback callback) {
        final com.squareup.okhttp.Request request = new com.squareup.okhttp.Request.Builder().url(url).build();
        com.squareup.okhttp.OkHttpClient okHttpClient = new com.squareup.okhttp.OkHttpClient();
        okHttpClient.newCall(request).enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(com.squareup.okhttp.Request call, IOException e) {
                callback.onFailure(call, e);
            }

            @Override
            public void onResponse(com.squareup.okhttp.Response response) throws IOException {
                byte[] buf = new byte[2048];
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    is = response.body().byteStream();
                    if (!response.isSuccessful()) {
                        throw new IOException("Unexpected code " + response.code());
                    }
                    long total = response.body().contentLength();
                    totalBytes = total;
                    File apk = new File(dir, fileName);
                    fos = new FileOutputStream(apk);
                    int len = 0;
                    long downloaded = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        downloaded += len;
                        if (progressListener != null) {
                            progressListener.onProgress(total, downloaded);
                        }
                    }
                    fos.flush();
                    SystemClock.sleep(3000);
                    callback.onSuccess(apk.getAbsolutePath());
                } catch (IOException e) {
                    callback.onFailure(response.request(), e);
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                } finally {
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                        com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                        com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                    }
                }
            }
        });
    }

    /**
     * Opens the file through ACTION_VIEW with the APK MIME type so the system installer handles
     * it, stores is_app_opened as false, then finishes the screen; a non-Activity context makes
     * the cast throw ClassCastException after the installer has started.
     */
    public void installApk(File file) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        context.startActivity(intent);
        AppPrefs.saveBoolean(context, "is_app_opened", false);
        ((Activity) context).finish();
    }

    public String getPatchFileName() {
        return patchFileName;
    }

    /**
     * Affects downloads whose response has not yet arrived.
     */
    public void setPatchFileName(String patchFileName) {
        this.patchFileName = patchFileName;
    }
}
