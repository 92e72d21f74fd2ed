/*
 * Holds a list of Data records, each a set of text fields such as patient_name and amount plus a
 * list of photo strings. Data is a non-static inner class with accessors only, so records are
 * plain holders bound to an enclosing Recipebbs.
 */
package cn.fennoto.gancao.doctor.models.entity;

import java.util.List;

public class Recipebbs extends Base {

    /**
     * Null until set; stored and returned by reference with no copy.
     */
    private List<Data> data;

    public void setData(List<Data> data) {
        this.data = data;
    }

    public List<Data> getData() {
        return data;
    }
    /**
     * Non-static inner class: outside Recipebbs, create one with recipebbs.new Data(); each
     * instance holds a hidden reference to its enclosing Recipebbs.
     */
    public class Data{

        private String id;
        private String uid;
        private String did;
        private String did_bbs;
        private String time_create;
        private String orderid_inquiry;
        private String describe;
        private String result;
        private String patient_name;
        /**
         * patient_gender and patient_age are strings, so an age such as "32" is not checked here
         * for range or numeric form.
         */
        private String patient_gender;
        private String patient_age;
        private String doc_advice;
        private String others;
        /**
         * Kept as text, so any arithmetic needs parsing first; null means it was never set.
         */
        private String amount;
        private String type_id;
        private String notes;
        private String nickname;
        private String content;
        /**
         * The only collection field; it is null until set, and the list passed in is kept as is,
         * so later changes the caller makes to it show up through getRecipe_photo.
         */
        private List<String> recipe_photo;

        /**
         * Setters overwrite the previous value without checks and accept null or empty strings.
         */
        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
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

        public void setDid(String did) {
            this.did = did;
        }

        public String getDid() {
            return did;
        }

        public void setDid_bbs(String did_bbs) {
            this.did_bbs = did_bbs;
        }

        public String getDid_bbs() {
            return did_bbs;
        }

        public void setTime_create(String time_create) {
            this.time_create = time_create;
        }

        public String getTime_create() {
            return time_create;
        }

        public void setOrderid_inquiry(String orderid_inquiry) {
            this.orderid_inquiry = orderid_inquiry;
        }

        public String getOrderid_inquiry() {
            return orderid_inquiry;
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

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getAmount() {
            return amount;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public String getType_id() {
            return type_id;
        }

        public void setNotes(String notes) {
            this.notes = notes;
        }

        public String getNotes() {
            return notes;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getNickname() {
            return nickname;
        }

        /**
         * Returns the stored list itself, so adding or removing through it changes this record.
         */
        public List<String> getRecipe_photo() {
            return recipe_photo;
        }

        public void setRecipe_photo(List<String> recipe_photo) {
            this.recipe_photo = recipe_photo;
        }
    }
}
