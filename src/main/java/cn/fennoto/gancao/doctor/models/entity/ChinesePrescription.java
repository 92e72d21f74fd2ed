/*
 * Carries seven string values that Gson fills from a reply object and that pass between Android
 * components as a Parcelable. The Parcel constructor and writeToParcel must handle the fields in
 * the same order, b, f, i, k, o, t, u, because Parcel data has no keys and is read back by
 * position only. It does not extend Base, so it has no status or msg.
 */
package cn.fennoto.gancao.doctor.models.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Server response entity read by Gson; field names are the JSON keys.
 */
public class ChinesePrescription implements Parcelable {
    private String b;
    private String f;
    private String i;
    private String k;
    private String o;
    private String t;
    private String u;

    public String getB() {
        return b;
    }

    public void setB(String b) {
        this.b = b;
    }

    public String getF() {
        return f;
    }

    public void setF(String f) {
        this.f = f;
    }

    public String getI() {
        return i;
    }

    public void setI(String i) {
        this.i = i;
    }

    public String getK() {
        return k;
    }

    public void setK(String k) {
        this.k = k;
    }

    public String getO() {
        return o;
    }

    public void setO(String o) {
        this.o = o;
    }

    public String getT() {
        return t;
    }

    public void setT(String t) {
        this.t = t;
    }

    public String getU() {
        return u;
    }

    public void setU(String u) {
        this.u = u;
    }

    /**
     * A public no-argument constructor lets code create an empty instance and fill it through the
     * setters.
     */
    public ChinesePrescription() {
    }

    /**
     * Reads the strings in the same order writeToParcel wrote them. A new field needs a read here
     * and a write there at the same position, or every later field lands in the wrong slot.
     */
    protected ChinesePrescription(Parcel in) {
        b = in.readString();
        f = in.readString();
        i = in.readString();
        k = in.readString();
        o = in.readString();
        t = in.readString();
        u = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(b);
        dest.writeString(f);
        dest.writeString(i);
        dest.writeString(k);
        dest.writeString(o);
        dest.writeString(t);
        dest.writeString(u);
    }

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel; newArray only
     * allocates an array whose entries are all null.
     */
    public static final Creator<ChinesePrescription> CREATOR = new Creator<ChinesePrescription>() {
        @Override
        public ChinesePrescription createFromParcel(Parcel in) {
            return new ChinesePrescription(in);
        }
        @Override
        public ChinesePrescription[] newArray(int size) {
            return new ChinesePrescription[size];
        }
    };
}
