/*
 * Holds one Data object that carries an int count and a list of List2 records, each a set of text
 * fields with a list of photo strings. RecipebbsList, Data and List2 are all Serializable, and
 * Data and List2 are non-static inner classes, so each record is bound to a Data, which in turn is
 * bound to a RecipebbsList. There are accessors only; no method computes or checks anything.
 */
package cn.fennoto.gancao.doctor.models.entity;

import java.io.Serializable;

public class RecipebbsList extends Base implements Serializable  {



    /**
     * Null until setData is called; stored and returned by reference.
     */
    private Data data;

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    /**
     * Creating one outside RecipebbsList needs an enclosing instance, as in list.new Data(). It
     * keeps a hidden reference to that instance, and Java serialization writes that instance along
     * with it.
     */
    public class Data implements Serializable{

        /**
         * count and list are set separately and nothing ties count to list.size(), so a count of
         * 20 with a list of 10 items is stored as given; callers must not assume the two match.
         */
        private int count;
        /**
         * Null until set; setList keeps the caller's list without copying it.
         */
        private java.util.List<List2> list;

        public void setCount(int count) {
            this.count = count;
        }

        public int getCount() {
            return count;
        }

        public void setList(java.util.List<List2> list) {
            this.list = list;
        }

        public java.util.List<List2> getList() {
            return list;
        }

        /**
         * Nested two levels deep: create one with data.new List2() from an existing Data. Because
         * of the hidden enclosing references, serializing a single List2 also writes its Data and
         * that Data's RecipebbsList, including the whole list.
         */
        public class List2 implements Serializable{

            private String id;
            private String uid;
            private String did;
            /**
             * Beyond the text fields that Recipebbs.Data also has, this single photo string is
             * added, while the separate recipe_photo list holds multiple photo strings.
             */
            private String photo;
            private String did_bbs;
            private String time_create;
            private String orderid_inquiry;
            private String describe;
            private String result;
            private String patient_name;
            private String patient_gender;
            private String patient_age;
            private String doc_advice;
            private String others;
            private String amount;
            private String type_id;
            private String notes;
            private String nickname;
            private String content;
            /**
             * Its elements are strings, but the list object itself must be a serializable
             * implementation, such as ArrayList, for serializing the record to succeed.
             */
            private java.util.List<String> recipe_photo;

            /**
             * Setters overwrite the previous value without checks and accept null.
             */
            public void setId(String id) {
                this.id = id;
            }

            public String getId() {
                return id;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public String getPhoto() {
                return photo;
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

            public void setRecipe_photo(java.util.List<String> recipe_photo) {
                this.recipe_photo = recipe_photo;
            }

            /**
             * Returns the stored list itself, so changes made through it affect this record.
             */
            public java.util.List<String> getRecipe_photo() {
                return recipe_photo;
            }
        }
    }
}
