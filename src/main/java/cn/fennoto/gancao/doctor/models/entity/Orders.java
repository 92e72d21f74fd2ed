/*
 * Holds a list of order records from a response and lets it move between Android components as a
 * Parcelable. Orders writes the list with writeTypedList and rebuilds it through Data.CREATOR.
 * Each Data writes and reads its own 18 String fields one after another in a fixed order. Reading
 * and writing must follow the same sequence on both levels, because a Parcel stores values by
 * position, not by name: a field added on one side but not the other shifts every later value.
 */
package cn.fennoto.gancao.doctor.models.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Orders extends Base implements Parcelable {

    /**
     * The list may be null: writeTypedList records a null list as a length of -1, and
     * createTypedArrayList then gives null back, so a null survives the round trip.
     */
    private List<Data> data;

    public void setData(List<Data> data) {
        this.data = data;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * This is the only constructor declared, so there is no implicit no-arg constructor; it reads
     * exactly what writeToParcel wrote, one typed list of Data.
     */
    protected Orders(Parcel in) {
        data = in.createTypedArrayList(Data.CREATOR);
    }

    /**
     * Required by Parcelable: Android calls createFromParcel to rebuild an Orders and newArray to
     * size arrays of them.
     */
    public static final Creator<Orders> CREATOR = new Creator<Orders>() {
        @Override
        public Orders createFromParcel(Parcel in) {
            return new Orders(in);
        }

        @Override
        public Orders[] newArray(int size) {
            return new Orders[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The element count goes first, so the reader knows how many Data objects follow; each
        // element is then written through its own Data.writeToParcel.
        dest.writeTypedList(data);
    }

    /**
     * Data is a static nested class, so it can be created and parcelled without an Orders
     * instance.
     */
    public static class Data implements Parcelable {
        private String id;
        private String uid;
        private String did;
        private String content;
        private String contact_id;
        /**
         * photo is typed as Object, so it holds whatever value is set on it. It is left out of the
         * parcel sequence below and reads back as null after a round trip.
         */
        private Object photo;
        private String timeline;
        private String time_end;
        private String contact_realname;
        private String contact_gender;
        private String contact_age;
        private String contact_phone;

        private String user_photo;
        private String user_nickname;
        private String user_easename;

        /**
         * The three accid fields are the last values written to and read from the parcel, after
         * orderid.
         */
        private String ease_accid;
        private String user_accid;
        private String doctor_accid;

        public String getUser_accid() {
            return user_accid;
        }

        public void setUser_accid(String user_accid) {
            this.user_accid = user_accid;
        }

        public String getDoctor_accid() {
            return doctor_accid;
        }

        public void setDoctor_accid(String doctor_accid) {
            this.doctor_accid = doctor_accid;
        }

        public String getEase_accid() {
            return ease_accid;
        }

        public void setEase_accid(String ease_accid) {
            this.ease_accid = ease_accid;
        }

        /**
         * Reads the 18 Strings in the same order writeToParcel writes them, from id to
         * doctor_accid. For example, swapping the uid and did reads would put each value into the
         * other's field.
         */
        protected Data(Parcel in) {
            id = in.readString();
            uid = in.readString();
            did = in.readString();
            content = in.readString();
            contact_id = in.readString();
            timeline = in.readString();
            time_end = in.readString();
            contact_realname = in.readString();
            contact_gender = in.readString();
            contact_age = in.readString();
            contact_phone = in.readString();
            user_photo = in.readString();
            user_nickname = in.readString();
            user_easename = in.readString();
            orderid = in.readString();
            ease_accid = in.readString();
            user_accid = in.readString();
            doctor_accid = in.readString();
        }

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
        public void setUid(String uid) {
            this.uid = uid;
        }
        public void setDid(String did) {
            this.did = did;
        }
        public void setContent(String content) {
            this.content = content;
        }
        public void setContact_id(String contact_id) {
            this.contact_id = contact_id;
        }
        public void setPhoto(Object photo) {
            this.photo = photo;
        }
        public void setTimeline(String timeline) {
            this.timeline = timeline;
        }
        public void setTime_end(String time_end) {
            this.time_end = time_end;
        }
        public void setContact_realname(String contact_realname) {
            this.contact_realname = contact_realname;
        }
        public void setContact_gender(String contact_gender) {
            this.contact_gender = contact_gender;
        }
        public void setContact_age(String contact_age) {
            this.contact_age = contact_age;
        }
        public void setContact_phone(String contact_phone) {
            this.contact_phone = contact_phone;
        }
        public void setUser_photo(String user_photo) {
            this.user_photo = user_photo;
        }
        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }
        public void setUser_easename(String user_easename) {
            this.user_easename = user_easename;
        }
        public String getId() {
            return id;
        }
        public String getUid() {
            return uid;
        }
        public String getDid() {
            return did;
        }
        public String getContent() {
            return content;
        }
        public String getContact_id() {
            return contact_id;
        }
        public Object getPhoto() {
            return photo;
        }
        public String getTimeline() {
            return timeline;
        }
        public String getTime_end() {
            return time_end;
        }
        public String getContact_realname() {
            return contact_realname;
        }
        public String getContact_gender() {
            return contact_gender;
        }
        public String getContact_age() {
            return contact_age;
        }
        public String getContact_phone() {
            return contact_phone;
        }
        public String getUser_photo() {
            return user_photo;
        }
        public String getUser_nickname() {
            return user_nickname;
        }
        public String getUser_easename() {
            return user_easename;
        }

        /**
         * orderid is declared after the accessors but is still an ordinary instance field. In the
         * parcel it sits fifteenth, between user_easename and ease_accid.
         */
        private String orderid;

        public String getOrderid() {
            return orderid;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This sequence must mirror Data(Parcel) one for one. writeString accepts null and the
            // matching readString returns null, so null fields come back as null.
            dest.writeString(id);
            dest.writeString(uid);
            dest.writeString(did);
            dest.writeString(content);
            dest.writeString(contact_id);
            dest.writeString(timeline);
            dest.writeString(time_end);
            dest.writeString(contact_realname);
            dest.writeString(contact_gender);
            dest.writeString(contact_age);
            dest.writeString(contact_phone);
            dest.writeString(user_photo);
            dest.writeString(user_nickname);
            dest.writeString(user_easename);
            dest.writeString(orderid);

            dest.writeString(ease_accid);
            dest.writeString(user_accid);
            dest.writeString(doctor_accid);
        }
    }

}
