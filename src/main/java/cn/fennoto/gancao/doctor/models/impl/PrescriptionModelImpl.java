/*
 * Maps the prescription-template model onto single api calls: list, create, delete and edit
 * templates, plus a recipel preview. Every method hands its arguments and callback straight to
 * api, inherited from BaseModel, and does no work of its own.
 */
package cn.fennoto.gancao.doctor.models.impl;

import cn.fennoto.gancao.doctor.models.PrescriptionModel;
import cn.fennoto.gancao.doctor.models.entity.HerbsAlert;
import cn.fennoto.gancao.doctor.models.entity.Prescriptions;

import retrofit.Callback;

public class PrescriptionModelImpl extends BaseModel implements PrescriptionModel {
    /**
     * Requests the template list of doctor did through api.getPrescriptList.
     */
    @Override
    public void loadPrescriptions(String did, Callback<Prescriptions> callback) {
        api.getPrescriptList(did, callback);
    }

    /**
     * Sends exactly the same request as loadPrescriptions, so both behave identically.
     */
    @Override
    public void fetchPrescriptions(String did, Callback<Prescriptions> callback) {
        api.getPrescriptList(did, callback);
    }

    /**
     * Creates a template titled title with body content for doctor did through
     * api.createPrescript.
     */
    @Override
    public void queryPrescriptions(String did, String title, String content, Callback<Prescriptions> callback) {
        api.createPrescript(did, title, content, callback);
    }

    /**
     * Deletes template entryId through api.deletePrescript.
     */
    @Override
    public void refreshPrescription(String entryId, Callback<Prescriptions> callback) {
        api.deletePrescript(entryId, callback);
    }

    /**
     * Overwrites title and content of template entryId through api.editPrescript.
     */
    @Override
    public void queryPrescriptionsPage(String entryId, String title, String content, Callback<Prescriptions> callback) {
        api.editPrescript(entryId, title, content, callback);
    }

    /**
     * Sends a 20-field recipel preview through api.previewRecipel, in declared order. The reply is
     * a HerbsAlert rather than Prescriptions.
     */
    @Override
    public void searchMedicines(String phone, String uid, String content, String amount, String typeId,
                                String registrationFee, String isDecoctionList, String others,
                                String moneyDoctor, String pillType, String docAdvice, String storageId,
                                String operation, String dcid, String recipelInvestDays,
                                String auxiliaryNotify, String serviceFee, String pack, String usageMode,
                                String usageType, Callback<HerbsAlert> callback) {
        api.previewRecipel(phone, uid, content, amount, typeId, registrationFee, isDecoctionList,
                others, moneyDoctor, pillType, docAdvice, storageId, operation, dcid,
                recipelInvestDays, auxiliaryNotify, serviceFee, pack, usageMode, usageType, callback);
    }
}
