/*
 * Holds six string fields, b, i, k, t, u and p, that can travel through an Android Parcel.
 * writeToParcel writes them in that order, and the Parcel constructor reads them back in the same
 * order. CREATOR rebuilds single instances and arrays from that stream. Each field also has a
 * plain getter and setter with no checks.
 */
package cn.fennoto.gancao.doctor.models.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CommunityAdviseContent implements Parcelable {

    /**
     * The read order here must match writeToParcel exactly, or values land in the wrong fields. As
     * the only declared constructor, it leaves the class without a no-argument constructor.
     */
    protected CommunityAdviseContent(Parcel in) {
        b = in.readString();
        i = in.readString();
        k = in.readString();
        t = in.readString();
        u = in.readString();
        p = in.readString();
    }

    /**
     * newArray returns an array of the requested size with every slot null. createFromParcel
     * delegates to the Parcel constructor.
     */
    public static final Creator<CommunityAdviseContent> CREATOR = new Creator<CommunityAdviseContent>() {
        @Override
        public CommunityAdviseContent createFromParcel(Parcel in) {
            return new CommunityAdviseContent(in);
        }

        @Override
        public CommunityAdviseContent[] newArray(int size) {
            return new CommunityAdviseContent[size];
        }
    };

    /**
     * These instance fields are declared after the static CREATOR. Declaration position does not
     * change how they are read or written.
     */
    private String b;
    private String i;
    private String k;
    private String t;
    private String u;
    private String p;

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

    @Override
    public int describeContents() {
        // Zero, because only strings are written and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags argument is ignored. Null strings are written as is and come back as null on
        // the read side.
        dest.writeString(b);
        dest.writeString(i);
        dest.writeString(k);
        dest.writeString(t);
        dest.writeString(u);
        dest.writeString(p);
    }
}
