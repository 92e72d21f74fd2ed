/*
 * Carries a single record under data, on top of what Base provides. The record type Data holds
 * only text fields with plain accessors, and no method computes anything: each getter returns the
 * last value set, or null. Many field names also appear in TMHistoryData.DataEntity, yet the two
 * classes are unrelated, so a record held in one can't be passed as the other; values must be
 * copied field by field. Here photo is a single String, whereas that other class holds a List of
 * strings.
 */
package cn.fennoto.gancao.doctor.models.entity;

import java.io.Serializable;

public class TreatmentResult extends Base implements Serializable{
    /**
     * Null until setData is called; check it before calling any Data getter.
     */
    private Data data;

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    /**
     * Static nested, so it can be created on its own. Every field is a String, so ages, phone
     * numbers and flags need parsing or string comparison by the caller.
     */
    public static class Data {

        private String id;
        private String audit;
        /**
         * A field that TMHistoryData.DataEntity lacks. It is plain text here, with no structure
         * imposed.
         */
        private String content;
        private String reg_id;
        private String did;
        private String did_audit;
        private String uid;
        private String status_pay;
        private String time_create;
        private String time_pay;
        private String time_re;
        private String doc_advice;
        private String pay_orderid;

        private String describe;
        private String result;
        /**
         * Text here, while Test.A0 and Test.A1 store a field of the same name as an int. The
         * values can't be exchanged between those classes without conversion.
         */
        private String is_decoction;
        private String patient_name;
        /**
         * One String, not a list as in TMHistoryData.DataEntity, so code moving values between the
         * two must convert them itself.
         */
        private String photo;
        private String receiver_phone;
        private String receiver_age;
        private String timeline;
        private String receiver_name;
        private String  receiver_gender;

        /**
         * The setters for the first group of fields are listed together ahead of their getters.
         * Each one simply overwrites its field and accepts null.
         */
        public void setId(String id) {
            this.id = id;
        }

        public void setAudit(String audit) {
            this.audit = audit;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setReg_id(String reg_id) {
            this.reg_id = reg_id;
        }

        public void setDid(String did) {
            this.did = did;
        }

        public void setDid_audit(String did_audit) {
            this.did_audit = did_audit;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setStatus_pay(String status_pay) {
            this.status_pay = status_pay;
        }

        public void setTime_create(String time_create) {
            this.time_create = time_create;
        }

        public void setTime_pay(String time_pay) {
            this.time_pay = time_pay;
        }

        public void setTime_re(String time_re) {
            this.time_re = time_re;
        }

        public void setPay_orderid(String pay_orderid) {
            this.pay_orderid = pay_orderid;
        }

        public void setTimeline(String timeline) {
            this.timeline = timeline;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public void setIs_decoction(String is_decoction) {
            this.is_decoction = is_decoction;
        }

        public void setPatient_name(String patient_name) {
            this.patient_name = patient_name;
        }

        public void setDoc_advice(String doc_advice) {
            this.doc_advice = doc_advice;
        }

        /**
         * Getters return the stored reference unchanged. A field never set reads as null, not an
         * empty string, unlike most image getters in UploadInfo.
         */
        public String getId() {
            return id;
        }

        public String getAudit() {
            return audit;
        }

        public String getContent() {
            return content;
        }

        public String getReg_id() {
            return reg_id;
        }

        public String getDid() {
            return did;
        }

        public String getDid_audit() {
            return did_audit;
        }

        public String getUid() {
            return uid;
        }

        public String getStatus_pay() {
            return status_pay;
        }

        public String getTime_create() {
            return time_create;
        }

        public String getTime_pay() {
            return time_pay;
        }

        public String getTime_re() {
            return time_re;
        }

        public String getPay_orderid() {
            return pay_orderid;
        }

        public String getTimeline() {
            return timeline;
        }

        public String getDescribe() {
            return describe;
        }

        public String getResult() {
            return result;
        }

        public String getIs_decoction() {
            return is_decoction;
        }

        public String getPatient_name() {
            return patient_name;
        }

        public String getDoc_advice() {
            return doc_advice;
        }

        /**
         * From here on, each remaining field has its getter and setter side by side. This covers
         * photo and the receiver fields that the first setter block leaves out.
         */
        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getReceiver_phone() {
            return receiver_phone;
        }

        public void setReceiver_phone(String receiver_phone) {
            this.receiver_phone = receiver_phone;
        }

        public String getReceiver_name() {
            return receiver_name;
        }

        public void setReceiver_name(String receiver_name) {
            this.receiver_name = receiver_name;
        }

        public String getReceiver_age() {
            return receiver_age;
        }

        public void setReceiver_age(String receiver_age) {
            this.receiver_age = receiver_age;
        }

        public String getReceiver_gender() {
            return receiver_gender;
        }

        public void setReceiver_gender(String receiver_gender) {
            this.receiver_gender = receiver_gender;
        }
    }
}
