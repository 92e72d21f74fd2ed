/*
 * Carries one line of money, title and type, and can be passed between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the three fields in the same
 * order, because a Parcel is read back by position, not by name.
 */
package cn.fennoto.gancao.doctor.models.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Server response entity read by Gson; field names are the JSON keys.
 */
public class Notes_deduction_list implements Parcelable {
    private String money;
    private String title;
    private String type;

    public String getMoney() {
        return money;
    }

    /**
     * This is the only setter, so money is the one field callers can change after parsing.
     */
    public void setMoney(String money) {
        this.money = money;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    /**
     * Kept beside the Parcel constructor so a plain instance can still be created with new.
     */
    public Notes_deduction_list() {
    }

    protected Notes_deduction_list(Parcel in) {
        money = in.readString();
        title = in.readString();
        type = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(money);
        dest.writeString(title);
        dest.writeString(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by the Parcelable contract; newArray only allocates, leaving every slot null.
     */
    public static final Creator<Notes_deduction_list> CREATOR = new Creator<Notes_deduction_list>() {
        @Override
        public Notes_deduction_list createFromParcel(Parcel in) {
            return new Notes_deduction_list(in);
        }
        @Override
        public Notes_deduction_list[] newArray(int size) {
            return new Notes_deduction_list[size];
        }
    };
}
