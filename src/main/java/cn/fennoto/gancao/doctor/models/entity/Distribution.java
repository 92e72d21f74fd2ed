/*
 * Carries a list of DataBean entries whose string fields describe shipping options, and makes both
 * the holder and each entry Parcelable. Distribution writes its list with writeTypedList and
 * rebuilds it with createTypedArrayList through DataBean.CREATOR. Each DataBean's own
 * writeToParcel and Parcel constructor handle its seven strings. Only the data list goes into the
 * Parcel; nothing inherited from Base is written.
 */
package cn.fennoto.gancao.doctor.models.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Distribution extends Base implements Parcelable{

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Parcelable{

        private String shipping_name;
        private String shipping_name_title;
        private String money_delivery;
        private String is_show;
        private String is_click;
        private String desc;
        private String tips;

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public String getShipping_name_title() {
            return shipping_name_title;
        }

        public void setShipping_name_title(String shipping_name_title) {
            this.shipping_name_title = shipping_name_title;
        }

        public String getShipping_name() {
            return shipping_name;
        }

        public void setShipping_name(String shipping_name) {
            this.shipping_name = shipping_name;
        }

        public String getMoney_delivery() {
            return money_delivery;
        }

        public void setMoney_delivery(String money_delivery) {
            this.money_delivery = money_delivery;
        }

        public String getIs_show() {
            return is_show;
        }

        public void setIs_show(String is_show) {
            this.is_show = is_show;
        }

        public String getIs_click() {
            return is_click;
        }

        public void setIs_click(String is_click) {
            this.is_click = is_click;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes shipping_name_title before shipping_name, the reverse of their declaration
            // order. The Parcel constructor reads in this same order, and that matching order is
            // what keeps each value in its own field.
            dest.writeString(this.shipping_name_title);
            dest.writeString(this.shipping_name);
            dest.writeString(this.money_delivery);
            dest.writeString(this.is_show);
            dest.writeString(this.is_click);
            dest.writeString(this.desc);
            dest.writeString(this.tips);
        }

        /**
         * Needed because declaring the Parcel constructor removes the implicit no-argument
         * constructor.
         */
        public DataBean() {
        }

        protected DataBean(Parcel in) {
            this.shipping_name_title = in.readString();
            this.shipping_name = in.readString();
            this.money_delivery = in.readString();
            this.is_show = in.readString();
            this.is_click = in.readString();
            this.desc = in.readString();
            this.tips = in.readString();
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a length of -1 and comes back null from createTypedArrayList;
        // an empty list comes back as an empty ArrayList.
        dest.writeTypedList(this.data);
    }

    /**
     * Explicit no-argument constructor, kept alongside the Parcel constructor so instances can
     * still be created directly.
     */
    public Distribution() {
    }

    protected Distribution(Parcel in) {
        // Rebuilds each element through DataBean.CREATOR; the result is a newly created ArrayList,
        // not the list that was written.
        this.data = in.createTypedArrayList(DataBean.CREATOR);
    }

    /**
     * Android finds this field by the name CREATOR when unparcelling a Distribution; newArray
     * returns an array of nulls.
     */
    public static final Parcelable.Creator<Distribution> CREATOR = new Parcelable.Creator<Distribution>() {
        @Override
        public Distribution createFromParcel(Parcel source) {
            return new Distribution(source);
        }

        @Override
        public Distribution[] newArray(int size) {
            return new Distribution[size];
        }
    };
}
