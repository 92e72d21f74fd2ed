/*
 * Holds the address list of one response, as DataBean entries, next to whatever Base carries. Each
 * DataBean is Parcelable, so Android can pass an address between components by flattening it into
 * a Parcel and rebuilding it. writeToParcel writes nine Strings and then one string list. The
 * Parcel constructor must read them back in exactly that order. The CREATOR field is the hook
 * Android uses to call that constructor and to make typed arrays.
 */
package cn.fennoto.gancao.doctor.models.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 地址管理
 */

public class AddressManage extends Base {

    /**
     * Null until setData runs. The same list reference is stored and returned, with no copy made.
     */
    private List<DataBean> data;

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Static, unlike the inner data classes in neighbouring entities. This lets CREATOR build a
     * DataBean from a Parcel without needing an enclosing AddressManage instance.
     */
    public static class DataBean implements Parcelable {

        private String id;
        private String uid;
        private String realname;
        private String phone;
        private String timeline;
        private String addr;

        /**
         * 地址拼接
         */
        private String addr_name;

        private String addr_ids;
        /**
         * Stored as a String rather than a boolean, so callers compare its text themselves;
         * nothing here interprets it.
         */
        private String is_default;

        /**
         * 地址名称数组
         */
        private List<String> addr_name_array;

        public String getAddr_name() {
            return addr_name;
        }

        public void setAddr_name(String addr_name) {
            this.addr_name = addr_name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setTimeline(String timeline) {
            this.timeline = timeline;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public void setAddr_ids(String addr_ids) {
            this.addr_ids = addr_ids;
        }

        public void setIs_default(String is_default) {
            this.is_default = is_default;
        }

        public void setAddr_name_array(List<String> addr_name_array) {
            this.addr_name_array = addr_name_array;
        }

        public String getId() {
            return id;
        }

        public String getUid() {
            return uid;
        }

        public String getRealname() {
            return realname;
        }

        public String getPhone() {
            return phone;
        }

        public String getTimeline() {
            return timeline;
        }

        public String getAddr() {
            return addr;
        }

        public String getAddr_ids() {
            return addr_ids;
        }

        public String getIs_default() {
            return is_default;
        }

        public List<String> getAddr_name_array() {
            return addr_name_array;
        }

        @Override
        public int describeContents() {
            // Returning 0 tells Android that the flattened form holds no file descriptors, which
            // is true because every field is a String or a list of Strings.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order here is the wire format. Adding, removing or reordering a field
            // means changing the Parcel constructor in the same way, or every later field would be
            // read into the wrong slot.
            dest.writeString(this.id);
            dest.writeString(this.uid);
            dest.writeString(this.realname);
            dest.writeString(this.phone);
            dest.writeString(this.timeline);
            dest.writeString(this.addr);
            dest.writeString(this.addr_name);
            dest.writeString(this.addr_ids);
            dest.writeString(this.is_default);
            // Written last, so the constructor must read it last. A null list is written as a null
            // marker, so it comes back as null rather than an empty list.
            dest.writeStringList(this.addr_name_array);
        }

        /**
         * Needed for creating a bean in code or by reflection, because declaring the Parcel
         * constructor removes the default one.
         */
        public DataBean() {
        }

        /**
         * Reads the fields in the same order writeToParcel wrote them: id, uid, realname, phone,
         * timeline, addr, addr_name, addr_ids, is_default, then the list. Null Strings written
         * earlier come back as null.
         */
        protected DataBean(Parcel in) {
            this.id = in.readString();
            this.uid = in.readString();
            this.realname = in.readString();
            this.phone = in.readString();
            this.timeline = in.readString();
            this.addr = in.readString();
            this.addr_name = in.readString();
            this.addr_ids = in.readString();
            this.is_default = in.readString();
            // Builds a new ArrayList from the Parcel, so the rebuilt bean never shares a list with
            // the one that was written.
            this.addr_name_array = in.createStringArrayList();
        }

        /**
         * Android looks up this public static field by name when unparcelling, so renaming it or
         * making it non-public breaks rebuilding a DataBean from a Parcel.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Only allocates an array of the requested size; its slots start as null and are
                // filled by the caller.
                return new DataBean[size];
            }
        };
    }
}
