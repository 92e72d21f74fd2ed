/*
 * Holds one record returned under a data key, on top of what Base provides. TMHistoryData adds
 * only the single DataEntity reference. DataEntity is a flat set of fields with plain get and set
 * pairs. Nothing here validates, converts or computes: every getter returns the last value set, or
 * the Java default (null, false, 0 or 0.0) if nothing was set. Almost every value is text, so
 * numeric-looking fields such as money or ages must be parsed by the caller, while money_total and
 * medicine_num are already numbers. A name-based mapper such as Gson matches fields by name, so
 * renaming a field changes the key it reads.
 */
package cn.fennoto.gancao.doctor.models.entity;

import java.io.Serializable;
import java.util.List;

public class TMHistoryData extends Base {

    /**
     * The only state TMHistoryData adds. It stays null until setData is called, so callers of
     * getData must check for null before reading any field.
     */
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    /**
     * Stores the given reference itself, so later changes made through that DataEntity are seen by
     * anyone holding this TMHistoryData.
     */
    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without a TMHistoryData instance. It is Serializable, so
     * it can be written with Java object streams. Every field is a String, a primitive or a List,
     * so the only extra condition is that the list assigned to photo is itself serializable.
     */
    public static class DataEntity implements Serializable {
        /**
         * Unlike every other field, this one is a primitive boolean whose name starts with a
         * capital letter. It reads as false when never set, and a name-based mapper would look for
         * a key spelled exactly ShowWxShareDialog.
         */
        private boolean ShowWxShareDialog;

        /**
         * This and the other is_ fields (is_decoction, is_del, is_ship) are stored as text, not
         * booleans. Test them with equals on a String, never with == or as a boolean, and treat
         * null as its own case.
         */
        private String is_checked;
        private String phone;
        private String invoice_apply;
        private String id;
        private String sort_id;
        private String flag;
        private String describe;
        private String result;
        private String type_id;
        private String is_decoction;
        private String is_del;
        private String is_ship;
        private String audit;
        private String uid;
        private String did;
        private String did_audit;
        private String status_pay;
        /**
         * time_create, time_pay, time_re, time_ship and time_revisit are kept as raw text. No
         * parsing happens here, so any date arithmetic needs the caller to know and parse the
         * format.
         */
        private String time_create;
        private String time_pay;
        private String time_re;
        private String pay_orderid;
        private String doc_advice;
        /**
         * The patient fields and the receiver fields below are separate sets. The receiver's name,
         * gender and age are never filled from the patient's here; each is set on its own.
         */
        private String patient_id;
        private String patient_name;
        private String patient_gender;
        private String patient_age;
        private String receiver_name;
        private String receiver_gender;
        private String receiver_age;
        private String receiver_phone;
        private String receiver_addr;
        private String receiver_zipcode;
        private String shipping_name;
        private String nu;
        private String notes_deduction;
        /**
         * Every money value except money_total is a String. Sums such as recipe plus delivery
         * minus coupon can't be computed on these fields directly: parse them first, and expect
         * null when a value was never set.
         */
        private String money;
        private String money_coupon;
        private String money_doctor;
        private String money_deduction;
        private String money_recipe;
        /**
         * A double rather than text. It reads as 0.0 when never set, so an absent total and a real
         * zero total look the same to callers.
         */
        private double money_total;
        private String money_delivery;
        private String time_ship;
        private String ucid;
        private String timeline;
        /**
         * A list of strings, while photo_ids below is a single String. The two are stored
         * separately, and nothing in this class keeps them in step.
         */
        private List<String> photo;
        private String reg_id;
        private String pack;
        private String others;
        /**
         * An int, so a count that was never set reads as 0, the same as a real zero.
         */
        private int medicine_num;
        private String photo_ids;
        private String time_revisit;
        private String registration_fee;
        private String amount;
        private String status_schedule;



