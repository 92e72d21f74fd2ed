/*
 * Holds one flat record in which every property is a String with its own getter and setter.
 * Nothing is validated, converted or defaulted, so each value is null until set and comes back
 * exactly as stored. Unlike the other entity classes shown, it does not extend Base and has no
 * data wrapper, so it stands for a single element rather than a response envelope.
 */
package cn.fennoto.gancao.doctor.models.entity;

public class ListDid    {

    /**
     * The identifier is kept as text, and nothing here checks that it is present or unique across
     * records.
     */
    private String id;
    private String notice;
    /**
     * From here through points, values named like counts, ratings, prices or money are still
     * Strings. Any sum, sort or comparison must parse them first and cope with null or non-numeric
     * text; for example, comparing "10" and "9" as strings puts "10" first.
     */
    private String judge_count;
    private String value_service;
    private String value_skill;
    private String value_level;
    private String value_star;
    /**
     * Online state is text, not a boolean, so callers test it by string equality and must handle
     * null before calling equals on it.
     */
    private String is_online;
    private String price_video_on;
    private String price_talk_on;
    private String price_text_on;
    private String community_money;
    private String points;
    private String type_title;
    private String nickname;
    private String photo;
    private String phone;
    private String content;
    private String casteid;
    private String hospital;
    /**
     * Like is_online, this is a text value that the class stores without interpreting.
     */
    private String is_del;
    private String intro_achievement;
    private String intro_bg;
    private String audit;
    /**
     * casete_value and caste_title, declared further down, are two independent fields with their
     * own accessors. Setting one never changes the other, so code that fills one must not expect
     * to read it back through the other.
     */
    private String casete_value;

    /**
     * The getter reads caste_title above its declaration, which Java allows because field
     * references inside methods do not depend on declaration order.
     */
    public String getCaste_title() {
        return caste_title;
    }

    public void setCaste_title(String caste_title) {
        this.caste_title = caste_title;
    }

    private String caste_title;
    /**
     * addr_name is declared after the caste_title accessors but behaves like every other field
     * here.
     */
    private String addr_name;


    public String getCasete_value() {
        return casete_value;
    }

    public void setCasete_value(String casete_value) {
        this.casete_value = casete_value;
    }

    public String getType_title() {
        return type_title;
    }

    public void setType_title(String type_title) {
        this.type_title = type_title;
    }

    public String getIs_online() {
        return is_online;
    }

    public void setIs_online(String is_online) {
        this.is_online = is_online;
    }

    public String getAddr_name() {
        return addr_name;
    }

    public void setAddr_name(String addr_name) {
        this.addr_name = addr_name;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getCommunity_money() {
        return community_money;
    }

    public void setCommunity_money(String community_money) {
        this.community_money = community_money;
    }

    public String getPrice_text_on() {
        return price_text_on;
    }

    public void setPrice_text_on(String price_text_on) {
        this.price_text_on = price_text_on;
    }

    public String getPrice_talk_on() {
        return price_talk_on;
    }

    public void setPrice_talk_on(String price_talk_on) {
        this.price_talk_on = price_talk_on;
    }

    public String getPrice_video_on() {
        return price_video_on;
    }

    public void setPrice_video_on(String price_video_on) {
        this.price_video_on = price_video_on;
    }

    public String getValue_star() {
        return value_star;
    }

    public void setValue_star(String value_star) {
        this.value_star = value_star;
    }

    public String getValue_skill() {
        return value_skill;
    }

    public void setValue_skill(String value_skill) {
        this.value_skill = value_skill;
    }

    public String getValue_service() {
        return value_service;
    }

    public void setValue_service(String value_service) {
        this.value_service = value_service;
    }

    public String getValue_level() {
        return value_level;
    }

    public void setValue_level(String value_level) {
        this.value_level = value_level;
    }

    public String getJudge_count() {
        return judge_count;
    }

    public void setJudge_count(String judge_count) {
        this.judge_count = judge_count;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCasteid() {
        return casteid;
    }

    public void setCasteid(String casteid) {
        this.casteid = casteid;
    }

    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public String getIs_del() {
        return is_del;
    }

    public void setIs_del(String is_del) {
        this.is_del = is_del;
    }

    public String getIntro_achievement() {
        return intro_achievement;
    }

    public void setIntro_achievement(String intro_achievement) {
        this.intro_achievement = intro_achievement;
    }

    public String getIntro_bg() {
        return intro_bg;
    }

    public void setIntro_bg(String intro_bg) {
        this.intro_bg = intro_bg;
    }

    public String getAudit() {
        return audit;
    }

    /**
     * Stores the value unchanged; like every setter in this class it accepts null, which just
     * clears the field.
     */
    public void setAudit(String audit) {
        this.audit = audit;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }
}
