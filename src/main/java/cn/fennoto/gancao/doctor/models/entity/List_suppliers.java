/*
 * Holds a caption and a URL and can be passed through an Android Parcel; the parcel constructor
 * reads the fields in the same order writeToParcel writes them.
 */
package cn.fennoto.gancao.doctor.models.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Server response entity read by Gson; field names are the JSON keys.
 */
public class List_suppliers implements Parcelable {
    private String caption;
    private String url;

    public String getCaption() {
        return caption;
    }

    public String getUrl() {
        return url;
    }

    public List_suppliers() {
    }

    /**
     * Reads caption then url; this order must match writeToParcel or the two strings swap.
     */
    protected List_suppliers(Parcel in) {
        caption = in.readString();
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(caption);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<List_suppliers> CREATOR = new Creator<List_suppliers>() {
        @Override
        public List_suppliers createFromParcel(Parcel in) {
            return new List_suppliers(in);
        }
        @Override
        public List_suppliers[] newArray(int size) {
            return new List_suppliers[size];
        }
    };
}
