/*
 * Submits and loads medical-record data for a TMHistoryDataView. The detailed submission stores
 * the caller's HistoryDataListener and replies through the shared callback field, which dispatches
 * by status to the view or to that listener. The two load methods use their own callbacks that
 * hand the TMHistoryData straight to the view. All three show loading before the request, and
 * every callback path hides it; failures go to the private handleError.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import android.util.Log;

import cn.fennoto.gancao.doctor.models.HistoryDataApi;
import cn.fennoto.gancao.doctor.models.entity.TMHistoryData;
import cn.fennoto.gancao.doctor.models.impl.HistoryDataServiceImpl;
import cn.fennoto.gancao.doctor.presenter.PrescriptionPresenter2;
import cn.fennoto.gancao.doctor.ui.view.TMHistoryDataView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * description: 提交的病历数据业务
 */

public class HistoryDataPresenter implements PrescriptionPresenter2 {
    private HistoryDataApi service;
    private TMHistoryDataView view;
    /**
     * Written only by loadHistoryDataDetailed and read only by the shared callback. If submissions
     * overlap, every reply reports to whichever listener was stored last.
     */
    private HistoryDataListener listener;


    public HistoryDataPresenter(TMHistoryDataView view) {
        this.view = view;
        this.service = new HistoryDataServiceImpl();
    }

    //网络请求回调
    Callback<TMHistoryData> callback=new Callback<TMHistoryData>() {

        @Override
        public void success(TMHistoryData tmHistoryData, Response response) {
            handleHistoryData(tmHistoryData, response);
        }

        //按返回状态分发给监听器
        public void handleHistoryData(TMHistoryData tmHistoryData, Response response) {
            // Loading is hidden before the null check, so a null body still clears the indicator
            // and then returns silently.
            view.hideLoading();
            if(tmHistoryData==null)return;
            // Token errors (status -99) are checked first and go to the view, not the listener.
            // Then status 1 goes to onNormal, -6 goes to onExpired, and anything else, for example
            // 0, falls through to onOther.
            if(tmHistoryData.getStatus()==-99){
                //token错误
                view.tokenError(tmHistoryData);
                return;
            }
            if(tmHistoryData.getStatus()==1){
                listener.onNormal(tmHistoryData);
                return;
            }
            if(tmHistoryData.getStatus()==-6){
                listener.onExpired(tmHistoryData);
                return;
            }
            //其他状态
            listener.onOther(tmHistoryData);
        }
        @Override
        public void failure(RetrofitError error) {
            handleError(error);
        }
    };

    @Override
    public void loadHistoryDataDetailed(String token, String patId, String ens_us_id, String ens_phone, String ens_addr, String yb_dad_id, String recipeTitle, String fditemuseCode, String idType, String idCard, String zfType, String isNeedSend, String isMedicalInsurance, String medicalInsuranceCardId, String chiefComplaint, String historyNowIll, String historyPast, String checkResult, String tipDesc, String diagnosisTips, String diagnosis, final String items, final String diagnosisType, final String swt, String isNeedRecipe, final String desType, String pm_phone, String pm_name, String pm_address, final String ken_id, String set_id, String weight, final String pulse, final String temperature, HistoryDataListener listener) {
        // Stored before the request is sent, so the shared callback already has a listener when
        // the reply arrives.
        this.listener=listener;
        view.showLoading();
        // Logs the items payload under the devuser tag before the request.
        Log.d("devuser", "88888888888888888888888888************" + items);
        // Every form value is forwarded unchanged in parameter order; this presenter validates
        // none of them.
        service.fetchHistoryDataDetailed(token, patId, ens_us_id, ens_phone, ens_addr, yb_dad_id, recipeTitle, fditemuseCode, idType, idCard, zfType, isNeedSend, isMedicalInsurance, medicalInsuranceCardId, chiefComplaint, historyNowIll, historyPast, checkResult, tipDesc, diagnosisTips, diagnosis, items, diagnosisType, swt, isNeedRecipe, desType, pm_phone, pm_name, pm_address, ken_id, set_id, weight, pulse, temperature, callback);

    }

    @Override
    public void loadHistoryDataByIds(String token, String histId, String adviceId, String historyId, String payType, String denormType, String chiefComplaint, String sickCase, String formAttachUrl, String formType, String recipeAttachUrl, String name, String patient_images, String recipe_templateType) {
        view.showLoading();
        // Unlike the detailed submission, this reply bypasses status dispatch and reaches
        // view.setData whatever its status.
        service.fetchHistoryDataByIds(token, histId, adviceId, historyId, payType, denormType, chiefComplaint, sickCase, formAttachUrl, formType, recipeAttachUrl, name, patient_images,recipe_templateType, new Callback<TMHistoryData>() {
            @Override
            public void success(TMHistoryData tmHistoryData, Response response) {
                handleHistoryData(tmHistoryData, response);
            }

            public void handleHistoryData(TMHistoryData tmHistoryData, Response response) {
                view.hideLoading();
                view.setData(tmHistoryData);
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }
        });

    }

    @Override
    public void loadHistoryData(String token, String id) {
        view.showLoading();
        // Same direct delivery as loadHistoryDataByIds: no status check and no listener.
        service.fetchHistoryData(token, id, new Callback<TMHistoryData>() {
            @Override
            public void success(TMHistoryData tmHistoryData, Response response) {
                handleHistoryData(tmHistoryData, response);
            }

            public void handleHistoryData(TMHistoryData tmHistoryData, Response response) {
                view.hideLoading();
                view.setData(tmHistoryData);
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);
            }
        });
    }

    /**
     * Shared failure path for all three requests. It hides loading, then shows a fixed text for
     * NETWORK, the raw Retrofit message for CONVERSION and UNEXPECTED, and for HTTP a fixed prefix
     * followed by the message.
     */
    private void handleError(RetrofitError error){
        view.hideLoading();
        switch (error.getKind()) {
            case NETWORK:
                view.showError("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u02b1");
                break;
            case CONVERSION:
                view.showError(error.getMessage());
                break;
            case HTTP:
                view.showError("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ucce3:" + error.getMessage());
                break;
            case UNEXPECTED:
                view.showError(error.getMessage());
                break;
        }
    }
    //按请求结果状态分发的回调
    public interface HistoryDataListener {
        /**
         * Called by the shared callback for status 1.
         */
        void onNormal(TMHistoryData history);

        /**
         * Called for any status other than -99, 1 or -6.
         */
        void onOther(TMHistoryData history);

        void onPending(TMHistoryData history);

        /**
         * Called for status -6.
         */
        void onExpired(TMHistoryData history);
    }
}
