/*
 * Holds one draft as plain values: apart from the Long key, every field is a String that may be
 * null. Each accessor reads or writes its field with no checks, trimming or conversion. Accessor
 * names are camel case while the fields keep column-style names, and two pairs cross over:
 * getPatientName works on patientname, and getPatientRealName on patient_name. Java serialization
 * writes every field, the unpersisted ones too, because none is transient.
 */
package cn.fennoto.gancao.doctor.usermodel;

import java.io.Serializable;

/**
 * A saved prescription draft, one row of table PATIENT_INFO (see PatientInfoDao). The first fifty
 * fields are the table's columns in PatientInfoDao's order; the fields after them are kept in
 * memory only while a draft is being edited and are not written to the table.
 */
public class PatientInfo2 implements Serializable {

    /**
     * A Long rather than a long, so it can hold null; both constructors allow a draft with no key.
     */
    private Long id;
    /**
     * A different field from patient_name below: each has its own column and accessors, so writing
     * one leaves the other as it was.
     */
    private String patientname;
    private String name;
    /**
     * Separate from patient_age, as sex is from patient_gender. A screen that fills only one field
     * of a pair leaves the other null.
     */
    private String age;
    private String uid;
    private String sex;
    /**
     * Text, not boolean: callers compare the stored string, and it is null when never set. It has
     * no link to decoctionType or decoctWay further down, which are not saved.
     */
    private String is_decoction;
    private String is_decoction_list;
    private String pill_type;
    /**
     * storage_id and storage_name are two independent columns; setting the id does not look up or
     * change the name.
     */
    private String storage_id;
    private String describe;
    private String storage_name;
    private String patient_name;
    private String time_re;
    private String phone;
    private String is_recipel_invest;
    private String result;
    private String usage_type;
    /**
     * type_id, usage_type and the unpersisted type and typeIds are four distinct fields, with no
     * link between them in this class.
     */
    private String type_id;
    private String advice_pill;
    private String advice_granule;
    private String advice_powder;
    private String advice_mi;
    /**
     * advice and the four advice_* fields before it are stored independently; nothing here copies
     * one into another. The unpersisted docAdvice is yet another field.
     */
    private String advice;
    /**
     * amount and the money fields are kept as text. A caller that adds or compares them must parse
     * them and handle null or empty strings itself.
     */
    private String amount;
    private String money;
    /**
     * money_doctor, this_money_doctor and the unpersisted moneyDoc are three separate values;
     * updating one leaves the others unchanged.
     */
    private String money_doctor;
    private String usage_time;
    private String taboo;
    private String specification;
    private String photo_ids;
    private String others;
    /**
     * A saved column, unlike gramNum further down, which is held only in memory.
     */
    private String recipe_weight;
    private String usage_mode;
    private String usage_brief;
    private String notes_doctor;
    private String patient_age;
    private String patient_gender;
    private String content_chinese;
    /**
     * content and content_chinese are separate columns with separate accessors.
     */
    private String content;
    private String pack;
    private String is_dijian;
    private String registration_fee;
    private String is_decoction_storage_list;
    private String this_money_doctor;
    /**
     * datatime, time_re and the unpersisted time and saveTime are four separate fields; none is
     * filled from another here.
     */
    private String datatime;
    private String take_days;
    private String years;
    /**
     * image is a saved column; userPhoto further down is a different field that is not saved.
     */
    private String image;
    private String scale;

    // not persisted
    private String count;
    private String decoctWay;
    private String decoctionType;
    private String docAdvice;
    private String gramNum;
    private String idType;
    private String moneyDoc;
    private String prescriptionId;
    private String prescriptionNo;
    private String recordId;
    private String remark;
    private String saveTime;
    private String sourceType;
    private String storageType;
    private String time;
    private String type;
    private String typeIds;
    private String userNickname;
    private String userPhoto;

    /**
     * Leaves every field null, id included; the object is then filled through its setters.
     */
    public PatientInfo2() {
    }

