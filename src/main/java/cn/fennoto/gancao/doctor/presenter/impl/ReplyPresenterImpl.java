/*
 * Makes three community requests that share one CommunityApi and one view: loading a recipe,
 * submitting a prescription preview, and replying to an order. Each shows the loading indicator,
 * uses its own anonymous callback and sends RetrofitErrors to BasePresenter's handleError. The
 * view receives Recipebbs, PreviewTransfer and CommunityService through the same setData, so only
 * their runtime class tells them apart.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.entity.CommunityService;
import cn.fennoto.gancao.doctor.models.entity.PreviewTransfer;
import cn.fennoto.gancao.doctor.models.entity.Recipebbs;
import cn.fennoto.gancao.doctor.models.impl.CommunityApi;
import cn.fennoto.gancao.doctor.presenter.ReplyPresenter;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Each request has its own reply type, all handed to the one view. A submitted prescription
 * reaches the view whatever its status, so the screen can allow another try.
 */
public class ReplyPresenterImpl extends BasePresenter<Object> implements ReplyPresenter {

    /**
     * Created in the constructor and reused by all three requests.
     */
    private cn.fennoto.gancao.doctor.models.CommunityApi communityModel;

    public ReplyPresenterImpl(DataView view) {
        super(view);
        communityModel = new CommunityApi();
    }

    @Override
    public void loadRecipebbs(String orderId, String recipeBbsId) {
        view.showLoading();
        communityModel.fetchRecipebbs(orderId, recipeBbsId, new Callback<Recipebbs>() {
            @Override
            public void success(Recipebbs recipebbs, Response response) {
                // A rejected Recipebbs stops here, and this callback does not hide the loading
                // indicator.
                if (ResponseHandler.checkResponse(recipebbs, view)) {
                    view.setData(recipebbs);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }
        });
    }

    @Override
    public void submit(String content, String patientName, String patientAge, String patientGender,
                       String photo, String describe, String result, String amount, String docAdvice,
                       String others, String orderId, String usernick) {
        view.showLoading();
        // The twelve fields go to the model in the order received, followed by the callback.
        communityModel.submitPreviewTransfer(content, patientName, patientAge, patientGender, photo,
                describe, result, amount, docAdvice, others, orderId, usernick,
                new Callback<PreviewTransfer>() {
                    @Override
                    public void success(PreviewTransfer previewTransfer, Response response) {
                        // The check's result is ignored; it runs only for what it does with the
                        // view, so a rejected status still reaches setData.
                        ResponseHandler.checkResponse(previewTransfer, view);
                        // Only a null body is held back, since there is nothing to hand over.
                        if (previewTransfer != null) {
                            view.setData(previewTransfer);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        handleError(error);
                    }
                });
    }

    @Override
    public void reply(String orderId, String usernick, String userUsernick, String didBbs) {
        view.showLoading();
        communityModel.fetchCommunityService(orderId, usernick, userUsernick, didBbs, new Callback<CommunityService>() {
            @Override
            public void success(CommunityService communityService, Response response) {
                // Accepted CommunityService replies reach setData; rejected ones stop here without
                // hiding the indicator.
                if (ResponseHandler.checkResponse(communityService, view)) {
                    view.setData(communityService);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }
        });
    }
}
