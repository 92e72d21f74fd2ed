/*
 * Stores records that carry payment, delivery, patient and prescription fields, plus a second
 * payload with an income figure and a list of payment entries, and lets the record list cross
 * Android Parcel boundaries. TMHistory holds two payloads: a list of Data records and a Data2
 * holder made of a string and a list of Userpaylist entries. Only the Data list is parcelled:
 * writeToParcel passes it to Parcel.writeTypedList, which calls Data.writeToParcel for each entry,
 * and CREATOR rebuilds it through Data.CREATOR. Data in turn writes nested Prescription,
 * List_suppliers and Notes_deduction_list lists, one Extras object and a string list, so its read
 * and write methods must visit the same fields in the same order. Every scalar is kept as a
 * String, and nothing here parses or checks values.
 */
package cn.fennoto.gancao.doctor.models.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The only constructor is protected and takes a Parcel, so Java adds no no-argument constructor,
 * and code outside this package and its subclasses gets instances from CREATOR. This writeToParcel
 * writes nothing on behalf of Base, so only the data list ends up in this class's parcel form.
 */
public class TMHistory extends Base implements Parcelable {

    /**
     * Parcelled as a typed list, so the element count and each Data's own parcel form are written.
     * A null list is read back as null, not as an empty list, so readers of getData must handle
     * both.
     */
    private List<Data> data;
    /**
     * Neither written to nor read from the parcel, so a TMHistory rebuilt by CREATOR always has
     * data2 null, even when the source object had one.
     */
    private Data2 data2;

    public Data2 getData2() {
        return data2;
    }

    public void setData2(Data2 data2) {
        this.data2 = data2;
    }


    /**
     * This is a non-static inner class, so each instance keeps a hidden reference to an enclosing
     * TMHistory and can only be created through one, as in outer.new Data2(). It does not
     * implement Parcelable, and TMHistory's parcel methods leave it out.
     */
    public class Data2 {
        private String doctor_income;
        private List<Userpaylist> userpaylist;

        /**
         * The income is returned as the raw string it was stored with. It is null until set, and
         * callers have to convert it themselves before doing any arithmetic.
         */
        public String getDoctor_income() {
            return doctor_income;
        }

        public void setDoctor_income(String doctor_income) {
            this.doctor_income = doctor_income;
        }

        public void setUserpaylist(List<Userpaylist> userpaylist) {
            this.userpaylist = userpaylist;
        }

        /**
         * Returns the held list itself rather than a copy, so any change a caller makes to it also
         * shows up in this holder.
         */
        public List<Userpaylist> getUserpaylist() {
            return userpaylist;
        }

    }

    /**
     * Userpaylist is also a non-static inner class of TMHistory and is not Parcelable. It holds
     * four raw strings with no checks. Its status_pay and type_id fields are separate from the
     * fields of the same name in Data.
     */
    public class Userpaylist {
        private String status_pay;
        private String type_id;
        private String money;
        private String notes;

        public void setStatus_pay(String status_pay) {
            this.status_pay = status_pay;
        }

