/*
 * Carries one account record under data, on top of what Base provides. User.Data is a flat set of
 * text fields with get and set pairs and no logic, so every value, including money and level,
 * comes back as the last String set or null. User itself only stores the Data reference, with no
 * copying, merging or validation. Replacing data with setData swaps the whole record at once.
 */
package cn.fennoto.gancao.doctor.models.entity;

import java.io.Serializable;

public class User extends Base {
    /**
     * Fixes the version id that Java serialization uses if User is serialized through Base.
     * Changes to the class then don't alter a computed id and break reading back objects stored
     * earlier. It must be changed by hand when a change is meant to be incompatible.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Null until setData is called, so Data getters can only be reached after a null check.
     */
    private Data data;

    /**
     * Static nested and Serializable with no transient fields, so serializing it writes every
     * field, token, ease_password and ease_token included.
     */
    public static class Data implements Serializable {

        private String id;
        private String uname;
        /**
         * This field and the other is_ fields, like audit and pwd_status, are strings rather than
         * booleans, so checks on them are string comparisons.
         */
        private String is_actived;
        private String level;
        private String photo;
        private String ease_password;
        private String xcode;
        private String is_student;
        private String token;
        /**
         * Text, not a number, so any arithmetic or comparison needs parsing first. Null must be
         * handled when the value was never set.
         */
        private String money;
        private String is_studio;
        private String phone;
        private String nickname;
        private String email;
        private String ease_username;
        private String ease_accid;
        private String ease_token;
        private String audit;
        private String pwd_status;
        private String is_online;
        private String province_status;
        private String province;
        private String city;
        private String invite_name;
        private String is_agree;

        public String getInvite_name() {
            return invite_name;
        }

        public void setInvite_name(String invite_name) {
            this.invite_name = invite_name;
        }

        public String getIs_agree() {
            return is_agree;
        }

        public void setIs_agree(String is_agree) {
            this.is_agree = is_agree;
        }

        public String getEase_accid() {
            return ease_accid;
        }

        public void setEase_accid(String ease_accid) {
            this.ease_accid = ease_accid;
        }

        public String getEase_token() {
            return ease_token;
        }

        public void setEase_token(String ease_token) {
            this.ease_token = ease_token;
        }

        public String getAudit() {
            return audit;
        }

        public void setAudit(String audit) {
            this.audit = audit;
        }

        /**
         * The setters here run from ease_username to email, and the matching getters follow
         * setEmail in the same order.
         */
        public void setEase_username(String ease_username) {
            this.ease_username = ease_username;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public void setIs_actived(String is_actived) {
            this.is_actived = is_actived;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public void setEase_password(String ease_password) {
            this.ease_password = ease_password;
        }

        public void setXcode(String xcode) {
            this.xcode = xcode;
        }

        public void setIs_student(String is_student) {
            this.is_student = is_student;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setIs_studio(String is_studio) {
            this.is_studio = is_studio;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getEase_username() {
            return ease_username;
        }

        public String getUname() {
            return uname;
        }

        public String getIs_actived() {
            return is_actived;
        }

        public String getLevel() {
            return level;
        }

        public String getPhoto() {
            return photo;
        }

        public String getEase_password() {
            return ease_password;
        }

        public String getXcode() {
            return xcode;
        }

        public String getIs_student() {
            return is_student;
        }

        public String getToken() {
            return token;
        }

        public String getMoney() {
            return money;
        }

        public String getIs_studio() {
            return is_studio;
        }

        public String getPhone() {
            return phone;
        }

        public String getNickname() {
            return nickname;
        }

        public String getId() {
            return id;
        }

        public String getEmail() {
            return email;
        }

        public String getPwd_status() {
            return pwd_status;
        }

        public String getIs_online() {
            return is_online;
        }

        public void setIs_online(String is_online) {
            this.is_online = is_online;
        }

        public void setPwd_status(String pwd_status) {
            this.pwd_status = pwd_status;
        }

        public String getProvince_status() {
            return province_status;
        }

        public void setProvince_status(String province_status) {
            this.province_status = province_status;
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
    }

    /**
     * Stores the reference as given, so later changes made through that Data object are visible
     * through getData too.
     */
    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Returns the stored object itself, so code that modifies it changes the record seen by every
     * holder of this User.
     */
    public Data getData() {
        return data;
    }
}
