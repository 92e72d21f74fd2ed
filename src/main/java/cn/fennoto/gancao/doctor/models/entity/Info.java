/*
 * Holds one account profile as a response object: Info keeps whatever Base carries and adds a
 * single Data payload, reached through getData and setData. Data is a flat bean of sixty-six
 * fields, sixty-five Strings and one List of Strings, each with a plain getter and setter and no
 * checks, defaults or derived values. No field has an initializer, so each stays null until its
 * setter runs. Amounts, counts and flags all arrive as text that callers must parse or compare
 * themselves.
 */
package cn.fennoto.gancao.doctor.models.entity;

import java.io.Serializable;
import java.util.List;

public class Info extends Base {

    /**
     * The only state Info adds. getData hands back this same Data object, so changes made through
     * the result are seen by every holder of this Info.
     */
    private Data data;

    /**
     * Stores the reference as given; passing null is accepted and simply clears the payload.
     */
    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    /**
     * Static, so a Data can be created and kept without any enclosing Info instance. Serializable,
     * so Java serialization can write it; doctor_work_phone is the one field whose runtime list
     * type decides whether that write succeeds, as an ArrayList does.
     */
    public static class Data implements Serializable {

        /**
         * Identifiers are held as text, not numbers, so two ids must be compared with equals
         * rather than ==. Here "07" and "7" count as different values.
         */
        private String id;
        private String nickname;
        private String casteid;
        private String phone;
        private String audit;
        private String addr;
        /**
         * Although named like flags, these are Strings, so a test needs a comparison such as
         * expected.equals(getIs_student()). That form also copes with a null field; nothing here
         * limits the allowed values.
         */
        private String is_student;
        private String is_studio;
        private String chinaid;
        private String tel;
        private String login_ip;
        private String photo;
        /**
         * The photo_ set has eight fields. The "2" variants are separate fields from
         * photo_occupation and photo_reg, and nothing copies or links a value between them.
         */
        private String photo_idcard_front;
        private String photo_idcard_back;
        private String photo_occupation;
        private String photo_occupation2;
        private String photo_reg;
        private String photo_reg2;
        private String photo_cert;
        private String photo_badge;
        private String hospital;
        private String department;
        private String work_phone;
        /**
         * The doctor_photo_ fields mirror the photo_ set one for one: front, back, occupation,
         * occupation2, reg, reg2, cert and badge. They are independent, so setting one set leaves
         * the other unchanged.
         */
        private String doctor_photo;
        private String doctor_photo_idcard_front;
        private String doctor_photo_idcard_back;
        private String doctor_photo_occupation;
        private String doctor_photo_occupation2;
        private String doctor_photo_reg;
        private String doctor_photo_reg2;
        private String doctor_photo_cert;
        private String doctor_photo_badge;
        /**
         * Every amount here is a String, and so are money_doctor and money_doctor_max below.
         * Summing needs parsing first: new BigDecimal("12.50") plus new BigDecimal("3.20") gives
         * 15.70, while concatenating the Strings gives "12.503.20". A null or empty value makes
         * such a parse throw.
         */
        private String money;
        private String money_subsidy;
        private String money_obtain;
        private String money_withdraw;
        private String caste;
        private String content;
        private String type_ids;
        private String type_title;
        private String doctor_new_msg;
        /**
         * Counts kept as text must be parsed with Integer.parseInt before any ordering. Compared
         * as Strings, "10" sorts before "9".
         */
        private String coupon_valid_num;
        private String coupon_total;
        private String avg_star;
        /**
         * No relation between money_doctor and money_doctor_max is enforced. The setter accepts a
         * value above the maximum without complaint.
         */
        private String money_doctor;
        private String money_doctor_max;
        private String doctor_disease;
        /**
         * Another String used like a flag, so the comparison rule noted for is_student applies
         * here too.
         */
        private String is_online;
        private String notice;
        private String xcode;
        /**
         * city, province and region are separate fields. Nothing here keeps them consistent with
         * each other or with addr and addr_name.
         */
        private String city;
        private String province;
        private String photo_recipe_privilege;
        /**
         * The only non-String field. It is independent of the single work_phone String; setting
         * one does not fill the other.
         */
        private List<String> doctor_work_phone;
        private String region;
        private String community_privilege;
        private String follow_user;
        private String doctor_disease_title;
        private String addr_name;
        /**
         * These counters and switches are text as well, so callers parse or compare them the same
         * way as the fields above.
         */
        private String pathology_contact_num;
        private String recipel_all_pay;
        private String inquiry_num;
        private String randomly_num;
        private String recipel_invest_on;
        private String followup_on;
        private String doctor_photo_signature;

