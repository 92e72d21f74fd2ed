/*
 * Holds one prescription line from a response and can be passed through a Parcel. Each value is a
 * String field with plain accessors. Several long-named setters write the same short fields, so
 * setId, setPrescriptionId and setI all change i. writeToParcel and the Parcel constructor move
 * the 12 fields in one shared order, and equals compares objects by i alone.
 */
package cn.fennoto.gancao.doctor.models.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Prescription implements Parcelable {

    // short field names match the JSON keys of the response
    private String t;
    private String i;
    private String k;
    private String u;
    private String b;
    private String p;
    private String o;
    private String f;
    private String is_auxiliary;
    private String is_short;
    private String amount_max;
    private String is_difficult_powder;

    public String getIs_difficult_powder() {
        return is_difficult_powder;
    }

    public void setIs_difficult_powder(String is_difficult_powder) {
        this.is_difficult_powder = is_difficult_powder;
    }

    /**
     * The public no-arg constructor builds an instance field by field; every field starts as null.
     */
    public Prescription() {
    }

    /**
     * Reads the 12 Strings in the order writeToParcel writes them, from t to is_difficult_powder;
     * any change to either list must be made in both.
     */
    protected Prescription(Parcel in) {
        t = in.readString();
        i = in.readString();
        k = in.readString();
        u = in.readString();
        b = in.readString();
        p = in.readString();
        o = in.readString();
        f = in.readString();
        is_auxiliary = in.readString();
        is_short = in.readString();
        amount_max = in.readString();
        is_difficult_powder = in.readString();
    }

    /**
     * Android uses createFromParcel to rebuild a Prescription from a Parcel and newArray to
     * allocate typed arrays.
     */
    public static final Creator<Prescription> CREATOR = new Creator<Prescription>() {
        @Override
        public Prescription createFromParcel(Parcel in) {
            return new Prescription(in);
        }

        @Override
        public Prescription[] newArray(int size) {
            return new Prescription[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void setT(String t) {
        this.t = t;
    }

    public void setI(String i) {
        this.i = i;
    }

    public void setK(String k) {
        this.k = k;
    }

    public String getB() {
        return b;
    }

    public void setB(String b) {
        this.b = b;
    }

    public String getP() {
        return p;
    }

    public String getO() {
        return o;
    }

    public String getF() {
        return f;
    }

    public String getIs_auxiliary() {
        return is_auxiliary;
    }

    public String getT() {
        return t;
    }

    public String getI() {
        return i;
    }

    public String getK() {
        return k;
    }

    public String getU() {
        return u;
    }

    public String getIs_short() {
        return is_short;
    }

    public void setU(String u) {
        this.u = u;
    }

    public void setP(String p) {
        this.p = p;
    }

    public void setO(String o) {
        this.o = o;
    }

    public void setF(String f) {
        this.f = f;
    }

    // Long-named setters used by the herb pickers; each writes the short JSON field shown.
    public void setPrescriptionId(String id) {
        this.i = id;
    }

    /**
     * Writes i just as setPrescriptionId and setI do, so whichever of them is called last wins.
     */
    public void setId(String id) {
        this.i = id;
    }

    public void setTitle(String title) {
        this.t = title;
    }

    public void setUnit(String unit) {
        this.u = unit;
    }

    /**
     * setDosage writes k, not a field of its own, and getK reads the value back.
     */
    public void setDosage(String dosage) {
        this.k = dosage;
    }

    public void setBrand(String brand) {
        this.b = brand;
    }

    public void setPrice(String price) {
        this.p = price;
    }

    public void setOrigin(String origin) {
        this.o = origin;
    }

    public void setForm(String form) {
        this.f = form;
    }

    public void setIs_auxiliary(String is_auxiliary) {
        this.is_auxiliary = is_auxiliary;
    }

    public void setIs_short(String is_short) {
        this.is_short = is_short;
    }

    public String getAmount_max() {
        return amount_max;
    }

    public void setAmount_max(String amount_max) {
        this.amount_max = amount_max;
    }

    /**
     * Writes in the order t, i, k, u, b, p, o, f, is_auxiliary, is_short, amount_max,
     * is_difficult_powder, matching the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(t);
        dest.writeString(i);
        dest.writeString(k);
        dest.writeString(u);
        dest.writeString(b);
        dest.writeString(p);
        dest.writeString(o);
        dest.writeString(f);
        dest.writeString(is_auxiliary);
        dest.writeString(is_short);
        dest.writeString(amount_max);
        dest.writeString(is_difficult_powder);
    }

    @Override
    public String toString() {
        // The output covers t through is_auxiliary; is_short, amount_max and is_difficult_powder
        // do not appear in it.
        return "Prescription{" +
                "t='" + t + '\'' +
                ", i='" + i + '\'' +
                ", k='" + k + '\'' +
                ", u='" + u + '\'' +
                ", b='" + b + '\'' +
                ", p='" + p + '\'' +
                ", o='" + o + '\'' +
                ", f='" + f + '\'' +
                ", is_auxiliary='" + is_auxiliary + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Because the exact classes are compared, an instance of a subclass never equals a plain
        // Prescription, even with the same i.
        if (getClass() != obj.getClass()) {
            return false;
        }
        // Only i decides equality: two objects whose i is "12" are equal even if t, p or any other
        // field differs.
        Prescription other = (Prescription) obj;
        // A null i matches no other object.
        if (getI() == null || !getI().equals(other.getI())) {
            return false;
        }
        return true;
    }
}