    /**
     * Arguments are positional and, after id, all String, so swapping two of them still compiles
     * and stores the values under the wrong columns. The order must match the field list above.
     */
    public PatientInfo2(Long id, String patientname, String name, String age, String uid, String sex, String is_decoction, String is_decoction_list, String pill_type, String storage_id, String describe, String storage_name, String patient_name, String time_re, String phone, String is_recipel_invest, String result, String usage_type, String type_id, String advice_pill, String advice_granule, String advice_powder, String advice_mi, String advice, String amount, String money, String money_doctor, String usage_time, String taboo, String specification, String photo_ids, String others, String recipe_weight, String usage_mode, String usage_brief, String notes_doctor, String patient_age, String patient_gender, String content_chinese, String content, String pack, String is_dijian, String registration_fee, String is_decoction_storage_list, String this_money_doctor, String datatime, String take_days, String years, String image, String scale) {
        this.id = id;
        this.patientname = patientname;
        this.name = name;
        this.age = age;
        this.uid = uid;
        this.sex = sex;
        this.is_decoction = is_decoction;
        this.is_decoction_list = is_decoction_list;
        this.pill_type = pill_type;
        this.storage_id = storage_id;
        this.describe = describe;
        this.storage_name = storage_name;
        this.patient_name = patient_name;
        this.time_re = time_re;
        this.phone = phone;
        this.is_recipel_invest = is_recipel_invest;
        this.result = result;
        this.usage_type = usage_type;
        this.type_id = type_id;
        this.advice_pill = advice_pill;
        this.advice_granule = advice_granule;
        this.advice_powder = advice_powder;
        this.advice_mi = advice_mi;
        this.advice = advice;
        this.amount = amount;
        this.money = money;
        this.money_doctor = money_doctor;
        this.usage_time = usage_time;
        this.taboo = taboo;
        this.specification = specification;
        this.photo_ids = photo_ids;
        this.others = others;
        this.recipe_weight = recipe_weight;
        this.usage_mode = usage_mode;
        this.usage_brief = usage_brief;
        this.notes_doctor = notes_doctor;
        this.patient_age = patient_age;
        this.patient_gender = patient_gender;
        this.content_chinese = content_chinese;
        this.content = content;
        this.pack = pack;
        this.is_dijian = is_dijian;
        this.registration_fee = registration_fee;
        this.is_decoction_storage_list = is_decoction_storage_list;
        this.this_money_doctor = this_money_doctor;
        this.datatime = datatime;
        this.take_days = take_days;
        this.years = years;
        this.image = image;
        this.scale = scale;
    }

    /**
     * Returns null for a draft whose key was never set.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Reads patientname, not patient_name; getPatientRealName reads the latter.
     */
    public String getPatientName() {
        return patientname;
    }