        /**
         * Accessors keep the underscores of their fields, so bean introspection of getFollowup_on
         * exposes the property name followup_on, matching the field.
         */
        public String getFollowup_on() {
            return followup_on;
        }

        public void setFollowup_on(String followup_on) {
            this.followup_on = followup_on;
        }

        public String getRecipel_invest_on() {
            return recipel_invest_on;
        }

        public void setRecipel_invest_on(String recipel_invest_on) {
            this.recipel_invest_on = recipel_invest_on;
        }

        public String getRandomly_num() {
            return randomly_num;
        }

        public void setRandomly_num(String randomly_num) {
            this.randomly_num = randomly_num;
        }

        public String getInquiry_num() {
            return inquiry_num;
        }

        public void setInquiry_num(String inquiry_num) {
            this.inquiry_num = inquiry_num;
        }

        public String getRecipel_all_pay() {
            return recipel_all_pay;
        }

        public void setRecipel_all_pay(String recipel_all_pay) {
            this.recipel_all_pay = recipel_all_pay;
        }

        public String getPathology_contact_num() {
            return pathology_contact_num;
        }

        public void setPathology_contact_num(String pathology_contact_num) {
            this.pathology_contact_num = pathology_contact_num;
        }

        public String getAddr_name() {
            return addr_name;
        }

        public void setAddr_name(String addr_name) {
            this.addr_name = addr_name;
        }

        /**
         * doctor_disease_title and doctor_disease are stored independently; setting one does not
         * update the other.
         */
        public String getDoctor_disease_title() {
            return doctor_disease_title;
        }

        public void setDoctor_disease_title(String doctor_disease_title) {
            this.doctor_disease_title = doctor_disease_title;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }


        /**
         * Plain pass-through like the other accessors. An empty String and null stay distinct,
         * since nothing normalizes them.
         */
        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public String getXcode() {
            return xcode;
        }

        public void setXcode(String xcode) {
            this.xcode = xcode;
        }

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public String getIs_online() {
            return is_online;
        }

        public void setIs_online(String is_online) {
            this.is_online = is_online;
        }


        public String getDoctor_disease() {
            return doctor_disease;
        }

        public void setDoctor_disease(String doctor_disease) {
            this.doctor_disease = doctor_disease;
        }

        public String getMoney_doctor_max() {
            return money_doctor_max;
        }

        public void setMoney_doctor_max(String money_doctor_max) {
            this.money_doctor_max = money_doctor_max;
        }

        public String getMoney_doctor() {
            return money_doctor;
        }

        public void setMoney_doctor(String money_doctor) {
            this.money_doctor = money_doctor;
        }

        /**
         * Also text, so any rounding or numeric formatting of this value happens outside this
         * class.
         */
        public String getAvg_star() {
            return avg_star;
        }

        public void setAvg_star(String avg_star) {
            this.avg_star = avg_star;
        }

