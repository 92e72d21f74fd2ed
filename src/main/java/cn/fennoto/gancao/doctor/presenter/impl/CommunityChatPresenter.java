package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.entity.RecipebbsList;
import cn.fennoto.gancao.doctor.models.entity.Refund;
import cn.fennoto.gancao.doctor.models.entity.Root;
import cn.fennoto.gancao.doctor.models.entity.WebPhone;
import cn.fennoto.gancao.doctor.models.impl.CommunityApi;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Community-service requests of the chat screen: refund, web phone call, the order's recipe
 * list and its inquiry history. Each result goes to the one view, which tells them apart by class.
 */
public class CommunityChatPresenter extends BasePresenter<Object> {

    private final cn.fennoto.gancao.doctor.models.CommunityApi model = new CommunityApi();

    public CommunityChatPresenter(DataView<Object> view) {
        super(view);
    }

    /** Refunds the consultation fee and ends the consultation (/refund/doctor_apply). */
    public void refund(String orderId) {
        view.showLoading();
        model.fetchRefund(orderId, this.<Refund>forward());
    }

    /** Starts a web phone call with the patient (/inquirycommunity/web_phone_start). */
    public void call(String didBbs, String orderId) {
        model.fetchWebPhone(didBbs, orderId, this.<WebPhone>forward());
    }

    /** The recipes written for the order (/inquirycommunity/get_recipe_bbs_list). */
    public void loadRecipes(String orderId) {
        model.fetchRecipebbsList(orderId, this.<RecipebbsList>forward());
    }

    /** The order's inquiry history (/inquirycommunity/gethistory). */
    public void loadHistory(String orderId) {
        view.showLoading();
        model.fetchRoot(orderId, this.<Root>forward());
    }

    private <T extends Base> Callback<T> forward() {
        return new Callback<T>() {
            @Override
            public void success(T t, Response response) {
                view.hideLoading();
                if (ResponseHandler.checkResponse(t, view)) {
                    view.setData(t);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }
        };
    }
}