        /**
         * Reads the capitalised field; the is prefix follows the JavaBeans naming rule for boolean
         * getters.
         */
        public boolean isShowWxShareDialog() {
            return ShowWxShareDialog;
        }

        /**
         * The parameter is lowercase and the field capitalised, so the assignment needs no this
         * qualifier; they are still two distinct names.
         */
        public void setShowWxShareDialog(boolean showWxShareDialog) {
            ShowWxShareDialog = showWxShareDialog;
        }

        /**
         * The id is text, so compare ids with equals. Two DataEntity objects with the same id are
         * still unequal objects, because no equals or hashCode is defined here.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getSort_id() {
            return sort_id;
        }

        public void setSort_id(String sort_id) {
            this.sort_id = sort_id;
        }

        public String getAudit() {
            return audit;
        }

        public void setAudit(String audit) {
            this.audit = audit;
        }

        public String getReg_id() {
            return reg_id;
        }

        public void setReg_id(String reg_id) {
            this.reg_id = reg_id;
        }

        public String getRegistration_fee() {
            return registration_fee;
        }

        public void setRegistration_fee(String registration_fee) {
            this.registration_fee = registration_fee;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getDid() {
            return did;
        }

        public void setDid(String did) {
            this.did = did;
        }

        public String getDid_audit() {
            return did_audit;
        }

        public void setDid_audit(String did_audit) {
            this.did_audit = did_audit;
        }

        public String getTime_create() {
            return time_create;
        }

        public void setTime_create(String time_create) {
            this.time_create = time_create;
        }

        public String getTime_pay() {
            return time_pay;
        }

        public void setTime_pay(String time_pay) {
            this.time_pay = time_pay;
        }

        public String getTime_re() {
            return time_re;
        }

        public void setTime_re(String time_re) {
            this.time_re = time_re;
        }

        public String getPay_orderid() {
            return pay_orderid;
        }

        public void setPay_orderid(String pay_orderid) {
            this.pay_orderid = pay_orderid;
        }

        public String getTimeline() {
            return timeline;
        }

        public void setTimeline(String timeline) {
            this.timeline = timeline;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        /**
         * Returns the stored list itself rather than a copy, so adding to or clearing the returned
         * list changes this entity. It returns null if photo was never set.
         */
        public List<String> getPhoto() {
            return photo;
        }

