/*
 * Fetches a picture from an endpoint that takes no arguments and decodes the raw response body
 * into a Bitmap for the view. A decode failure prints its trace and leaves the bitmap null, which
 * is still delivered. Request errors are written to the Android log and then passed to the
 * inherited handleError.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import cn.fennoto.gancao.doctor.models.ObjectApi;
import cn.fennoto.gancao.doctor.models.impl.PingModel;
import cn.fennoto.gancao.doctor.presenter.RefreshCallback;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Image Presenter
 */
public class PicturePresenter extends BasePresenter<Object> implements RefreshCallback {

    private ObjectApi repository;

    public PicturePresenter(DataView<Object> view) {
        super(view);
        repository = new PingModel();
    }

    @Override
    public void loadPicture() {
        // Debug output at error level under a fixed tag.
        Log.e("pictore", "1");
        repository.fetchObjectEmpty(new Callback<Object>() {
            @Override
            public void success(Object o, Response response) {
                Bitmap bitmap = null;
                try {
                    // Reads the body stream directly; the typed argument o is not used.
                    bitmap = BitmapFactory.decodeStream(response.getBody().in());
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
                // Reached even when decoding failed, so the view may get null.
                view.setData(bitmap);
            }

            @Override
            public void failure(RetrofitError error) {
                // Logs the error's string form before the view is updated.
                Log.e("pictore", "" + error);
                handleError(error);
            }
        });
    }

}
