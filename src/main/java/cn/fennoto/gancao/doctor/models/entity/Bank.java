/*
 * Carries a list of bank card records, each of which can be sent through an Android Parcel. Data
 * writes its seven string fields in a fixed order in writeToParcel, and its Parcel constructor
 * reads them back in that same order. CREATOR rebuilds single instances and arrays for the
 * framework. Keeping the write order and the read order identical is the rule the parceling
 * depends on.
 */
package cn.fennoto.gancao.doctor.models.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Bank extends Base {

    /**
     * Null until setData is called. The given list is kept by reference.
     */
    private List<Data> data;

    public void setData(List<Data> data) {
        this.data = data;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * Static nested, so a Data needs no enclosing Bank instance.
     */
    public static class Data implements Parcelable {

        private String id;
        private String did;
        private String card_username;
        private String card_no;
        private String card_bankname;
        private String card_addr;
        private String timeline;

        /**
         * Reads fields in exactly the order writeToParcel writes them. A new field must go at the
         * same position in both methods, or every later field lands in the wrong member. As the
         * only declared constructor, it also leaves Data without a no-argument constructor.
         */
        protected Data(Parcel in) {
            id = in.readString();
            did = in.readString();
            card_username = in.readString();
            card_no = in.readString();
            card_bankname = in.readString();
            card_addr = in.readString();
            timeline = in.readString();
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setDid(String did) {
            this.did = did;
        }

        public void setCard_username(String card_username) {
            this.card_username = card_username;
        }

        public void setCard_no(String card_no) {
            this.card_no = card_no;
        }

        public void setCard_bankname(String card_bankname) {
            this.card_bankname = card_bankname;
        }

        public void setCard_addr(String card_addr) {
            this.card_addr = card_addr;
        }

        public void setTimeline(String timeline) {
            this.timeline = timeline;
        }

        public String getId() {
            return id;
        }

        public String getDid() {
            return did;
        }

        public String getCard_username() {
            return card_username;
        }

        public String getCard_no() {
            return card_no;
        }

        public String getCard_bankname() {
            return card_bankname;
        }

        public String getCard_addr() {
            return card_addr;
        }

        public String getTimeline() {
            return timeline;
        }

        /**
         * The flags argument is ignored. Each String is written as is, and Parcel's writeString
         * and readString carry a null through as null.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(id);
            parcel.writeString(did);
            parcel.writeString(card_username);
            parcel.writeString(card_no);
            parcel.writeString(card_bankname);
            parcel.writeString(card_addr);
            parcel.writeString(timeline);
        }

        @Override
        public int describeContents() {
            // Zero, because the written contents hold no file descriptors.
            return 0;
        }

        /**
         * The framework uses this to rebuild Data from a Parcel. newArray returns an array of the
         * requested size with every slot null.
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
    }
}
