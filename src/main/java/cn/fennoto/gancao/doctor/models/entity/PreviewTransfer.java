/*
 * Holds one record from a response in a single Data object. Data keeps patient, text and id values
 * as plain fields with getters and setters and no logic, so each getter returns what was last set.
 */
package cn.fennoto.gancao.doctor.models.entity;

public class PreviewTransfer extends Base {

    /**
     * Stays null until setData is called.
     */
    private Data data;

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    /**
     * Data is a non-static inner class, so new Data requires an enclosing PreviewTransfer
     * instance.
     */
    public class Data {
        private String patient_gender;
        private String patient_name;
        private String patient_age;
        private String describe;
        private String result;
        private String amount;
        private String doc_advice;
        private String others;
        /**
         * type_id, time_create, id and timeline are ints and read 0 when never set, while the
         * remaining fields are Strings and read null.
         */
        private int type_id;
        private String content;
        private String uid;
        private String did_bbs;
        private String did;
        private String photo;
        /**
         * time_create and timeline are held as int, so no value above 2147483647 can be stored in
         * them.
         */
        private int time_create;
        private String notes;
        private String orderid;
        private int id;
        private int timeline;

        /**
         * orderid_inquiry is kept separately from orderid; the two Strings are set and read
         * independently.
         */
        private String orderid_inquiry;

        public void setOrderid_inquiry(String orderid_inquiry) {
            this.orderid_inquiry = orderid_inquiry;
        }

        public String getOrderid_inquiry() {
            return orderid_inquiry;
        }

        public void setPatient_name(String patient_name) {
            this.patient_name = patient_name;
        }
        public String getPatient_name() {
            return patient_name;
        }

        public void setPatient_gender(String patient_gender) {
            this.patient_gender = patient_gender;
        }
        public String getPatient_gender() {
            return patient_gender;
        }

        public void setPatient_age(String patient_age) {
            this.patient_age = patient_age;
        }
        public String getPatient_age() {
            return patient_age;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }
        public String getDescribe() {
            return describe;
        }

        public void setResult(String result) {
            this.result = result;
        }
        public String getResult() {
            return result;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
        public String getAmount() {
            return amount;
        }

        public void setDoc_advice(String doc_advice) {
            this.doc_advice = doc_advice;
        }
        public String getDoc_advice() {
            return doc_advice;
        }

        public void setOthers(String others) {
            this.others = others;
        }
        public String getOthers() {
            return others;
        }

        public void setType_id(int type_id) {
            this.type_id = type_id;
        }
        public int getType_id() {
            return type_id;
        }

        public void setContent(String content) {
            this.content = content;
        }
        public String getContent() {
            return content;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
        public String getUid() {
            return uid;
        }

        public void setDid_bbs(String did_bbs) {
            this.did_bbs = did_bbs;
        }
        public String getDid_bbs() {
            return did_bbs;
        }

        public void setDid(String did) {
            this.did = did;
        }
        public String getDid() {
            return did;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }
        public String getPhoto() {
            return photo;
        }

        /**
         * Takes a primitive int, so the value is stored as given and there is no null case.
         */
        public void setTimeline(int timeline) {
            this.timeline = timeline;
        }
        public int getTimeline() {
            return timeline;
        }

        public void setTime_create(int time_create) {
            this.time_create = time_create;
        }
        public int getTime_create() {
            return time_create;
        }

        public void setNotes(String notes) {
            this.notes = notes;
        }
        public String getNotes() {
            return notes;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }
        public String getOrderid() {
            return orderid;
        }

        /**
         * id is an int here, unlike the String ids in the other records, so comparing ids across
         * records needs a conversion.
         */
        public void setId(int id) {
            this.id = id;
        }
        public int getId() {
            return id;
        }


    }
}
