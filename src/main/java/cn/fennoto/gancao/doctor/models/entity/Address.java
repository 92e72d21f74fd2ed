/*
 * Holds an address reply as a list of Data records. Gson fills the records from JSON, and Android
 * can pass each one between components as a Parcel. writeToParcel writes the fields one by one,
 * and the Parcel constructor, reached through CREATOR, reads them back in the same order, so the
 * two sequences must stay in step.
 */
package cn.fennoto.gancao.doctor.models.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Server response entity read by Gson; field names are the JSON keys.
 */
public class Address extends Base {
    /**
     * Null when the reply has no data key, because Gson leaves absent fields at their default
     * values.
     */
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    /**
     * Static nested class, so both Gson and CREATOR can build it without an Address instance.
     */
    public static class Data implements Parcelable {
        /**
         * A JSON array of strings, unlike addr, which is a single string.
         */
        private List<String> addr_name;
        private String addr;
        private String addr_ids;
        private List<String> addr_name_array;
        private String hospital;
        private String id;
        private String money;
        private String timeend1;
        private String timeend2;
        private String timeend3;
        private String timestart1;
        private String timestart2;
        private String timestart3;
        private String type_title;

        /**
         * Reads in the exact order writeToParcel writes: two string lists at positions one and
         * four, with twelve strings around them. Reading any field out of place shifts every later
         * value; for example, swapping the reads of hospital and id would put each value in the
         * other field.
         */
        protected Data(Parcel in) {
            // createStringArrayList pairs with writeStringList and returns null for a list that
            // was written as null.
            addr_name = in.createStringArrayList();
            addr = in.readString();
            addr_ids = in.readString();
            addr_name_array = in.createStringArrayList();
            hospital = in.readString();
            id = in.readString();
            money = in.readString();
            timeend1 = in.readString();
            timeend2 = in.readString();
            timeend3 = in.readString();
            timestart1 = in.readString();
            timestart2 = in.readString();
            timestart3 = in.readString();
            type_title = in.readString();
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // The order of these writes defines the parcel layout, so a new field must be added at
            // the same position in the constructor.
            parcel.writeStringList(addr_name);
            parcel.writeString(addr);
            parcel.writeString(addr_ids);
            parcel.writeStringList(addr_name_array);
            parcel.writeString(hospital);
            parcel.writeString(id);
            parcel.writeString(money);
            // All three end values are written before the start values, matching the read order in
            // the constructor.
            parcel.writeString(timeend1);
            parcel.writeString(timeend2);
            parcel.writeString(timeend3);
            parcel.writeString(timestart1);
            parcel.writeString(timestart2);
            parcel.writeString(timestart3);
            parcel.writeString(type_title);
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no content flags are set.
            return 0;
        }

        /**
         * Android finds the unparceler through this public static final field named CREATOR;
         * renaming it breaks unparceling.
         */
        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                // Returns an array of nulls for the framework to fill.
                return new Data[size];
            }
        };

        public List<String> getAddr_name() {
            return addr_name;
        }

        public String getAddr() {
            return addr;
        }

        public String getAddr_ids() {
            return addr_ids;
        }

        public List<String> getAddr_name_array() {
            return addr_name_array;
        }

        public String getHospital() {
            return hospital;
        }

        public String getId() {
            return id;
        }

        public String getMoney() {
            return money;
        }

        public String getTimeend1() {
            return timeend1;
        }

        public String getTimeend2() {
            return timeend2;
        }

        public String getTimeend3() {
            return timeend3;
        }

        public String getTimestart1() {
            return timestart1;
        }

        public String getTimestart2() {
            return timestart2;
        }

        public String getTimestart3() {
            return timestart3;
        }

        public String getType_title() {
            return type_title;
        }
    }
}