        public String getStatus_pay() {
            return status_pay;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public String getType_id() {
            return type_id;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getMoney() {
            return money;
        }

        public void setNotes(String notes) {
            this.notes = notes;
        }

        public String getNotes() {
            return notes;
        }
    }

    /**
     * Reads exactly what writeToParcel writes: one typed list decoded element by element with
     * Data.CREATOR. A new field must be read here at the same position where writeToParcel writes
     * it, or every value after it is taken from the wrong bytes.
     */
    protected TMHistory(Parcel in) {
        data = in.createTypedArrayList(Data.CREATOR);

    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * The Parcelable contract requires this field under this exact name, and Android finds it by
     * reflection when it reads a TMHistory from a Parcel. createFromParcel delegates to the
     * protected constructor, and newArray only allocates an array of the given size with every
     * slot null.
     */
    public static final Creator<TMHistory> CREATOR = new Creator<TMHistory>() {
        @Override
        public TMHistory createFromParcel(Parcel in) {
            return new TMHistory(in);
        }

        @Override
        public TMHistory[] newArray(int size) {
            return new TMHistory[size];
        }
    };

    /**
     * Zero tells Android that the written content includes no file descriptors, which matches what
     * writeToParcel writes itself.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags are ignored and only the data list is written. writeTypedList stores the count, or
     * -1 for a null list, and then each element's fields. For example, a list of two Data items
     * comes back from the constructor as a new ArrayList holding two freshly built Data objects,
     * not the original instances.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(data);
    }

    /**
     * Data is a static nested class and Parcelable, so it needs no enclosing TMHistory and can be
     * parcelled on its own or as a list element. Money, time and flag values are raw strings and
     * are never parsed here, so null and empty values pass straight through to callers.
     */
    public static class Data implements Parcelable {

        private String id;
        private String audit;
        private String reg_id;
        private String did;
        private String patient_id;
        private String did_audit;
        private String uid;
        private String status_pay;
        private String time_create;
        private String time_pay;
        private String time_re;
        private String pay_orderid;
        private String timeline;
        private String time_deadline;
        private String describe;
        private String result;
        private String is_decoction;
        private String patient_name;
        private String doc_advice;
        private String receiver_phone;
        private String receiver_name;
        private String receiver_age;
        private String receiver_gender;
        private String arr;
        private String user_photo;
        private String user_nickname;
        private String phone;
        private String contact_realname;
        private String ordertype;
        /**
         * Its elements are Prescription objects, rebuilt through Prescription.CREATOR.
         * Prescription is a separate type from the nested Content class further down.
         */
        private List<Prescription> content;
        private List<String> photo;

        /**
         * The accessors for this field are named getList_supplierses and setList_supplierses.
         * Tools that derive property names from getters see list_supplierses, while tools that
         * read fields directly see list_suppliers.
         */
        private List<List_suppliers> list_suppliers;

        private String registration_fee;//诊金
        private String others;//其他 金额
        private String reply_detail;
        private String decoction_name;
        private String packing_type;

        /**
         * The fields from here down to notes_doctor, together with decoction_name, packing_type,
         * specification, usage_type and money_produce, appear in neither writeToParcel nor the
         * Parcel constructor. A Data rebuilt from a Parcel therefore has every one of them null.
         */
        private String money_cream_produce_deduction;
        private String service_fee_rate;//服务费率
        private String money_recipe_without_auxiliary_retail;
        private String money_deduction_service_fee;
        private String money_recipe_wage;
        private String pay_on_source;
        private String contact_id;
        private String receiver_addr;
        private String notes_doctor;


        public String getPacking_type() {
            return packing_type;
        }

        public void setPacking_type(String packing_type) {
            this.packing_type = packing_type;
        }


        public String getContact_id() {
            return contact_id;
        }

        public void setContact_id(String contact_id) {
            this.contact_id = contact_id;
        }


        public String getNotes_doctor() {
            return notes_doctor;
        }

        public void setNotes_doctor(String notes_doctor) {
            this.notes_doctor = notes_doctor;
        }

        public String getReceiver_addr() {
            return receiver_addr;
        }

        public void setReceiver_addr(String receiver_addr) {
            this.receiver_addr = receiver_addr;
        }


        public String getPay_on_source() {
            return pay_on_source;
        }

        public void setPay_on_source(String pay_on_source) {
            this.pay_on_source = pay_on_source;
        }

        public String getMoney_recipe_wage() {
            return money_recipe_wage;
        }

        public void setMoney_recipe_wage(String money_recipe_wage) {
            this.money_recipe_wage = money_recipe_wage;
        }

        public String getMoney_deduction_service_fee() {
            return money_deduction_service_fee;
        }

        public void setMoney_deduction_service_fee(String money_deduction_service_fee) {
            this.money_deduction_service_fee = money_deduction_service_fee;
        }

        public String getMoney_recipe_without_auxiliary_retail() {
            return money_recipe_without_auxiliary_retail;
        }

        public void setMoney_recipe_without_auxiliary_retail(String money_recipe_without_auxiliary_retail) {
            this.money_recipe_without_auxiliary_retail = money_recipe_without_auxiliary_retail;
        }

        public String getService_fee_rate() {
            return service_fee_rate;
        }

        public void setService_fee_rate(String service_fee_rate) {
            this.service_fee_rate = service_fee_rate;
        }

        public String getMoney_cream_produce_deduction() {
            return money_cream_produce_deduction;
        }

        public void setMoney_cream_produce_deduction(String money_cream_produce_deduction) {
            this.money_cream_produce_deduction = money_cream_produce_deduction;
        }

        /**
         * Returns a field that is declared further down. Java lets a method use any field of its
         * class wherever that field is declared.
         */
        public String getSpecification() {
            return specification;
        }

        public void setSpecification(String specification) {
            this.specification = specification;
        }

        public String getUsage_type() {
            return usage_type;
        }

        public void setUsage_type(String usage_type) {
            this.usage_type = usage_type;
        }

        public String getDecoction_name() {
            return decoction_name;
        }

        public void setDecoction_name(String decoction_name) {
            this.decoction_name = decoction_name;
        }

        private String specification;//规格(滴、袋)
        private String usage_type;//用法(内服、外用)

        public String getMoney_coupon() {
            return money_coupon;
        }

        public void setMoney_coupon(String money_coupon) {
            this.money_coupon = money_coupon;
        }

        private String money_coupon;

        public String getMoney_produce() {
            return money_produce;
        }

        public void setMoney_produce(String money_produce) {
            this.money_produce = money_produce;
        }

        private String money_produce;

        public String getOthers() {
            return others;
        }

        public void setOthers(String others) {
            this.others = others;
        }


        /**
         * These strings are all carried by the parcel, but in the order writeToParcel lists them
         * rather than the order declared here; amount, for example, is written before pack.
         */
        private String pack;
        private String amount;
        private String money_auxiliary;
        private String money_deduction;
        private String type_id;
        private String money;
        private String money_order;
        private String money_doctor;
        private String money_recipe;
        private String money_total;
        private String notes_deduction;
        private String money_delivery;//基础版快递
        private String money_delivery_common;//标准版快递
        private String money_delivery_today;//当日达快递
        private String photo_ids;
        private String nu;//快递单号

        private String patient_age;
        private String patient_gender;
        private String time_notice;
        private String pill_type;//是否加工
        private String notes_pill;//加工说明
        /**
         * Holds one nested object that may be null. writeParcelable records its class name before
         * its content, and readParcelable returns null when null was written.
         */
        private Extras extras;
        private String storage_name;
        private String usage_time;
        private String storage_id;
        private String is_del;
        private String recipel_invest_send_time;
        private String recipel_invest_days;

        public String getIs_recipel_invest() {
            return is_recipel_invest;
        }

        public void setIs_recipel_invest(String is_recipel_invest) {
            this.is_recipel_invest = is_recipel_invest;
        }

        public String getRecipel_invest_days() {
            return recipel_invest_days;
        }

        public void setRecipel_invest_days(String recipel_invest_days) {
            this.recipel_invest_days = recipel_invest_days;
        }


        public String getReply_detail() {
            return reply_detail;
        }

        public void setReply_detail(String reply_detail) {
            this.reply_detail = reply_detail;
        }


        private String is_recipel_invest;

        private String doctor_nickname;
        private String status_schedule;

        public String getIs_del() {
            return is_del;
        }

        public void setIs_del(String is_del) {
            this.is_del = is_del;
        }

        public String getRecipel_invest_send_time() {
            return recipel_invest_send_time;
        }

        public void setRecipel_invest_send_time(String recipel_invest_send_time) {
            this.recipel_invest_send_time = recipel_invest_send_time;
        }

        public String getStorage_id() {
            return storage_id;
        }

        public void setStorage_id(String storage_id) {
            this.storage_id = storage_id;
        }

        public String getUsage_time() {
            return usage_time;
        }

        public void setUsage_time(String usage_time) {
            this.usage_time = usage_time;
        }

        public String getStorage_name() {
            return storage_name;
        }

        public void setStorage_name(String storage_name) {
            this.storage_name = storage_name;
        }

        public void setExtras(Extras extras) {
            this.extras = extras;
        }

        public Extras getExtras() {
            return extras;
        }

        public String getMoney_auxiliary() {
            return money_auxiliary;
        }

        public void setMoney_auxiliary(String money_auxiliary) {
            this.money_auxiliary = money_auxiliary;
        }

        public String getMoney_deduction() {
            return money_deduction;
        }

        public void setMoney_deduction(String money_deduction) {
            this.money_deduction = money_deduction;
        }

        /**
         * Extras is a static nested Parcelable that wraps a single string. Its constructor is
         * public and takes a Parcel, so instances come either from CREATOR or from a direct call
         * with a Parcel.
         */
        public static class Extras implements Parcelable {

            private String msg_delivery;//配送提示

            /**
             * Reads the single string that writeToParcel writes. If a field is added, both methods
             * must change together or the reader consumes the wrong value.
             */
            public Extras(Parcel in) {
                msg_delivery = in.readString();
            }

            public void setMsg_delivery(String msg_delivery) {
                this.msg_delivery = msg_delivery;
            }

            public String getMsg_delivery() {
                return msg_delivery;
            }

            /**
             * The flags argument is ignored and only msg_delivery is written. A null value is
             * written as null and read back as null.
             */
            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeString(msg_delivery);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Data writes Extras with writeParcelable and reads it back with readParcelable,
             * passing Extras.class.getClassLoader(). Android resolves the written class name with
             * that loader and then uses this CREATOR.
             */
            public static final Creator<Extras> CREATOR = new Creator<Extras>() {
                @Override
                public Extras createFromParcel(Parcel in) {
                    return new Extras(in);
                }

                @Override
                public Extras[] newArray(int size) {
                    return new Extras[size];
                }
            };
        }

        public List<List_suppliers> getList_supplierses() {
            return list_suppliers;
        }

        public void setList_supplierses(List<List_suppliers> list_supplierses) {
            this.list_suppliers = list_supplierses;
        }

        /**
         * This list is parcelled with Notes_deduction_list.CREATOR and is separate from the
         * notes_deduction string, which is also parcelled but in a later slot.
         */
        public List<Notes_deduction_list> getNotes_deduction_list() {
            return notes_deduction_list;
        }

        public void setNotes_deduction_list(List<Notes_deduction_list> notes_deduction_list) {
            this.notes_deduction_list = notes_deduction_list;
        }

        private List<Notes_deduction_list> notes_deduction_list;

        /**
         * The fee is stored and returned as the raw string. Turning it into a number is left to
         * callers, including the handling of null or empty values.
         */
        public String getRegistration_fee() {
            return registration_fee;
        }

        public void setRegistration_fee(String registration_fee) {
            this.registration_fee = registration_fee;
        }

        public String getNu() {
            return nu;
        }

        public void setNu(String nu) {
            this.nu = nu;
        }

        public String getPre_entry_id() {
            return pre_entry_id;
        }

        public void setPre_entry_id(String pre_entry_id) {
            this.pre_entry_id = pre_entry_id;
        }

        public String getPill_type() {
            return pill_type;
        }

        public void setPill_type(String pill_type) {
            this.pill_type = pill_type;
        }

        public String getNotes_pill() {
            return notes_pill;
        }

        public void setNotes_pill(String notes_pill) {
            this.notes_pill = notes_pill;
        }

        private String pre_entry_id;


        public String getMoney_total() {
            return money_total;
        }

        public void setMoney_total(String money_total) {
            this.money_total = money_total;
        }

        public String getMoney_delivery() {
            return money_delivery;
        }

        public void setMoney_delivery(String money_delivery) {
            this.money_delivery = money_delivery;
        }

        public String getMoney_delivery_common() {
            return money_delivery_common;
        }

        public void setMoney_delivery_common(String money_delivery_common) {
            this.money_delivery_common = money_delivery_common;
        }

        public String getMoney_delivery_today() {
            return money_delivery_today;
        }

        public void setMoney_delivery_today(String money_delivery_today) {
            this.money_delivery_today = money_delivery_today;
        }

        public String getNotes_deduction() {
            return notes_deduction;
        }

        public void setNotes_deduction(String notes_deduction) {
            this.notes_deduction = notes_deduction;
        }

        public String getType_id() {
            return type_id;
        }

        /**
         * This setter returns this, as do setMoney, setMoney_recipe, setMoney_doctor, setAmount,
         * setPack and setPhoto_ids. A call like data.setType_id(t).setMoney(m).setPack(p) sets all
         * three fields on the same object. The other setters return void and cannot continue a
         * chain.
         */
        public Data setType_id(String type_id) {
            this.type_id = type_id;
            return this;
        }

        public String getMoney() {
            return money;
        }

        public Data setMoney(String money) {
            this.money = money;
            return this;
        }

        public String getMoney_order() {
            return money_order;
        }

        public void setMoney_order(String money_order) {
            this.money_order = money_order;
        }

        public String getMoney_recipe() {
            return money_recipe;
        }

        public Data setMoney_recipe(String money_recipe) {
            this.money_recipe = money_recipe;
            return this;
        }

        public String getMoney_doctor() {
            return money_doctor;
        }

        public Data setMoney_doctor(String money_doctor) {
            this.money_doctor = money_doctor;
            return this;
        }

        public String getAmount() {
            return amount;
        }

        public Data setAmount(String amount) {
            this.amount = amount;
            return this;
        }

        public String getPack() {
            return pack;
        }

        public Data setPack(String pack) {
            this.pack = pack;
            return this;
        }


        /**
         * Like the other setters, this is a plain assignment with no validation, so null or empty
         * ids are stored exactly as given.
         */
        public void setId(String id) {
            this.id = id;
        }

        public void setAudit(String audit) {
            this.audit = audit;
        }

        public void setReg_id(String reg_id) {
            this.reg_id = reg_id;
        }

        public void setDid(String did) {
            this.did = did;
        }

        public void setDid_audit(String did_audit) {
            this.did_audit = did_audit;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setStatus_pay(String status_pay) {
            this.status_pay = status_pay;
        }

        public void setTime_create(String time_create) {
            this.time_create = time_create;
        }

        public void setTime_pay(String time_pay) {
            this.time_pay = time_pay;
        }

        public void setTime_re(String time_re) {
            this.time_re = time_re;
        }

        public void setPay_orderid(String pay_orderid) {
            this.pay_orderid = pay_orderid;
        }

        public void setTimeline(String timeline) {
            this.timeline = timeline;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public void setIs_decoction(String is_decoction) {
            this.is_decoction = is_decoction;
        }

        public void setPatient_name(String patient_name) {
            this.patient_name = patient_name;
        }

        public void setDoc_advice(String doc_advice) {
            this.doc_advice = doc_advice;
        }

        public void setReceiver_phone(String receiver_phone) {
            this.receiver_phone = receiver_phone;
        }

        public void setReceiver_name(String receiver_name) {
            this.receiver_name = receiver_name;
        }

        public void setReceiver_age(String receiver_age) {
            this.receiver_age = receiver_age;
        }

        public void setReceiver_gender(String receiver_gender) {
            this.receiver_gender = receiver_gender;
        }

        public void setArr(String arr) {
            this.arr = arr;
        }

        public void setUser_photo(String user_photo) {
            this.user_photo = user_photo;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setContent(List<Prescription> content) {
            this.content = content;
        }

        public void setPhoto(List<String> photo) {
            this.photo = photo;
        }

        /**
         * Returns whatever was stored by setId, by the Parcel constructor, or by whatever filled
         * the object. It is null if none of these set it.
         */
        public String getId() {
            return id;
        }

        public String getAudit() {
            return audit;
        }

        public String getReg_id() {
            return reg_id;
        }

        public String getDid() {
            return did;
        }

        public String getDid_audit() {
            return did_audit;
        }

        public String getUid() {
            return uid;
        }

        public String getStatus_pay() {
            return status_pay;
        }

        public String getTime_create() {
            return time_create;
        }

        public String getTime_pay() {
            return time_pay;
        }

        public String getTime_re() {
            return time_re;
        }

        public String getPay_orderid() {
            return pay_orderid;
        }

        public String getTimeline() {
            return timeline;
        }

        public String getDescribe() {
            return describe;
        }

        public String getResult() {
            return result;
        }

        public String getIs_decoction() {
            return is_decoction;
        }

        public String getPatient_name() {
            return patient_name;
        }

        public String getDoc_advice() {
            return doc_advice;
        }

        public String getReceiver_phone() {
            return receiver_phone;
        }

        public String getReceiver_name() {
            return receiver_name;
        }

        public String getReceiver_age() {
            return receiver_age;
        }

        public String getReceiver_gender() {
            return receiver_gender;
        }

        public String getArr() {
            return arr;
        }

        public String getUser_photo() {
            return user_photo;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public String getPhone() {
            return phone;
        }

        public List<Prescription> getContent() {
            return content;
        }

        public List<String> getPhoto() {
            return photo;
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

        public String getPhoto_ids() {
            return photo_ids;
        }

        public Data setPhoto_ids(String photo_ids) {
            this.photo_ids = photo_ids;
            return this;
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them: 27 strings from id to
         * user_nickname, then three typed lists, the Extras object and the photo string list, then
         * 43 strings from amount to take_days. Parcel values carry no names, so inserting,
         * removing or reordering a read without the matching write shifts every later value into
         * the wrong field.
         */
        protected Data(Parcel instr) {
            id = instr.readString();
            audit = instr.readString();
            reg_id = instr.readString();
            did = instr.readString();
            patient_id = instr.readString();
            did_audit = instr.readString();
            uid = instr.readString();
            status_pay = instr.readString();
            time_create = instr.readString();
            time_pay = instr.readString();
            time_re = instr.readString();

            pay_orderid = instr.readString();
            timeline = instr.readString();
            time_deadline = instr.readString();
            describe = instr.readString();
            result = instr.readString();
            is_decoction = instr.readString();
            // ordertype and contact_realname are declared near the end of the first field block
            // but are read here, after is_decoction. Their position in the stream, not their
            // declaration order, decides where they go.
            ordertype = instr.readString();
            contact_realname = instr.readString();
            doc_advice = instr.readString();
            receiver_phone = instr.readString();
            receiver_name = instr.readString();

            receiver_age = instr.readString();
            receiver_gender = instr.readString();
            arr = instr.readString();
            user_photo = instr.readString();
            user_nickname = instr.readString();
            // Each list is rebuilt with its element type's CREATOR. A list written as null comes
            // back null, and a list with zero elements comes back as an empty ArrayList, so
            // callers can tell the two apart.
            content = instr.createTypedArrayList(Prescription.CREATOR);
            list_suppliers = instr.createTypedArrayList(List_suppliers.CREATOR);
            notes_deduction_list = instr.createTypedArrayList(Notes_deduction_list.CREATOR);
            // readParcelable uses the given class loader to resolve the class name that
            // writeParcelable stored. setExtras keeps the result, which is null when extras was
            // null on the writing side.
            setExtras((Extras) instr.readParcelable(Extras.class.getClassLoader()));

            // Rebuilds the photo list of strings. A list written as null stays null rather than
            // becoming empty.
            photo = instr.createStringArrayList();
            amount = instr.readString();
            pack = instr.readString();
            type_id = instr.readString();
            money = instr.readString();
            money_order = instr.readString();

            money_doctor = instr.readString();
            money_recipe = instr.readString();
            money_total = instr.readString();
            notes_deduction = instr.readString();
            money_deduction = instr.readString();
            money_delivery = instr.readString();
            money_delivery_common = instr.readString();
            money_delivery_today = instr.readString();
            photo_ids = instr.readString();
            phone = instr.readString();

            nu = instr.readString();
            registration_fee = instr.readString();
            others = instr.readString();
            money_coupon = instr.readString();
            // patient_name is declared in the first field block but travels in this later group,
            // right after money_coupon. writeToParcel puts it at the same position.
            patient_name = instr.readString();

            patient_age = instr.readString();
            patient_gender = instr.readString();
            pre_entry_id = instr.readString();
            pill_type = instr.readString();
            notes_pill = instr.readString();
            money_auxiliary = instr.readString();
            // is_pre and recipe_weight are declared near the bottom of the class, yet they are
            // read between money_auxiliary and storage_name to match where writeToParcel writes
            // them.
            is_pre = instr.readString();
            recipe_weight = instr.readString();
            storage_name = instr.readString();
            usage_time = instr.readString();
            storage_id = instr.readString();

            is_del = instr.readString();
            recipel_invest_send_time = instr.readString();
            recipel_invest_days = instr.readString();
            reply_detail = instr.readString();
            is_recipel_invest = instr.readString();
            doctor_nickname = instr.readString();
            status_schedule = instr.readString();
            time_notice = instr.readString();
            // The last four strings end the stream. A new field appended after take_days on both
            // sides leaves every earlier position unchanged.
            usage_mode = instr.readString();
            usage_brief = instr.readString();
            taboo = instr.readString();
            take_days = instr.readString();
        }

        public String getContact_realname() {
            return contact_realname;
        }

        public void setContact_realname(String contact_realname) {
            this.contact_realname = contact_realname;
        }

        public String getOrdertype() {
            return ordertype;
        }

        public void setOrdertype(String ordertype) {
            this.ordertype = ordertype;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Mirrors the Parcel constructor field for field. Any value a caller sets but that is not
         * written here, such as receiver_addr or service_fee_rate, is null on every copy made
         * through a Parcel, for example when a Data travels in an Intent extra.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(audit);
            dest.writeString(reg_id);
            dest.writeString(did);
            dest.writeString(patient_id);
            dest.writeString(did_audit);
            dest.writeString(uid);
            dest.writeString(status_pay);
            dest.writeString(time_create);
            dest.writeString(time_pay);
            dest.writeString(time_re);


            dest.writeString(pay_orderid);
            dest.writeString(timeline);
            dest.writeString(time_deadline);
            dest.writeString(describe);
            dest.writeString(result);
            dest.writeString(is_decoction);
            dest.writeString(ordertype);
            dest.writeString(contact_realname);
            dest.writeString(doc_advice);
            dest.writeString(receiver_phone);
            dest.writeString(receiver_name);
            dest.writeString(receiver_age);
            dest.writeString(receiver_gender);
            dest.writeString(arr);
            dest.writeString(user_photo);

            dest.writeString(user_nickname);
            // writeTypedList calls each element's own writeToParcel. The reader must use the
            // matching CREATOR in the same slot, which the constructor does with Prescription,
            // List_suppliers and Notes_deduction_list in this order.
            dest.writeTypedList(content);
            dest.writeTypedList(list_suppliers);
            dest.writeTypedList(notes_deduction_list);
            // PARCELABLE_WRITE_RETURN_VALUE is passed on to Extras.writeToParcel, which ignores
            // its flags, so this flag does not change the bytes written.
            dest.writeParcelable(extras, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            // A null photo list is written with a marker that createStringArrayList turns back
            // into null on the reading side.
            dest.writeStringList(photo);
            dest.writeString(amount);
            dest.writeString(pack);
            dest.writeString(type_id);
            dest.writeString(money);
            dest.writeString(money_order);


            dest.writeString(money_doctor);
            dest.writeString(money_recipe);
            dest.writeString(money_total);
            dest.writeString(notes_deduction);
            dest.writeString(money_deduction);
            dest.writeString(money_delivery);
            dest.writeString(money_delivery_common);
            dest.writeString(money_delivery_today);
            dest.writeString(photo_ids);
            dest.writeString(phone);

            dest.writeString(nu);
            dest.writeString(registration_fee);
            dest.writeString(others);
            dest.writeString(money_coupon);
            dest.writeString(patient_name);
            dest.writeString(patient_age);
            dest.writeString(patient_gender);
            dest.writeString(pre_entry_id);
            dest.writeString(pill_type);
            dest.writeString(notes_pill);


            dest.writeString(money_auxiliary);
            dest.writeString(is_pre);
            dest.writeString(recipe_weight);
            dest.writeString(storage_name);
            dest.writeString(usage_time);
            dest.writeString(storage_id);
            dest.writeString(is_del);
            dest.writeString(recipel_invest_send_time);
            dest.writeString(recipel_invest_days);
            dest.writeString(reply_detail);
            dest.writeString(is_recipel_invest);
            dest.writeString(doctor_nickname);
            dest.writeString(status_schedule);
            dest.writeString(time_notice);
            dest.writeString(usage_mode);
            dest.writeString(usage_brief);

            dest.writeString(taboo);
            dest.writeString(take_days);

        }

        public String getTime_deadline() {
            return time_deadline;
        }

        public void setTime_deadline(String time_deadline) {
            this.time_deadline = time_deadline;
        }

        public String getIs_pre() {
            return is_pre;
        }

        public void setIs_pre(String is_pre) {
            this.is_pre = is_pre;
        }

        public String getRecipe_weight() {
            return recipe_weight;
        }

        public void setRecipe_weight(String recipe_weight) {
            this.recipe_weight = recipe_weight;
        }

        /**
         * patient_id is parcelled in the fifth slot, between did and did_audit, which matches the
         * constructor.
         */
        public String getPatient_id() {
            return patient_id;
        }

        public void setPatient_id(String patient_id) {
            this.patient_id = patient_id;
        }


        private String is_pre;//1为预煎草药
        private String recipe_weight;


        /**
         * TMHistory's constructor uses this through createTypedArrayList to build each element of
         * its list. It also works for a single Data written with writeParcelable and read back.
         */
        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };

        public String getTime_notice() {
            return time_notice;
        }

        public void setTime_notice(String time_notice) {
            this.time_notice = time_notice;
        }

        public String getUsage_mode() {
            return usage_mode;
        }

        public void setUsage_mode(String usage_mode) {
            this.usage_mode = usage_mode;
        }

        public String getUsage_brief() {
            return usage_brief;
        }

        public void setUsage_brief(String usage_brief) {
            this.usage_brief = usage_brief;
        }

        public String getTaboo() {
            return taboo;
        }

        public void setTaboo(String taboo) {
            this.taboo = taboo;
        }


        private String usage_mode;//	服用方法
        private String usage_brief;//	服用方法简述
        private String taboo;//	忌口
        private String take_days;//天数


        /**
         * take_days is kept as a string like the other fields. Callers must parse it before any
         * day arithmetic, and null or empty values reach them unchanged.
         */
        public String getTake_days() {
            return take_days;
        }

        public void setTake_days(String take_days) {
            this.take_days = take_days;
        }

        /**
         * doctor_nickname and status_schedule are parcelled next to each other, right after
         * is_recipel_invest, in both the constructor and writeToParcel.
         */
        public String getDoctor_nickname() {
            return doctor_nickname;
        }

        public void setDoctor_nickname(String doctor_nickname) {
            this.doctor_nickname = doctor_nickname;
        }

        public String getStatus_schedule() {
            return status_schedule;
        }

        public void setStatus_schedule(String status_schedule) {
            this.status_schedule = status_schedule;
        }

        // Field names match the short JSON keys of the server response
        public static class Content implements Parcelable {
            /**
             * All thirteen fields are strings, and all of them are parcelled. is_slice sits
             * between is_decoct and is_pill in both the read order and the write order.
             */
            private String b;
            private String i;
            private String k;
            private String t;
            private String u;
            private String p;
            private String is_granule;
            private String is_decoct;
            private String is_slice;//切制
            private String is_pill;

            private String o;
            private String f;
            private String w;

            /**
             * The constructor is protected and takes only a Parcel, so outside this package and
             * its subclasses instances come from CREATOR. It reads the thirteen strings in the
             * order writeToParcel writes them, starting with b.
             */
            protected Content(Parcel in) {
                b = in.readString();
                i = in.readString();
                k = in.readString();
                t = in.readString();
                u = in.readString();
                p = in.readString();
                is_granule = in.readString();
                is_decoct = in.readString();
                is_slice = in.readString();
                is_pill = in.readString();
                o = in.readString();
                f = in.readString();
                w = in.readString();
            }

            public void setB(String b) {
                this.b = b;
            }

            public void setI(String i) {
                this.i = i;
            }

            public void setK(String k) {
                this.k = k;
            }

            public void setT(String t) {
                this.t = t;
            }

            public void setU(String u) {
                this.u = u;
            }

            public void setP(String p) {
                this.p = p;
            }

            public void setIs_granule(String is_granule) {
                this.is_granule = is_granule;
            }

            public String getO() {
                return o;
            }

            public void setO(String o) {
                this.o = o;
            }

            public String getF() {
                return f;
            }

            public void setF(String f) {
                this.f = f;
            }

            public String getB() {
                return b;
            }

            public String getI() {
                return i;
            }

            public String getK() {
                return k;
            }

            public String getT() {
                return t;
            }

            public String getU() {
                return u;
            }

            public String getP() {
                return p;
            }

            public String getIs_granule() {
                return is_granule;
            }

            public String getIs_decoct() {
                return is_decoct;
            }

            public void setIs_decoct(String is_decoct) {
                this.is_decoct = is_decoct;
            }

            public String getIs_slice() {
                return is_slice;
            }

            public void setIs_slice(String is_slice) {
                this.is_slice = is_slice;
            }

            public String getIs_pill() {
                return is_pill;
            }

            public void setIs_pill(String is_pill) {
                this.is_pill = is_pill;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(b);
                dest.writeString(i);
                dest.writeString(k);
                dest.writeString(t);
                dest.writeString(u);
                dest.writeString(p);
                dest.writeString(is_granule);
                dest.writeString(is_decoct);
                dest.writeString(is_slice);
                dest.writeString(is_pill);
                dest.writeString(o);

                dest.writeString(f);
                dest.writeString(w);
            }

            /**
             * Lets Content be read from a Parcel on its own, with readParcelable, or as the
             * elements of a typed list, with createTypedArrayList. newArray returns an array whose
             * slots are all null.
             */
            public static final Creator<Content> CREATOR = new Creator<Content>() {
                @Override
                public Content createFromParcel(Parcel in) {
                    return new Content(in);
                }

                @Override
                public Content[] newArray(int size) {
                    return new Content[size];
                }
            };
        }
    }
}
