/*
 * Creates, deletes, binds and lists labels through TagServiceImpl. Each call shows loading, then
 * gives the service a callback typed for that operation's reply entity. Accepted replies go to the
 * same DataView.setData, so the view has to tell CreateTag, DelTag, BingingTag and AllTag apart by
 * type. Failures hide loading and show Retrofit's message text unchanged. This class adds only the
 * service field to the base presenter.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.TagApi;
import cn.fennoto.gancao.doctor.models.entity.AllTag;
import cn.fennoto.gancao.doctor.models.entity.BingingTag;
import cn.fennoto.gancao.doctor.models.entity.CreateTag;
import cn.fennoto.gancao.doctor.models.entity.DelTag;
import cn.fennoto.gancao.doctor.models.impl.TagServiceImpl;
import cn.fennoto.gancao.doctor.presenter.LabelPresenter;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * description: 标签的业务
 */

public class TagPresenter extends BasePresenter<Object> implements LabelPresenter {
    private TagApi service;

    public TagPresenter(DataView<Object> view) {
        super(view);
        service = new TagServiceImpl();
    }

    /**
     * 创建标签并绑定
     *
     * @param tag 标签内容
     */
    @Override
    public void createTag(String tag) {
        view.showLoading();
        // Each operation replies with a different entity, so each one builds its own typed
        // anonymous callback instead of sharing one.
        service.createTag(tag, new Callback<CreateTag>() {
            @Override
            public void success(CreateTag createTag, Response response) {
                handleCreateTag(createTag, response);
            }

            public void handleCreateTag(CreateTag createTag, Response response) {
                // Only replies that checkResponse accepts reach setData; a rejected reply gets
                // nothing further from this callback.
                if (!ResponseHandler.checkResponse(createTag, view)) {
                    return;
                }
                view.setData(createTag);
            }

            @Override
            public void failure(RetrofitError error) {
                // Skips the kind-based messages other presenters use and shows error.getMessage()
                // directly, for every RetrofitError kind.
                view.hideLoading();
                view.showError(error.getMessage());
            }
        });
    }

    @Override
    public void deleteTag(String labelId) {
        view.showLoading();
        // labelId is the only argument; like createTag, this sends no token.
        service.deleteTag(labelId, new Callback<DelTag>() {
            @Override
            public void success(DelTag delTag, Response response) {
                handleDelTag(delTag, response);
            }

            public void handleDelTag(DelTag delTag, Response response) {
                if (!ResponseHandler.checkResponse(delTag, view)) {
                    return;
                }
                view.setData(delTag);
            }

            @Override
            public void failure(RetrofitError error) {
                view.hideLoading();
                view.showError(error.getMessage());
            }
        });
    }

    @Override
    public void bindTag(String token, String urId, String tag) {
        view.showLoading();
        // Unlike createTag and deleteTag, this request carries the token and urId alongside the
        // tag.
        service.bindTag(token, urId, tag, new Callback<BingingTag>() {
            @Override
            public void success(BingingTag bingingTag, Response response) {
                handleBindingTag(bingingTag, response);
            }

            public void handleBindingTag(BingingTag bingingTag, Response response) {
                if (!ResponseHandler.checkResponse(bingingTag, view)) {
                    return;
                }
                view.setData(bingingTag);
            }

            @Override
            public void failure(RetrofitError error) {
                view.hideLoading();
                view.showError(error.getMessage());
            }
        });
    }

    @Override
    public void loadAllTags() {
        view.showLoading();
        // Takes no arguments at all, so every call requests the full tag list.
        service.fetchAllTags(new Callback<AllTag>() {
            @Override
            public void success(AllTag allTag, Response response) {
                handleAllTags(allTag, response);
            }

            public void handleAllTags(AllTag allTag, Response response) {
                // Same check as the other three operations, written as a positive condition; the
                // outcome is identical.
                if (ResponseHandler.checkResponse(allTag, view)) {
                    view.setData(allTag);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                view.hideLoading();
                view.showError(error.getMessage());
            }
        });
    }
}