        /**
         * Keeps the caller's list reference, so later changes to that list show up here too.
         * Passing null clears the field.
         */
        public void setPhoto(List<String> photo) {
            this.photo = photo;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public String getStatus_pay() {
            return status_pay;
        }

        public void setStatus_pay(String status_pay) {
            this.status_pay = status_pay;
        }

        public String getIs_decoction() {
            return is_decoction;
        }

        public void setIs_decoction(String is_decoction) {
            this.is_decoction = is_decoction;
        }

        public String getIs_del() {
            return is_del;
        }

        public void setIs_del(String is_del) {
            this.is_del = is_del;
        }

        public String getIs_ship() {
            return is_ship;
        }

        public void setIs_ship(String is_ship) {
            this.is_ship = is_ship;
        }

        public String getPatient_id() {
            return patient_id;
        }

        public void setPatient_id(String patient_id) {
            this.patient_id = patient_id;
        }

        public String getPatient_name() {
            return patient_name;
        }

        public void setPatient_name(String patient_name) {
            this.patient_name = patient_name;
        }

        public String getPatient_age() {
            return patient_age;
        }

        public void setPatient_age(String patient_age) {
            this.patient_age = patient_age;
        }

        public String getPatient_gender() {
            return patient_gender;
        }

        public void setPatient_gender(String patient_gender) {
            this.patient_gender = patient_gender;
        }

        public String getReceiver_name() {
            return receiver_name;
        }

        public void setReceiver_name(String receiver_name) {
            this.receiver_name = receiver_name;
        }

        public String getReceiver_addr() {
            return receiver_addr;
        }

        public void setReceiver_addr(String receiver_addr) {
            this.receiver_addr = receiver_addr;
        }

        public String getReceiver_phone() {
            return receiver_phone;
        }

        public void setReceiver_phone(String receiver_phone) {
            this.receiver_phone = receiver_phone;
        }

        public String getReceiver_zipcode() {
            return receiver_zipcode;
        }

        public void setReceiver_zipcode(String receiver_zipcode) {
            this.receiver_zipcode = receiver_zipcode;
        }

        public String getReceiver_age() {
            return receiver_age;
        }

        public void setReceiver_age(String receiver_age) {
            this.receiver_age = receiver_age;
        }

        public String getReceiver_gender() {
            return receiver_gender;
        }

        public void setReceiver_gender(String receiver_gender) {
            this.receiver_gender = receiver_gender;
        }

        public String getDoc_advice() {
            return doc_advice;
        }

        public void setDoc_advice(String doc_advice) {
            this.doc_advice = doc_advice;
        }

        public String getTime_ship() {
            return time_ship;
        }

        public void setTime_ship(String time_ship) {
            this.time_ship = time_ship;
        }

        public String getShipping_name() {
            return shipping_name;
        }

        public void setShipping_name(String shipping_name) {
            this.shipping_name = shipping_name;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getPack() {
            return pack;
        }

        public void setPack(String pack) {
            this.pack = pack;
        }

        public String getOthers() {
            return others;
        }

        public void setOthers(String others) {
            this.others = others;
        }

        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public String getNu() {
            return nu;
        }

        public void setNu(String nu) {
            this.nu = nu;
        }

        public String getIs_checked() {
            return is_checked;
        }

        public void setIs_checked(String is_checked) {
            this.is_checked = is_checked;
        }

        public String getInvoice_apply() {
            return invoice_apply;
        }

        public void setInvoice_apply(String invoice_apply) {
            this.invoice_apply = invoice_apply;
        }

        public String getMoney_doctor() {
            return money_doctor;
        }

        public void setMoney_doctor(String money_doctor) {
            this.money_doctor = money_doctor;
        }

        /**
         * Returns 0 both when the count is really zero and when it was never set.
         */
        public int getMedicine_num() {
            return medicine_num;
        }

        public void setMedicine_num(int medicine_num) {
            this.medicine_num = medicine_num;
        }

        public String getPhoto_ids() {
            return photo_ids;
        }

        public void setPhoto_ids(String photo_ids) {
            this.photo_ids = photo_ids;
        }

        public String getTime_revisit() {
            return time_revisit;
        }

        public void setTime_revisit(String time_revisit) {
            this.time_revisit = time_revisit;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getMoney_recipe() {
            return money_recipe;
        }

        public void setMoney_recipe(String money_recipe) {
            this.money_recipe = money_recipe;
        }

        public String getMoney_deduction() {
            return money_deduction;
        }

        public void setMoney_deduction(String money_deduction) {
            this.money_deduction = money_deduction;
        }

        /**
         * Returns a double ready for arithmetic or formatting, unlike getMoney and the other money
         * getters, which return text.
         */
        public double getMoney_total() {
            return money_total;
        }

        public void setMoney_total(double money_total) {
            this.money_total = money_total;
        }

        public String getMoney_delivery() {
            return money_delivery;
        }

        public void setMoney_delivery(String money_delivery) {
            this.money_delivery = money_delivery;
        }

        public String getMoney_coupon() {
            return money_coupon;
        }

        public void setMoney_coupon(String money_coupon) {
            this.money_coupon = money_coupon;
        }

        public String getUcid() {
            return ucid;
        }

        public void setUcid(String ucid) {
            this.ucid = ucid;
        }

        public String getNotes_deduction() {
            return notes_deduction;
        }

        public void setNotes_deduction(String notes_deduction) {
            this.notes_deduction = notes_deduction;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getStatus_schedule() {
            return status_schedule;
        }

        public void setStatus_schedule(String status_schedule) {
            this.status_schedule = status_schedule;
        }
    }
}
