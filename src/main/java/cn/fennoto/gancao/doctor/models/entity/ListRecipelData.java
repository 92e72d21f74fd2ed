/*
 * Describes one person row with contact source, age, gender, names, phone, photo, an order id, a
 * uid and a timeline, plus a boolean select flag. It implements Serializable directly and does not
 * extend Base. Setters cover age, gender, phone, realname and select; the other fields keep their
 * parsed values.
 */
package cn.fennoto.gancao.doctor.models.entity;

import java.io.Serializable;

/**
 * Server response entity read by Gson; field names are the JSON keys.
 */
public class ListRecipelData implements Serializable {
    private String age;
    /**
     * contact_source and contact_source_title come as separate keys; neither has a setter.
     */
    private String contact_source;
    private String contact_source_title;
    private String gender;
    private String nickname;
    private String orderid;
    private String phone;
    private String photo;
    private String realname;
    private String timeline;
    private String uid;
    /**
     * Starts false unless the response carries a select key; setSelect changes it.
     */
    private boolean select;

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getContact_source() {
        return contact_source;
    }

    public String getContact_source_title() {
        return contact_source_title;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhoto() {
        return photo;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getTimeline() {
        return timeline;
    }

    public String getUid() {
        return uid;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
