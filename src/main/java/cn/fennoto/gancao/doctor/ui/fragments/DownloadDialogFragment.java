/*
 * Dialog that downloads an APK from the "url" argument into the external storage root with
 * ApkDownloader, shows percent progress in a bar, and installs the file on success. On failure it
 * sends MSG_DOWNLOAD_FAILED to MainActivity's static messageHandler. The download starts as soon
 * as the dialog's view is created.
 */
package cn.fennoto.gancao.doctor.ui.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;

import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.ui.activites.MainActivity;
import cn.fennoto.gancao.doctor.utils.ApkDownloader;

import com.squareup.okhttp.Request;

import java.io.File;
import java.io.IOException;

public class DownloadDialogFragment extends DialogFragment {
    public static final String ARG_URL = "url";

    ContentLoadingProgressBar progressBar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requestWindowFeature must run before content is added to the window, which is why it
        // comes first in onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE); // hide the dialog title
        View view = inflater.inflate(R.layout.fragment_progress_dialog, container, false);
        progressBar = (ContentLoadingProgressBar) view.findViewById(R.id.progressBar);
        ButterKnife.bind(view);
        String url = getArguments().getString(ARG_URL);
        ApkDownloader fd = new ApkDownloader(getActivity());
        // The target directory is the absolute path of the external storage root.
        fd.downloadApk(url, Environment.getExternalStorageDirectory().getAbsolutePath(), new ApkDownloader.DownloadCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // Failure is only reported through the handler; this dialog is not dismissed here.
                MainActivity.messageHandler.sendEmptyMessage(MainActivity.MSG_DOWNLOAD_FAILED);
            }

            @Override
            public void onSuccess(String apkPath) {
                // fd is captured from the enclosing method, which requires it to stay effectively
                // final.
                fd.installApk(new File(apkPath));
            }
        });
        fd.setProgressListener(new ApkDownloader.ProgressListener() {
            @Override
            public void onProgress(long total, long progress) {
                // Multiplies by 100 in long before dividing so integer division keeps precision
                // without overflow, e.g. 3000 of 12000 bytes gives 300000 / 12000 = 25.
                final int i = (int) (progress * 100 / total);
                progressBar.setProgress(i);
            }
        });
        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Returns the default dialog; the title is removed later in onCreateView.
        return super.onCreateDialog(savedInstanceState);
    }
}
