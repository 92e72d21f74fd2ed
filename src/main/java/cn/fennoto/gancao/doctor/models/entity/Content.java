/*
 * Holds one record's values as plain fields: patient details, case text, photo links, money and
 * order identifiers, payment fields and several timestamps. It neither extends Base nor implements
 * Parcelable. Each accessor only stores or returns its field. Fields are declared in between
 * accessors rather than grouped at the top, so a field's declaration can sit far from the others.
 */
package cn.fennoto.gancao.doctor.models.entity;

import java.util.List;

public class Content {

    private String id;
    private String uid;
    private String did;
    private String did_bbs;
    private String recipel_bbs_id;
    private String invest_id;
    private String u_nickname;
    private String u_age;
    private String u_gender;
    private String disease_content;
    private String content;
    private String west_content;
    /**
     * photo is a single string and photos is a list; the two are independent and are filled by
     * separate setters.
     */
    private String photo;
    private String money;
    private String orderid;
    private String status_pay;//支付状态

    /**
     * Null until setPhotos assigns a list; the reference is kept as given.
     */
    private List<String> photos;

    private String order_type;//	订单类型

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    private String pay_type;//支付类型

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    /**
     * Every time field is a String, so no format or time zone is applied here; any parsing is left
     * to callers.
     */
    private String create_time;//创建时间
    private String time_start;//诊断开始时间
    private String doctor_is_replay;//是否回复
    private String time_end;//诊断结束时间
    private String time_pay;//支付时间

    private String model_type;//	模式类型


    public String getModel_type() {
        return model_type;
    }

    public void setModel_type(String model_type) {
        this.model_type = model_type;
    }

    private String comm_time;//评论时间

    public String getComm_time() {
        return comm_time;
    }

    public void setComm_time(String comm_time) {
        this.comm_time = comm_time;
    }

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
    public void setU_gender(String u_gender) {
        this.u_gender = u_gender;
    }

    public String getU_gender() {
        return u_gender;
    }

    /**
     * timeleft is an int here, so an unset value reads as 0 and cannot be told apart from a real
     * zero. ConsultationList.Data and Consult.Data keep the same name as a String that stays null
     * when unset.
     */
    private int timeleft;
    /**
     * timeunit remains a String and is null until set.
     */
    private String timeunit;

    public void setTimeleft(int timeleft) {
        this.timeleft = timeleft;
    }

    public int getTimeleft() {
        return timeleft;
    }

    public void setTimeunit(String timeunit) {
        this.timeunit = timeunit;
    }

    public String getTimeunit() {
        return timeunit;
    }

    /**
     * Stores the given list reference without copying; passing null clears the photos.
     */
    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    public List<String> getPhotos() {
        return photos;
    }
}
