/*
 * Holds one response whose data is a single Data object rather than a list, next to whatever Base
 * carries. Data groups two parallel lists: Content records, each with twenty-nine String fields
 * and one list of Strings, and Wj_list records holding question_name and replay_name pairs. Every
 * type is a plain holder with a getter and setter per field and no logic. Times, money and flags
 * therefore stay unparsed text. Data, Content and Wj_list are all non-static inner classes, so
 * each instance must be created through an enclosing instance of the class around it.
 */
package cn.fennoto.gancao.doctor.models.entity;

import java.util.List;

public class Answer extends Base {

    /**
     * A single object, not a list; getData returns null until setData runs, so callers must check
     * it before reaching the inner lists.
     */
    private Data data;

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    /**
     * Non-static, so building one in code takes an enclosing Answer, as in answer.new Data().
     */
    public class Data {

        /**
         * Null until set. Nothing here links an entry of this list to any entry of wj_list, so
         * their lengths need not match.
         */
        private List<Content> content;

        /**
         * A separate list of question and reply pairs, stored and returned as the same reference.
         */
        private List<Wj_list> wj_list;

        public void setContent(List<Content> content) {
            this.content = content;
        }

        public List<Content> getContent() {
            return content;
        }

        public void setWj_list(List<Wj_list> wj_list) {
            this.wj_list = wj_list;
        }

        public List<Wj_list> getWj_list() {
            return wj_list;
        }

        /**
         * Nested two levels deep as inner classes, so creating one in code needs a Data instance,
         * which in turn needs an Answer.
         */
        public class Content {
            private String id;
            private String uid;
            private String did;
            private String did_bbs;
            private String recipel_bbs_id;
            private String invest_id;
            private String u_nickname;
            private String u_age;
            private String disease_content;
            /**
             * Distinct from disease_content and west_content; each of the three is set on its own,
             * and none is built from the others.
             */
            private String content;
            private String west_content;
            /**
             * The single photo String and the photos list are independent fields; setting one
             * leaves the other unchanged.
             */
            private String photo;
            /**
             * Money is text, so sums or comparisons need parsing first, and a bad value would only
             * fail at that point.
             */
            private String money;
            private String orderid;
            private String orderid_easemob;
            /**
             * The timestamps create_time, time_start, time_end, time_pay and comm_time are all raw
             * Strings. No ordering between them is checked here.
             */
            private String create_time;
            private String time_start;
            /**
             * Kept as text. Any yes or no meaning has to come from comparing the string where it
             * is used.
             */
            private String doctor_is_replay;
            private String time_end;
            /**
             * Status and type fields are Strings with no set of allowed values enforced here, so
             * any text can be stored.
             */
            private String status_pay;
            private String time_pay;
            private String model_type;
            private String pay_type;
            private String depart_type;
            private String order_type;
            private String comm_time;
            private String u_gender;
            private String u_job;
            private String u_phone;
            /**
             * The only list in Content. It is null until set, and the same reference goes in and
             * comes out.
             */
            private List<String> photos;

            public void setId(String id) {
                this.id = id;
            }

            public String getId() {
                return id;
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

            public void setRecipel_bbs_id(String recipel_bbs_id) {
                this.recipel_bbs_id = recipel_bbs_id;
            }

            public String getRecipel_bbs_id() {
                return recipel_bbs_id;
            }

            public void setInvest_id(String invest_id) {
                this.invest_id = invest_id;
            }

            public String getInvest_id() {
                return invest_id;
            }

            public void setU_nickname(String u_nickname) {
                this.u_nickname = u_nickname;
            }

            public String getU_nickname() {
                return u_nickname;
            }

            public void setU_age(String u_age) {
                this.u_age = u_age;
            }

            public String getU_age() {
                return u_age;
            }

            public void setDisease_content(String disease_content) {
                this.disease_content = disease_content;
            }

            public String getDisease_content() {
                return disease_content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getContent() {
                return content;
            }

            public void setWest_content(String west_content) {
                this.west_content = west_content;
            }

            public String getWest_content() {
                return west_content;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public String getPhoto() {
                return photo;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getMoney() {
                return money;
            }

            public void setOrderid(String orderid) {
                this.orderid = orderid;
            }

            public String getOrderid() {
                return orderid;
            }

            public void setOrderid_easemob(String orderid_easemob) {
                this.orderid_easemob = orderid_easemob;
            }

            public String getOrderid_easemob() {
                return orderid_easemob;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setTime_start(String time_start) {
                this.time_start = time_start;
            }

            public String getTime_start() {
                return time_start;
            }

            public void setDoctor_is_replay(String doctor_is_replay) {
                this.doctor_is_replay = doctor_is_replay;
            }

            public String getDoctor_is_replay() {
                return doctor_is_replay;
            }

            public void setTime_end(String time_end) {
                this.time_end = time_end;
            }

            public String getTime_end() {
                return time_end;
            }

            public void setStatus_pay(String status_pay) {
                this.status_pay = status_pay;
            }

            public String getStatus_pay() {
                return status_pay;
            }

            public void setTime_pay(String time_pay) {
                this.time_pay = time_pay;
            }

            public String getTime_pay() {
                return time_pay;
            }

            public void setModel_type(String model_type) {
                this.model_type = model_type;
            }

            public String getModel_type() {
                return model_type;
            }

            public void setPay_type(String pay_type) {
                this.pay_type = pay_type;
            }

            public String getPay_type() {
                return pay_type;
            }

            public void setDepart_type(String depart_type) {
                this.depart_type = depart_type;
            }

            public String getDepart_type() {
                return depart_type;
            }

            public void setOrder_type(String order_type) {
                this.order_type = order_type;
            }

            public String getOrder_type() {
                return order_type;
            }

            public void setComm_time(String comm_time) {
                this.comm_time = comm_time;
            }

            public String getComm_time() {
                return comm_time;
            }

            public void setU_gender(String u_gender) {
                this.u_gender = u_gender;
            }

            public String getU_gender() {
                return u_gender;
            }

            public void setU_job(String u_job) {
                this.u_job = u_job;
            }

            public String getU_job() {
                return u_job;
            }

            public void setU_phone(String u_phone) {
                this.u_phone = u_phone;
            }

            public String getU_phone() {
                return u_phone;
            }

            /**
             * Keeps the given list itself, so later changes made by the caller to that list are
             * visible through getPhotos.
             */
            public void setPhotos(List<String> photos) {
                this.photos = photos;
            }

            public List<String> getPhotos() {
                return photos;
            }
        }

        /**
         * Holds one question name and one reply name per entry; the two are set separately and
         * neither may be present.
         */
        public class Wj_list {
            private String question_name;
            private String replay_name;

            public void setQuestion_name(String question_name) {
                this.question_name = question_name;
            }

            public String getQuestion_name() {
                return question_name;
            }

            public void setReplay_name(String replay_name) {
                this.replay_name = replay_name;
            }

            public String getReplay_name() {
                return replay_name;
            }
        }
    }
}