    public void setPatientName(String patientname) {
        this.patientname = patientname;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * Returns the stored text as is; the class has no boolean form of this value.
     */
    public String getIsDecoction() {
        return is_decoction;
    }

    public void setIsDecoction(String is_decoction) {
        this.is_decoction = is_decoction;
    }

    public String getIsDecoctionList() {
        return is_decoction_list;
    }

    public void setIsDecoctionList(String is_decoction_list) {
        this.is_decoction_list = is_decoction_list;
    }

    public String getPillType() {
        return pill_type;
    }

    public void setPillType(String pill_type) {
        this.pill_type = pill_type;
    }

    public String getStorageId() {
        return storage_id;
    }

    public void setStorageId(String storage_id) {
        this.storage_id = storage_id;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getStorageName() {
        return storage_name;
    }

    public void setStorageName(String storage_name) {
        this.storage_name = storage_name;
    }

    /**
     * Works on patient_name; getPatientName works on patientname.
     */
    public String getPatientRealName() {
        return patient_name;
    }

    public void setPatientRealName(String patient_name) {
        this.patient_name = patient_name;
    }

    public String getTimeRe() {
        return time_re;
    }

    public void setTimeRe(String time_re) {
        this.time_re = time_re;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Like the other is_ fields, a String that callers compare; null when never set.
     */
    public String getIsRecipelInvest() {
        return is_recipel_invest;
    }

    public void setIsRecipelInvest(String is_recipel_invest) {
        this.is_recipel_invest = is_recipel_invest;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getUsageType() {
        return usage_type;
    }

    public void setUsageType(String usage_type) {
        this.usage_type = usage_type;
    }

    public String getTypeId() {
        return type_id;
    }

    public void setTypeId(String type_id) {
        this.type_id = type_id;
    }

    public String getAdvicePill() {
        return advice_pill;
    }

    public void setAdvicePill(String advice_pill) {
        this.advice_pill = advice_pill;
    }

    public String getAdviceGranule() {
        return advice_granule;
    }

    public void setAdviceGranule(String advice_granule) {
        this.advice_granule = advice_granule;
    }

    public String getAdvicePowder() {
        return advice_powder;
    }

    public void setAdvicePowder(String advice_powder) {
        this.advice_powder = advice_powder;
    }

    public String getAdviceMi() {
        return advice_mi;
    }

    public void setAdviceMi(String advice_mi) {
        this.advice_mi = advice_mi;
    }

    public String getAdvice() {
        return advice;
    }

    /**
     * Stores the text as given; the advice_* fields are not updated with it.
     */
    public void setAdvice(String advice) {
        this.advice = advice;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getMoneyDoctor() {
        return money_doctor;
    }

    public void setMoneyDoctor(String money_doctor) {
        this.money_doctor = money_doctor;
    }

    public String getUsageTime() {
        return usage_time;
    }

    public void setUsageTime(String usage_time) {
        this.usage_time = usage_time;
    }

    public String getTaboo() {
        return taboo;
    }

    public void setTaboo(String taboo) {
        this.taboo = taboo;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getPhotoIds() {
        return photo_ids;
    }

    /**
     * Stores the string as given; the ids are neither split nor validated here.
     */
    public void setPhotoIds(String photo_ids) {
        this.photo_ids = photo_ids;
    }

    public String getOthers() {
        return others;
    }

    public void setOthers(String others) {
        this.others = others;
    }

    public String getRecipeWeight() {
        return recipe_weight;
    }

    public void setRecipeWeight(String recipe_weight) {
        this.recipe_weight = recipe_weight;
    }

    public String getUsageMode() {
        return usage_mode;
    }

    public void setUsageMode(String usage_mode) {
        this.usage_mode = usage_mode;
    }

    public String getUsageBrief() {
        return usage_brief;
    }

    public void setUsageBrief(String usage_brief) {
        this.usage_brief = usage_brief;
    }

    public String getNotesDoctor() {
        return notes_doctor;
    }

    public void setNotesDoctor(String notes_doctor) {
        this.notes_doctor = notes_doctor;
    }

    /**
     * Separate from age, so it returns null if only setAge was called.
     */
    public String getPatientAge() {
        return patient_age;
    }

    public void setPatientAge(String patient_age) {
        this.patient_age = patient_age;
    }

    /**
     * Separate from sex, so it returns null if only setSex was called.
     */
    public String getPatientGender() {
        return patient_gender;
    }

    public void setPatientGender(String patient_gender) {
        this.patient_gender = patient_gender;
    }

    public String getContentChinese() {
        return content_chinese;
    }

    public void setContentChinese(String content_chinese) {
        this.content_chinese = content_chinese;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPack() {
        return pack;
    }

    public void setPack(String pack) {
        this.pack = pack;
    }

    public String getIsDijian() {
        return is_dijian;
    }

    public void setIsDijian(String is_dijian) {
        this.is_dijian = is_dijian;
    }

    /**
     * Kept as text and separate from money and money_doctor; callers must parse it.
     */
    public String getRegistrationFee() {
        return registration_fee;
    }

    public void setRegistrationFee(String registration_fee) {
        this.registration_fee = registration_fee;
    }

    public String getIsDecoctionStorageList() {
        return is_decoction_storage_list;
    }

    public void setIsDecoctionStorageList(String is_decoction_storage_list) {
        this.is_decoction_storage_list = is_decoction_storage_list;
    }

    /**
     * A different field from the one behind getMoneyDoctor; this class never reconciles the two.
     */
    public String getThisMoneyDoctor() {
        return this_money_doctor;
    }

    public void setThisMoneyDoctor(String this_money_doctor) {
        this.this_money_doctor = this_money_doctor;
    }

    public String getDatatime() {
        return datatime;
    }

    public void setDatatime(String datatime) {
        this.datatime = datatime;
    }

    public String getTakeDays() {
        return take_days;
    }

    /**
     * Stored as text; it is not parsed or range-checked here.
     */
    public void setTakeDays(String take_days) {
        this.take_days = take_days;
    }

    public String getYears() {
        return years;
    }

    public void setYears(String years) {
        this.years = years;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getScale() {
        return scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    /**
     * Held only in this object and in any serialized copy of it, not in the table.
     */
    public void setCount(String count) {
        this.count = count;
    }

    public void setDecoctWay(String decoctWay) {
        this.decoctWay = decoctWay;
    }

    /**
     * Reads the in-memory decoctionType, not the persisted is_decoction column.
     */
    public String getDecoctionType() {
        return decoctionType;
    }

    public void setDecoctionType(String decoctionType) {
        this.decoctionType = decoctionType;
    }

    public String getDocAdvice() {
        return docAdvice;
    }

    public void setGramNum(String gramNum) {
        this.gramNum = gramNum;
    }

    public String getIdType() {
        return idType;
    }

    public void setMoneyDoc(String moneyDoc) {
        this.moneyDoc = moneyDoc;
    }

    public void setPrescriptionId(String prescriptionId) {
        this.prescriptionId = prescriptionId;
    }

    public void setPrescriptionNo(String prescriptionNo) {
        this.prescriptionNo = prescriptionNo;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSaveTime(String saveTime) {
        this.saveTime = saveTime;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getStorageType() {
        return storageType;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeIds(String typeIds) {
        this.typeIds = typeIds;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }
}