        /**
         * The setters for the earliest-declared fields start here, and their getters come later
         * from getId on. The pairs are split apart, but each still reads and writes only its own
         * field.
         */
        public void setId(String id) {
            this.id = id;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setCasteid(String casteid) {
            this.casteid = casteid;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setAudit(String audit) {
            this.audit = audit;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        /**
         * Accepts any text, including null, so a later check built on getIs_student must handle
         * both.
         */
        public void setIs_student(String is_student) {
            this.is_student = is_student;
        }

        public void setIs_studio(String is_studio) {
            this.is_studio = is_studio;
        }

        public void setChinaid(String chinaid) {
            this.chinaid = chinaid;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public void setLogin_ip(String login_ip) {
            this.login_ip = login_ip;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public void setPhoto_idcard_front(String photo_idcard_front) {
            this.photo_idcard_front = photo_idcard_front;
        }

        public void setPhoto_idcard_back(String photo_idcard_back) {
            this.photo_idcard_back = photo_idcard_back;
        }

        public void setPhoto_occupation(String photo_occupation) {
            this.photo_occupation = photo_occupation;
        }

        public void setPhoto_occupation2(String photo_occupation2) {
            this.photo_occupation2 = photo_occupation2;
        }

        public void setPhoto_reg(String photo_reg) {
            this.photo_reg = photo_reg;
        }

        public void setPhoto_reg2(String photo_reg2) {
            this.photo_reg2 = photo_reg2;
        }

        public void setPhoto_cert(String photo_cert) {
            this.photo_cert = photo_cert;
        }

        public void setPhoto_badge(String photo_badge) {
            this.photo_badge = photo_badge;
        }

        public void setHospital(String hospital) {
            this.hospital = hospital;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public void setWork_phone(String work_phone) {
            this.work_phone = work_phone;
        }

        public void setDoctor_photo(String doctor_photo) {
            this.doctor_photo = doctor_photo;
        }

        public void setDoctor_photo_idcard_front(String doctor_photo_idcard_front) {
            this.doctor_photo_idcard_front = doctor_photo_idcard_front;
        }

        public void setDoctor_photo_idcard_back(String doctor_photo_idcard_back) {
            this.doctor_photo_idcard_back = doctor_photo_idcard_back;
        }

        public void setDoctor_photo_occupation(String doctor_photo_occupation) {
            this.doctor_photo_occupation = doctor_photo_occupation;
        }

        public void setDoctor_photo_occupation2(String doctor_photo_occupation2) {
            this.doctor_photo_occupation2 = doctor_photo_occupation2;
        }

        public void setDoctor_photo_reg(String doctor_photo_reg) {
            this.doctor_photo_reg = doctor_photo_reg;
        }

        public void setDoctor_photo_reg2(String doctor_photo_reg2) {
            this.doctor_photo_reg2 = doctor_photo_reg2;
        }

        public void setDoctor_photo_cert(String doctor_photo_cert) {
            this.doctor_photo_cert = doctor_photo_cert;
        }

        public void setDoctor_photo_badge(String doctor_photo_badge) {
            this.doctor_photo_badge = doctor_photo_badge;
        }

        /**
         * The four money setters take text unchecked. A value such as "abc" is stored and only
         * fails when some caller parses it.
         */
        public void setMoney(String money) {
            this.money = money;
        }

        public void setMoney_subsidy(String money_subsidy) {
            this.money_subsidy = money_subsidy;
        }

        public void setMoney_obtain(String money_obtain) {
            this.money_obtain = money_obtain;
        }

        public void setMoney_withdraw(String money_withdraw) {
            this.money_withdraw = money_withdraw;
        }

        public void setCaste(String caste) {
            this.caste = caste;
        }


        /**
         * Stores the list as passed, null included. No copy is made, so the caller and this Data
         * share one list and later edits to it show through the getter.
         */
        public void setDoctor_work_phone(List<String> doctor_work_phone) {
            this.doctor_work_phone = doctor_work_phone;
        }

        public String getDoctor_new_msg() {
            return doctor_new_msg;
        }

        public void setDoctor_new_msg(String doctor_new_msg) {
            this.doctor_new_msg = doctor_new_msg;
        }

        public String getCoupon_valid_num() {
            return coupon_valid_num;
        }

        public void setCoupon_valid_num(String coupon_valid_num) {
            this.coupon_valid_num = coupon_valid_num;
        }

        public String getCoupon_total() {
            return coupon_total;
        }

        public void setCoupon_total(String coupon_total) {
            this.coupon_total = coupon_total;
        }

        /**
         * Start of the getter block for the fields set above. Each returns the stored value
         * unchanged, or null if its setter has not run.
         */
        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getCasteid() {
            return casteid;
        }

        public String getPhone() {
            return phone;
        }

        public String getAudit() {
            return audit;
        }

        public String getAddr() {
            return addr;
        }

        public String getIs_student() {
            return is_student;
        }

        public String getIs_studio() {
            return is_studio;
        }

        public String getChinaid() {
            return chinaid;
        }

        public String getTel() {
            return tel;
        }

        public String getLogin_ip() {
            return login_ip;
        }

        public String getPhoto() {
            return photo;
        }

        public String getPhoto_idcard_front() {
            return photo_idcard_front;
        }

        public String getPhoto_idcard_back() {
            return photo_idcard_back;
        }

        public String getPhoto_occupation() {
            return photo_occupation;
        }

        public String getPhoto_occupation2() {
            return photo_occupation2;
        }

        public String getPhoto_reg() {
            return photo_reg;
        }

        public String getPhoto_reg2() {
            return photo_reg2;
        }

        public String getPhoto_cert() {
            return photo_cert;
        }

        public String getPhoto_badge() {
            return photo_badge;
        }

        public String getHospital() {
            return hospital;
        }

        public String getDepartment() {
            return department;
        }

        public String getWork_phone() {
            return work_phone;
        }

        public String getDoctor_photo() {
            return doctor_photo;
        }

        public String getDoctor_photo_idcard_front() {
            return doctor_photo_idcard_front;
        }

        public String getDoctor_photo_idcard_back() {
            return doctor_photo_idcard_back;
        }

        public String getDoctor_photo_occupation() {
            return doctor_photo_occupation;
        }

        public String getDoctor_photo_occupation2() {
            return doctor_photo_occupation2;
        }

        public String getDoctor_photo_reg() {
            return doctor_photo_reg;
        }

        public String getDoctor_photo_reg2() {
            return doctor_photo_reg2;
        }

        public String getDoctor_photo_cert() {
            return doctor_photo_cert;
        }

        public String getDoctor_photo_badge() {
            return doctor_photo_badge;
        }

        public String getMoney() {
            return money;
        }

        public String getMoney_subsidy() {
            return money_subsidy;
        }

        public String getMoney_obtain() {
            return money_obtain;
        }

        public String getMoney_withdraw() {
            return money_withdraw;
        }

        public String getCaste() {
            return caste;
        }

        /**
         * content, type_ids and type_title have both accessors together here. type_ids is one
         * String, so any splitting into several ids happens outside this class.
         */
        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getType_ids() {
            return type_ids;
        }

        public void setType_ids(String type_ids) {
            this.type_ids = type_ids;
        }

        public String getType_title() {
            return type_title;
        }

        public void setType_title(String type_title) {
            this.type_title = type_title;
        }

        public String getPhoto_recipe_privilege() {
            return photo_recipe_privilege;
        }

        public void setPhoto_recipe_privilege(String photo_recipe_privilege) {
            this.photo_recipe_privilege = photo_recipe_privilege;
        }

        /**
         * Returns the stored list itself, so adding or removing entries through the result changes
         * this Data. The result is null if the list was never set.
         */
        public List<String> getDoctor_work_phone() {
            return doctor_work_phone;
        }

        public String getCommunity_privilege() {
            return community_privilege;
        }

        public void setCommunity_privilege(String community_privilege) {
            this.community_privilege = community_privilege;
        }

        public String getFollow_user() {
            return follow_user;
        }

        public void setFollow_user(String follow_user) {
            this.follow_user = follow_user;
        }

        /**
         * Declared last and outside the mirrored photo_ pairs. No photo_signature counterpart
         * exists in the set above.
         */
        public String getDoctor_photo_signature() {
            return doctor_photo_signature;
        }

        public void setDoctor_photo_signature(String doctor_photo_signature) {
            this.doctor_photo_signature = doctor_photo_signature;
        }
    }
}
