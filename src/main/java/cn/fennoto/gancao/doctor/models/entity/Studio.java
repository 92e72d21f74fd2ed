/*
 * Carries a list of Data records and lets Android move it between components as a Parcelable.
 * Studio writes the list with writeTypedList and rebuilds it with createTypedArrayList through
 * Data.CREATOR, while each Data writes and reads nineteen strings in one fixed order, so a field
 * added on one side must be added at the same position on the other. The content list of each
 * Data, with its Content entries, lives only in memory and is not carried by Data's parcel form.
 * Each of the three classes declares only a Parcel constructor, so none gets a compiler-supplied
 * no-arg constructor.
 */
package cn.fennoto.gancao.doctor.models.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Studio extends Base implements Parcelable {


    /**
     * The only state writeToParcel writes; nothing from Base goes into the parcel.
     */
    private List<Data> data;

    /**
     * Must read exactly what writeToParcel wrote, one typed list; a list written as null comes
     * back as null, and an empty list as an empty ArrayList.
     */
    protected Studio(Parcel in) {
        data = in.createTypedArrayList(Data.CREATOR);
    }

    /**
     * Android finds this field by name to rebuild Studio objects, so it must stay public, static,
     * final and called CREATOR.
     */
    public static final Creator<Studio> CREATOR = new Creator<Studio>() {
        @Override
        public Studio createFromParcel(Parcel in) {
            return new Studio(in);
        }

        @Override
        public Studio[] newArray(int size) {
            // Returns an array of nulls of the given size for the caller to fill.
            return new Studio[size];
        }
    };

    public void setData(List<Data> data) {
        this.data = data;
    }

    public List<Data> getData() {
        return data;
    }

    @Override
    public int describeContents() {
        // 0 says the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the list size and then each Data through its own writeToParcel; a null element is
        // marked and read back as null.
        dest.writeTypedList(data);
    }

    /**
     * Static, so it needs no enclosing Studio; createFromParcel calls new Data(in) from inside a
     * static field, where no outer instance exists.
     */
    public static class Data implements Parcelable {


        private String id;
        private String audit;
        private String reg_id;
        private String did;
        private String did_audit;
        private String uid;
        private String status_pay;
        /**
         * Times and ids are kept as Strings; no parsing or format check happens in this class.
         */
        private String time_create;
        private String time_pay;
        private String time_re;
        private String pay_orderid;
        private String timeline;
        private String describe;
        private String result;
        private String is_decoction;
        private String doctor_photo;
        private String doctor_nickname;
        private String user_photo;
        private String user_nickname;

        // not written to or read from the parcel
        private List<Content> content;

        /**
         * Reads the nineteen strings in the order writeToParcel writes them; swapping two reads
         * would silently move, say, the audit value into reg_id. content is not read, so it is
         * null on a copy rebuilt from a parcel.
         */
        protected Data(Parcel in) {
            id = in.readString();
            audit = in.readString();
            reg_id = in.readString();
            did = in.readString();
            did_audit = in.readString();
            uid = in.readString();
            status_pay = in.readString();
            time_create = in.readString();
            time_pay = in.readString();
            time_re = in.readString();
            pay_orderid = in.readString();
            timeline = in.readString();
            describe = in.readString();
            result = in.readString();
            is_decoction = in.readString();
            doctor_photo = in.readString();
            doctor_nickname = in.readString();
            user_photo = in.readString();
            user_nickname = in.readString();
        }

        /**
         * Used by Studio's constructor through createTypedArrayList; its name and modifiers must
         * stay as they are for Android to find it.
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

        public void setDoctor_photo(String doctor_photo) {
            this.doctor_photo = doctor_photo;
        }

        public void setDoctor_nickname(String doctor_nickname) {
            this.doctor_nickname = doctor_nickname;
        }

        public void setUser_photo(String user_photo) {
            this.user_photo = user_photo;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        /**
         * The only place content is set; the value is lost when the Data crosses a parcel.
         */
        public void setContent(List<Content> content) {
            this.content = content;
        }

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

        public String getDoctor_photo() {
            return doctor_photo;
        }

        public String getDoctor_nickname() {
            return doctor_nickname;
        }

        public String getUser_photo() {
            return user_photo;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        /**
         * Returns null for any Data built from a parcel, and otherwise whatever setContent last
         * stored.
         */
        public List<Content> getContent() {
            return content;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(audit);
            dest.writeString(reg_id);
            dest.writeString(did);
            dest.writeString(did_audit);
            dest.writeString(uid);
            dest.writeString(status_pay);
            dest.writeString(time_create);
            dest.writeString(time_pay);
            dest.writeString(time_re);
            dest.writeString(pay_orderid);
            dest.writeString(timeline);
            dest.writeString(describe);
            dest.writeString(result);
            dest.writeString(is_decoction);
            dest.writeString(doctor_photo);
            dest.writeString(doctor_nickname);
            dest.writeString(user_photo);
            dest.writeString(user_nickname);
        }

        /**
         * Parcelable in its own right, though Data's parcel methods skip the content list that
         * holds these objects.
         */
        public static class Content implements Parcelable {
            // field names match the JSON keys
            private String i;
            private String t;
            private String k;
            private String u;

            /**
             * Reads i, t, k and u in the same order writeToParcel writes them; reordering either
             * side mixes the four values.
             */
            protected Content(Parcel in) {
                i = in.readString();
                t = in.readString();
                k = in.readString();
                u = in.readString();
            }

            public static final Creator<Content> CREATOR = new Creator<Content>() {
                @Override
                public Content createFromParcel(Parcel in) {
                    return new Content(in);
                }

                @Override
                public Content[] newArray(int size) {
                    // Like the other newArray methods, returns nulls for the caller to fill.
                    return new Content[size];
                }
            };

            public void setI(String i) {
                this.i = i;
            }

            public void setT(String t) {
                this.t = t;
            }

            public void setK(String k) {
                this.k = k;
            }

            public void setU(String u) {
                this.u = u;
            }

            public String getI() {
                return i;
            }

            public String getT() {
                return t;
            }

            public String getK() {
                return k;
            }

            public String getU() {
                return u;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(i);
                dest.writeString(t);
                dest.writeString(k);
                dest.writeString(u);
            }
        }
    }
}
