/*
 * Holds a price settings payload: a Price object wraps one nested Data record of text fields, and
 * both have only getters and setters with no logic. Every value is stored and returned as a String
 * exactly as set, including amounts, min/max bounds and the *_on switches, so parsing and
 * validation fall to callers. Price adds only the data field to whatever Base provides.
 */
package cn.fennoto.gancao.doctor.models.entity;

public class Price extends Base {

    /**
     * Null until setData is called; getData returns the reference last stored, with no copy made.
     */
    private Data data;

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    /**
     * Static nested, so a Data can be created on its own with new Price.Data() and holds no
     * reference back to any Price instance.
     */
    public static class Data {

        /**
         * All fields start null, so a getter returns null for any field never set; callers that
         * read a value such as price_text must handle null before treating it as a number.
         */
        private String money;
        private String id;
        private String price_text;
        private String price_talk;
        private String price_video;
        private String price_text_on;
        private String price_talk_on;
        private String price_video_on;
        private String followup_on;
        private String casteid;
        /**
         * Each min and max bound is a separate string, and nothing here checks that either is
         * numeric or that min is not above max; a min of "10" with a max of "5" is stored as
         * given.
         */
        private String price_text_min;
        private String price_text_max;
        private String caste_money_min;
        private String caste_money_max;
        private String recipel_invest_on;

        /**
         * Each getter and setter name copies its field name, underscores included, so renaming a
         * field means renaming its accessor pair to keep the property names matching.
         */
        private String inquiry_free_isopen;
        private String price_follow_msg;

        private String price_talk_vip;
        private String is_hide;

        private String price_text_msg;
        private String caste_title;
        private String price_text_vip;


        /**
         * Each accessor reads or writes only its own field and has no side effects, so the order
         * of the accessors carries no meaning.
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

        public String getInquiry_free_isopen() {
            return inquiry_free_isopen;
        }

        public void setInquiry_free_isopen(String inquiry_free_isopen) {
            this.inquiry_free_isopen = inquiry_free_isopen;
        }

        public String getPrice_follow_msg() {
            return price_follow_msg;
        }

        public void setPrice_follow_msg(String price_follow_msg) {
            this.price_follow_msg = price_follow_msg;
        }

        public String getPrice_talk_vip() {
            return price_talk_vip;
        }

        public void setPrice_talk_vip(String price_talk_vip) {
            this.price_talk_vip = price_talk_vip;
        }

        public String getPrice_text_msg() {
            return price_text_msg;
        }

        public void setPrice_text_msg(String price_text_msg) {
            this.price_text_msg = price_text_msg;
        }

        public String getPrice_text_vip() {
            return price_text_vip;
        }

        public void setPrice_text_vip(String price_text_vip) {
            this.price_text_vip = price_text_vip;
        }

        public String getIs_hide() {
            return is_hide;
        }

        public void setIs_hide(String is_hide) {
            this.is_hide = is_hide;
        }

        public String getCasteid() {
            return casteid;
        }

        public void setCasteid(String casteid) {
            this.casteid = casteid;
        }

        public String getPrice_text_min() {
            return price_text_min;
        }

        public void setPrice_text_min(String price_text_min) {
            this.price_text_min = price_text_min;
        }

        public String getPrice_text_max() {
            return price_text_max;
        }

        public void setPrice_text_max(String price_text_max) {
            this.price_text_max = price_text_max;
        }

        public String getCaste_money_min() {
            return caste_money_min;
        }

        public void setCaste_money_min(String caste_money_min) {
            this.caste_money_min = caste_money_min;
        }

        public String getCaste_money_max() {
            return caste_money_max;
        }

        public void setCaste_money_max(String caste_money_max) {
            this.caste_money_max = caste_money_max;
        }

        public String getCaste_title() {
            return caste_title;
        }

        public void setCaste_title(String caste_title) {
            this.caste_title = caste_title;
        }

        /**
         * Setters accept any string, including null or empty, and overwrite the previous value
         * without checks.
         */
        public void setMoney(String money) {
            this.money = money;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPrice_text(String price_text) {
            this.price_text = price_text;
        }

        public void setPrice_talk(String price_talk) {
            this.price_talk = price_talk;
        }

        public void setPrice_video(String price_video) {
            this.price_video = price_video;
        }

        public void setPrice_text_on(String price_text_on) {
            this.price_text_on = price_text_on;
        }

        public void setPrice_talk_on(String price_talk_on) {
            this.price_talk_on = price_talk_on;
        }

        public void setPrice_video_on(String price_video_on) {
            this.price_video_on = price_video_on;
        }

        public String getMoney() {
            return money;
        }

        public String getId() {
            return id;
        }

        public String getPrice_text() {
            return price_text;
        }

        public String getPrice_talk() {
            return price_talk;
        }

        public String getPrice_video() {
            return price_video;
        }

        /**
         * The *_on getters return the raw text with no boolean conversion, so deciding which text
         * means enabled is left to the caller.
         */
        public String getPrice_text_on() {
            return price_text_on;
        }

        public String getPrice_talk_on() {
            return price_talk_on;
        }

        public String getPrice_video_on() {
            return price_video_on;
        }
    }
}
