/*
 * Holds one response's payload as plain mutable objects. The outer object wraps a single Data, and
 * Data carries a list of Content records and a list of Wj_list pairs. Every level is read and
 * written only through getters and setters, with no logic in between. No constructor fills
 * anything in, so each reference is null and each list is absent until its setter runs. Setters
 * keep the exact reference they are given, so the lists are shared with whatever code built them.
 * No call order is required beyond setting a level before reading below it.
 */
package cn.fennoto.gancao.doctor.models.entity;

import java.util.List;

/**
 * Adds a single Data field to Base. getData returns null until setData has been called, so a chain
 * like getData().getContent() needs a null check at each step.
 */
public class CommunityRndomOne extends Base {

    /**
     * Holds one nested object rather than a list, unlike the data field in CommunityService, which
     * holds a List of records.
     */
    private Data data;

    /**
     * Stores the reference as given; passing null clears it, and nothing validates the contents.
     */
    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    /**
     * A non-static inner class, so every Data belongs to an enclosing CommunityRndomOne. Code
     * outside this class has to create it as outer.new Data(), not new Data().
     */
    public class Data {
        /**
         * Watch the name clash: Data.getContent returns this List of Content records, while
         * Content.getContent returns a single String.
         */
        private List<Content> content;
        /**
         * Each element pairs a question_name with a replay_name. The list keeps whatever order the
         * setter received, and nothing here sorts it or removes duplicates.
         */
        private List<Wj_list> wj_list;

        /**
         * The list is stored without copying, so later adds or removals on the caller's list show
         * up through getContent. A null argument leaves the field null rather than empty.
         */
        public void setContent(List<Content> content) {
            this.content = content;
        }

        /**
         * Returns the live list, not a copy, so changes made through it alter this object's state.
         */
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
         * One flat record whose fields are all Strings except photos. Being a non-static inner
         * class, it must be created from a Data instance, as data.new Content().
         */
        public class Content {
            private String id;
            private String nickname;
            private String first_char;
            private String phone;
            private String gender;
            /**
             * Numeric-looking values such as age, pwd_errors, money and close_count are all kept
             * as text. Callers that need numbers must parse them, and Integer.parseInt throws
             * NumberFormatException on null, empty or non-digit input, so check first.
             */
            private String age;
            private String job;
            private String email;
            /**
             * phone_check, status and the is_ fields are free-form Strings too. No set of allowed
             * values is enforced, so comparisons should use equals on the String, not ==.
             */
            private String phone_check;
            private String addr;
            private String status;
            private String login_today;
            private String pwd_errors;
            /**
             * login_ip and login_ip_prev are two separate fields. Nothing here copies the current
             * value into the previous one, so a caller that tracks history must call both setters
             * itself.
             */
            private String login_ip;
            /**
             * Time values such as reg_time, login_time, create_time and time_pay are unformatted
             * Strings. Comparing them as text only orders them correctly when every value has the
             * same fixed-width layout.
             */
            private String reg_time;
            private String reg_ip;
            private String login_ip_prev;
            private String login_time;
            private String login_time_prev;
            /**
             * photo, thumb and attachment each hold one String, while the photos field further
             * down holds a List. They are independent, and setting one does not touch the others.
             */
            private String photo;
            private String thumb;
            private String attachment;
            private String chinaid;
            private String realname;
            private String idcard;
            private String is_actived;
            private String is_agree;
            private String timeline;
            private String is_del;
            private String sort_id;
            /**
             * uid, did and did_bbs also appear with the same String type in CommunityService.Data,
             * so values can be copied between the two classes without conversion.
             */
            private String uid;
            private String did;
            private String depart_type;
            private String did_bbs;
            private String invest_id;
            /**
             * u_nickname and u_age are separate from nickname and age. Both pairs can be set
             * independently, and none is derived from another.
             */
            private String u_nickname;
            private String u_age;
            private String disease_content;
            /**
             * Shares its name with Data's content list but is a single String here; setContent and
             * getContent in this class take and return String.
             */
            private String content;
            private String west_content;
            /**
             * An amount kept as text. If it is converted, BigDecimal keeps decimal values exact
             * where double may round.
             */
            private String money;
            private String orderid;
            private String create_time;
            /**
             * time_start and time_end are stored independently; no check keeps time_end at or
             * after time_start.
             */
            private String time_start;
            private String doctor_is_replay;
            private String time_end;
            private String status_pay;
            private String time_pay;
            private String comm_time;
            /**
             * Holds one String despite the plural name; the class does not split it into separate
             * ids.
             */
            private String easemob_msg_ids;
            /**
             * doctor_easename and user_easename are distinct Strings, and nothing here checks that
             * both are set before use.
             */
            private String doctor_easename;
            private String user_easename;
            private String chattype;
            private String model_type;
            private String pay_type;
            private String order_type;
            private String is_judge;
            private String close_count;
            private String remind_user;
            /**
             * The only collection in Content. It stays null until setPhotos runs and is never
             * replaced by an empty list, so loops over getPhotos need a null check.
             */
            private List<String> photos;
            private String u_gender;
            private String recipel_bbs_id;
            /**
             * Held apart from orderid; the two are not linked or checked against each other here.
             */
            private String orderid_easemob;

            public void setId(String id) {
                this.id = id;
            }

