/*
 * Handles two separate requests. loadImage downloads an image and hands the decoded Bitmap to the
 * view. submitRecord posts a file name and MD5 with a token and passes the Base reply on when
 * checkResponse accepts it. Both use anonymous callbacks and share the inherited handleError. The
 * view gets either a Bitmap or a Base through the same setData method and must tell them apart by
 * type.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.fennoto.gancao.doctor.models.BaseObjectApi;
import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.impl.GeneralModel;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.presenter.SubmitCallback;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Image Presenter
 */
public class ImagePresenter extends BasePresenter<Object> implements SubmitCallback {

    private BaseObjectApi repository;

    public ImagePresenter(DataView<Object> view) {
        super(view);
        repository = new GeneralModel();
    }

    @Override
    public void loadImage(String imageUrl) {
        // The typed body o is ignored; the image is read from the raw response body instead.
        repository.fetchObject(imageUrl, new Callback<Object>() {
            @Override
            public void success(Object o, Response response) {
                Bitmap bitmap = null;
                try {
                    // If reading the stream throws, the trace is printed and bitmap stays null;
                    // decodeStream also returns null for data it cannot decode.
                    bitmap = BitmapFactory.decodeStream(response.getBody().in());
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
                // Reached in every case, so the view may receive null.
                view.setData(bitmap);
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }
        });
    }

    @Override
    public void submitRecord(String filename, String md5, String token) {
        // The md5 is sent as given; nothing here computes or checks it.
        repository.postBaseObject(filename, md5, token, new Callback<Base>() {
            @Override
            public void success(Base baseData, Response response) {
                handleBase(baseData, response);
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }

            public void handleBase(Base response, retrofit.client.Response response1) {
                if (ResponseHandler.checkResponse(response, view)) {
                    view.setData(response);
                }
            }
        });
    }
}
