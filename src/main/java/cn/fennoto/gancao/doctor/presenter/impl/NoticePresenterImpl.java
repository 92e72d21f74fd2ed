/*
 * Loads a doctor's notice and sends two further notice requests, handing every reply to the one
 * DataView. loadNotice builds its own callback for the Notice reply, while deleteNotice and
 * markNoticeRead share baseCallback, which takes a Base reply. A reply that passes
 * ResponseHandler.checkResponse reaches view.setData, any other shows its msg as an error, and
 * transport failures go to the inherited handleError.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.NoticeService;
import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.entity.Notice;
import cn.fennoto.gancao.doctor.models.impl.NoticeApi;
import cn.fennoto.gancao.doctor.presenter.ResponseHandler;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class NoticePresenterImpl extends BasePresenter<Object> implements cn.fennoto.gancao.doctor.presenter.NoticePresenter {

    private NoticeService noticeModel;

    public NoticePresenterImpl(DataView<Object> view) {
        super(view);
        noticeModel = new NoticeApi();
    }

    /**
     * One instance serves both deleteNotice and markNoticeRead, so the view receives either reply
     * through the same setData path.
     */
    Callback<Base> baseCallback = new Callback<Base>() {

        @Override
        public void success(Base base, Response response) {
            handleBase(base, response);
        }

        @Override
        public void failure(RetrofitError error) {
            handleError(error);
        }

        public void handleBase(Base base, Response response) {
            if (ResponseHandler.checkResponse(base, view)) {
                view.setData(base);
            } else {
                view.showError(base.getMsg());
            }
        }
    };

    @Override
    public void loadNotice(String docId) {
        // the request is sent with the given id
        noticeModel.loadNotice(docId, new Callback<Notice>() {

            @Override
            public void success(Notice notice, Response response) {
                handleNotice(notice, response);
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }

            public void handleNotice(Notice notice, Response response) {
                if (ResponseHandler.checkResponse(notice, view)) {
                    view.setData(notice);
                } else {
                    view.showError(notice.getMsg());
                }
            }
        });
    }

    @Override
    public void deleteNotice(String docId) {
        // Goes through the model's loadBase rather than loadNotice, so the result arrives at
        // baseCallback as a Base.
        noticeModel.loadBase(docId, baseCallback);
    }

    @Override
    public void markNoticeRead(String docId) {
        noticeModel.loadBaseStatus(docId, baseCallback);
    }

}