            /**
             * id and uid are distinct fields with their own accessors, and nothing here keeps them
             * in step.
             */
            public String getId() {
                return id;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getNickname() {
                return nickname;
            }

            public void setFirst_char(String first_char) {
                this.first_char = first_char;
            }

            public String getFirst_char() {
                return first_char;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getPhone() {
                return phone;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public String getGender() {
                return gender;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public String getAge() {
                return age;
            }

            public void setJob(String job) {
                this.job = job;
            }

            public String getJob() {
                return job;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public String getEmail() {
                return email;
            }

            public void setPhone_check(String phone_check) {
                this.phone_check = phone_check;
            }

            public String getPhone_check() {
                return phone_check;
            }

            public void setAddr(String addr) {
                this.addr = addr;
            }

            public String getAddr() {
                return addr;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getStatus() {
                return status;
            }

            public void setLogin_today(String login_today) {
                this.login_today = login_today;
            }

            public String getLogin_today() {
                return login_today;
            }

            public void setPwd_errors(String pwd_errors) {
                this.pwd_errors = pwd_errors;
            }

            public String getPwd_errors() {
                return pwd_errors;
            }

            public void setLogin_ip(String login_ip) {
                this.login_ip = login_ip;
            }

            public String getLogin_ip() {
                return login_ip;
            }

            public void setReg_time(String reg_time) {
                this.reg_time = reg_time;
            }

            public String getReg_time() {
                return reg_time;
            }

            public void setReg_ip(String reg_ip) {
                this.reg_ip = reg_ip;
            }

            public String getReg_ip() {
                return reg_ip;
            }

            public void setLogin_ip_prev(String login_ip_prev) {
                this.login_ip_prev = login_ip_prev;
            }

            public String getLogin_ip_prev() {
                return login_ip_prev;
            }

            public void setLogin_time(String login_time) {
                this.login_time = login_time;
            }

            public String getLogin_time() {
                return login_time;
            }

            public void setLogin_time_prev(String login_time_prev) {
                this.login_time_prev = login_time_prev;
            }

            public String getLogin_time_prev() {
                return login_time_prev;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public String getPhoto() {
                return photo;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            public String getThumb() {
                return thumb;
            }

            public void setAttachment(String attachment) {
                this.attachment = attachment;
            }

            public String getAttachment() {
                return attachment;
            }

            public void setChinaid(String chinaid) {
                this.chinaid = chinaid;
            }

            public String getChinaid() {
                return chinaid;
            }

            public void setRealname(String realname) {
                this.realname = realname;
            }

            public String getRealname() {
                return realname;
            }

            public void setIdcard(String idcard) {
                this.idcard = idcard;
            }

            public String getIdcard() {
                return idcard;
            }

            public void setIs_actived(String is_actived) {
                this.is_actived = is_actived;
            }

            public String getIs_actived() {
                return is_actived;
            }

            public void setIs_agree(String is_agree) {
                this.is_agree = is_agree;
            }

            public String getIs_agree() {
                return is_agree;
            }

            public void setTimeline(String timeline) {
                this.timeline = timeline;
            }

            public String getTimeline() {
                return timeline;
            }

            public void setIs_del(String is_del) {
                this.is_del = is_del;
            }

            public String getIs_del() {
                return is_del;
            }

            public void setSort_id(String sort_id) {
                this.sort_id = sort_id;
            }

            public String getSort_id() {
                return sort_id;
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

            public void setDepart_type(String depart_type) {
                this.depart_type = depart_type;
            }

            public String getDepart_type() {
                return depart_type;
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

            /**
             * Overwrites only this record's text; it has no effect on the enclosing Data's list of
             * records.
             */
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

            public void setComm_time(String comm_time) {
                this.comm_time = comm_time;
            }

            public String getComm_time() {
                return comm_time;
            }

            public void setEasemob_msg_ids(String easemob_msg_ids) {
                this.easemob_msg_ids = easemob_msg_ids;
            }

            public String getEasemob_msg_ids() {
                return easemob_msg_ids;
            }

            public void setDoctor_easename(String doctor_easename) {
                this.doctor_easename = doctor_easename;
            }

            public String getDoctor_easename() {
                return doctor_easename;
            }

            public void setUser_easename(String user_easename) {
                this.user_easename = user_easename;
            }

            public String getUser_easename() {
                return user_easename;
            }

            public void setChattype(String chattype) {
                this.chattype = chattype;
            }

            public String getChattype() {
                return chattype;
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

            public void setOrder_type(String order_type) {
                this.order_type = order_type;
            }

            public String getOrder_type() {
                return order_type;
            }

            public void setIs_judge(String is_judge) {
                this.is_judge = is_judge;
            }

            public String getIs_judge() {
                return is_judge;
            }

            public void setClose_count(String close_count) {
                this.close_count = close_count;
            }

            public String getClose_count() {
                return close_count;
            }

            public void setRemind_user(String remind_user) {
                this.remind_user = remind_user;
            }

            public String getRemind_user() {
                return remind_user;
            }

            /**
             * Keeps the caller's list by reference, so later edits to that list are visible here.
             */
            public void setPhotos(List<String> photos) {
                this.photos = photos;
            }

            public List<String> getPhotos() {
                return photos;
            }

            /**
             * u_gender is separate from gender above. Each has its own accessors, and neither
             * falls back to the other when null.
             */
            public String getU_gender() {
                return u_gender;
            }

            public void setU_gender(String u_gender) {
                this.u_gender = u_gender;
            }

            public String getOrderid_easemob() {
                return orderid_easemob;
            }

            public void setOrderid_easemob(String orderid_easemob) {
                this.orderid_easemob = orderid_easemob;
            }
        }

        /**
         * A question-and-reply name pair with two String fields, both null until set. Like Content
         * it is a non-static inner class, created as data.new Wj_list().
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
