/*
 * Saves, loads and pages medical-history records through TMHistoryServiceImpl, passing this
 * presenter as the callback for all four requests. Every reply is cast to TMHistory, and only
 * statuses 1, -1 and -2 reach the view. loadHistory and loadHistoryPage show the loading
 * indicator; saveHistory and addHistoryRecord do not, yet handleHistory hides it after all of
 * them.
 */
package cn.fennoto.gancao.doctor.presenter.impl;

import cn.fennoto.gancao.doctor.models.HistoryService;
import cn.fennoto.gancao.doctor.models.entity.TMHistory;
import cn.fennoto.gancao.doctor.models.impl.TMHistoryServiceImpl;
import cn.fennoto.gancao.doctor.presenter.OrderPresenter;
import cn.fennoto.gancao.doctor.ui.view.DataView;

import retrofit.client.Response;

/**
 * description: 病史业务
 */

public class TMHistoryPresenter extends BasePresenter implements OrderPresenter {
    private HistoryService service;

    public TMHistoryPresenter(DataView view) {
        super(view);
        service = new TMHistoryServiceImpl();
    }

    /**
     * @param token          当前用户的token
     * @param jlid           病历标识
     * @param bsid           病史标识
     * @param illnessType    病史类型
     * @param chiefComplaint 主诉
     * @param currentSmallHistory 现病史
     * @param smallHistory   既往史
     * @param tongue         舌诊图片
     * @param pulse          脉诊图片
     * @param bodyType       体重
     * @param bst            体温
     */
    @Override
    public void saveHistory(String token, String jlid, String bsid, String illnessType, String chiefComplaint, String currentSmallHistory, String smallHistory, String bodyType, String tongue, String pulse, String bst) {
        // No loading is shown here, although the reply still passes through handleHistory.
        service.getTMHistoryDetailed(token, jlid, bsid, illnessType, chiefComplaint, currentSmallHistory, smallHistory, bodyType, tongue, pulse, bst,this);
    }

    @Override
    public void loadHistory(String jlId) {
        view.showLoading();
        service.getTMHistory(jlId, this);
    }

    @Override
    public void addHistoryRecord(String token, String currentHistory, String historyType, String pastHistory) {
        service.getTMHistoryByParams(token, currentHistory, historyType, pastHistory,this);
    }

    @Override
    public void loadHistoryPage(String token, String pageIndex) {
        view.showLoading();
        // pageIndex is forwarded as given; the presenter keeps no page counter.
        service.getTMHistoryByPair(token,pageIndex,this);
    }

    @Override
    public void success(Object object, Response response) {
        // The cast assumes each of the four requests replies with a TMHistory.
        TMHistory history=(TMHistory) object;
        handleHistory(history,response);
    }

    public void handleHistory(TMHistory history, Response response) {
        view.hideLoading();
        // Any other status, or a null body, leaves the view with neither data nor an error
        // message. For example, status -3 only hides the loading indicator.
        if(history!=null&&(history.getStatus()==1||history.getStatus()==-2||history.getStatus()==-1)){
            view.setData(history);
            return;
        }
    }

}
