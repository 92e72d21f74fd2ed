/*
 * Collects the settings of one service charge into a single mutable Serializable bean, so the
 * whole set can be passed as one value. It does not extend Base. Every field has a getter and a
 * setter except pack, which can be set but not read back. All values are strings except fee_list,
 * which is a list of strings.
 */
package cn.fennoto.gancao.doctor.models.entity;

import java.io.Serializable;

import java.util.List;

/**
 * Server response entity read by Gson; field names are the JSON keys.
 */
public class SetServiceMoneyData implements Serializable {
    /**
     * Every field starts as null until it is set, so callers that parse numbers from these fields
     * must handle null. No serialVersionUID is declared, so Java derives one from the class shape,
     * and adding or removing a field changes it.
     */
    private String check;
    private String content;
    private String count;
    private String couponId;
    private String day;
    /**
     * Renaming any field here changes the key Gson reads or writes, since none carries a
     * SerializedName annotation.
     */
    private String defult;
    private String doc_advice;
    /**
     * fee and registration_fee are separate strings; nothing in this class sums or checks them.
     */
    private String fee;
    /**
     * The setter stores the caller's list reference, so later changes to that list show through
     * the getter.
     */
    private List<String> fee_list;
    private String is_decoction_list;
    private String mode;
    private String operation;
    private String others;
    private String phone;
    private String pillType;
    private String registration_fee;
    private String storage_id;
    private String thisMoneyDoctor;
    private String type_id;
    private String uid;
    private String usage_type;
    /**
     * With no getter, pack leaves the object only through serialization.
     */
    private String pack;

    public String getCheck() {
        return check;
    }

    public void setCheck(String check) {
        this.check = check;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getDefult() {
        return defult;
    }

    public void setDefult(String defult) {
        this.defult = defult;
    }

    public String getDoc_advice() {
        return doc_advice;
    }

    public void setDoc_advice(String doc_advice) {
        this.doc_advice = doc_advice;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public List<String> getFee_list() {
        return fee_list;
    }

    public void setFee_list(List<String> fee_list) {
        this.fee_list = fee_list;
    }

    public String getIs_decoction_list() {
        return is_decoction_list;
    }

    public void setIs_decoction_list(String is_decoction_list) {
        this.is_decoction_list = is_decoction_list;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getOthers() {
        return others;
    }

    public void setOthers(String others) {
        this.others = others;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPillType() {
        return pillType;
    }

    public void setPillType(String pillType) {
        this.pillType = pillType;
    }

    public String getRegistration_fee() {
        return registration_fee;
    }

    public void setRegistration_fee(String registration_fee) {
        this.registration_fee = registration_fee;
    }

    public String getStorage_id() {
        return storage_id;
    }

    public void setStorage_id(String storage_id) {
        this.storage_id = storage_id;
    }

    public String getThisMoneyDoctor() {
        return thisMoneyDoctor;
    }

    public void setThisMoneyDoctor(String thisMoneyDoctor) {
        this.thisMoneyDoctor = thisMoneyDoctor;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsage_type() {
        return usage_type;
    }

    public void setUsage_type(String usage_type) {
        this.usage_type = usage_type;
    }

    public void setPack(String pack) {
        this.pack = pack;
    }
}
