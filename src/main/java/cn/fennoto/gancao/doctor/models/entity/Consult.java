/*
 * Holds a list of consultation records and lets each record travel between Android components as a
 * Parcel. Consult adds only the data list to what Base carries. Each Data keeps its values as
 * strings, except for the int flag and three Object fields. Data's Parcel constructor reads values
 * back in exactly the order writeToParcel writes them, so those two methods and CREATOR form one
 * round trip. A new parcelled field must be added at the same position in both methods.
 */
package cn.fennoto.gancao.doctor.models.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Inherits whatever Base holds and adds only the list of Data records.
 */
public class Consult extends Base {
    /**
     * Null until setData is called; setData stores the caller's list reference as given, so later
     * changes to that list show through getData.
     */
    private List<Data> data;

    public void setData(List<Data> data) {
        this.data = data;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * Static nested class, so a Data can be created and unparcelled without any Consult instance.
     */
    public static class Data implements Parcelable {
        private String id;
        private String uid;
        private String did;
        /**
         * question, describe and result are typed as Object, so they accept whatever value is
         * assigned. None of the three is written to or read from a Parcel, so a Data rebuilt
         * through CREATOR has them null.
         */
        private Object question;
        private String timelen;
        private String status;
        private String money;
        private String moneyRe;
        private String pay_id;
        private String pay_orderid;
        private String timeline;
        private String timerest;
        private String time_start;
        private String time_end;
        private String inquiry_type;
        private String hangout_id;
        private Object describe;
        private Object result;
        private String user_photo;
        private String user_nickname;
        private String user_easename;
        private String orderid;


        /**
         * The three contact fields are also left out of writeToParcel and the Parcel constructor,
         * so they come back null after a Parcel round trip.
         */
        private String contact_realname;
        private String contact_age;
        private String contact_gender;
        /**
         * flag is the only primitive field. It defaults to 0 when never set, and it is parcelled
         * with writeInt and readInt rather than as a string.
         */
        private int flag;
        private String doctor_is_replay;
        private String time_pay;
        private String is_judge;
        private String avg_star;

        private String timeleft;
        private String timeunit;
        private String judge_value_star;


        private String user_phone;//	用户手机号

        public String getJudge_value_star() {
            return judge_value_star;
        }

        public void setJudge_value_star(String judge_value_star) {
            this.judge_value_star = judge_value_star;
        }

        public String getTimeleft() {
            return timeleft;
        }

        public void setTimeleft(String timeleft) {
            this.timeleft = timeleft;
        }

        public String getTimeunit() {
            return timeunit;
        }

        public void setTimeunit(String timeunit) {
            this.timeunit = timeunit;
        }

        public String getIs_judge() {
            return is_judge;
        }

        public void setIs_judge(String is_judge) {
            this.is_judge = is_judge;
        }

        public String getAvg_star() {
            return avg_star;
        }

        public void setAvg_star(String avg_star) {
            this.avg_star = avg_star;
        }


        public String getUser_phone() {
            return user_phone;
        }

        public void setUser_phone(String user_phone) {
            this.user_phone = user_phone;
        }

        public String getTime_pay() {
            return time_pay;
        }

        public void setTime_pay(String time_pay) {
            this.time_pay = time_pay;
        }

        /**
         * This is the only constructor Data declares, so the class has no no-argument constructor.
         * It reads 28 values by position, not by name, in the order writeToParcel wrote them.
         * time_pay sits between timeline and timerest both here and in writeToParcel, unlike its
         * place in the field list. Swapping two string reads would silently put each value into
         * the other field. Moving readInt would misalign every read after it.
         */
        protected Data(Parcel in) {
            id = in.readString();
            uid = in.readString();
            did = in.readString();
            timelen = in.readString();
            status = in.readString();
            money = in.readString();
            moneyRe = in.readString();
            pay_id = in.readString();
            pay_orderid = in.readString();
            timeline = in.readString();
            time_pay = in.readString();
            timerest = in.readString();
            time_start = in.readString();
            time_end = in.readString();
            inquiry_type = in.readString();
            hangout_id = in.readString();
            user_photo = in.readString();
            user_nickname = in.readString();
            user_easename = in.readString();
            orderid = in.readString();
            // The twenty-first value and the only int in the stream; it must stay at the same
            // position as the writeInt in writeToParcel.
            flag = in.readInt();
            is_judge = in.readString();
            avg_star = in.readString();
            timeleft = in.readString();
            timeunit = in.readString();
            judge_value_star = in.readString();
            doctor_is_replay = in.readString();
            user_phone = in.readString();
        }

        /**
         * Android looks up this static field by the name CREATOR to rebuild a Data from a Parcel.
         * createFromParcel hands the Parcel to the protected constructor, and newArray returns an
         * array of nulls of the requested size.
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

        public String getDoctor_is_replay() {
            return doctor_is_replay;
        }

        public void setDoctor_is_replay(String doctor_is_replay) {
            this.doctor_is_replay = doctor_is_replay;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setDid(String did) {
            this.did = did;
        }

        public void setQuestion(Object question) {
            this.question = question;
        }

        public void setTimelen(String timelen) {
            this.timelen = timelen;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setMoneyRe(String moneyRe) {
            this.moneyRe = moneyRe;
        }

        public void setPay_id(String pay_id) {
            this.pay_id = pay_id;
        }

        public void setPay_orderid(String pay_orderid) {
            this.pay_orderid = pay_orderid;
        }

        public void setTimeline(String timeline) {
            this.timeline = timeline;
        }

        public void setTimerest(String timerest) {
            this.timerest = timerest;
        }

        public void setTime_start(String time_start) {
            this.time_start = time_start;
        }

        public void setTime_end(String time_end) {
            this.time_end = time_end;
        }

        public void setInquiry_type(String inquiry_type) {
            this.inquiry_type = inquiry_type;
        }

        public void setHangout_id(String hangout_id) {
            this.hangout_id = hangout_id;
        }

        public void setDescribe(Object describe) {
            this.describe = describe;
        }

        public void setResult(Object result) {
            this.result = result;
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

        public Object getQuestion() {
            return question;
        }

        public String getTimelen() {
            return timelen;
        }

        public String getStatus() {
            return status;
        }

        public String getMoney() {
            return money;
        }

        public String getMoneyRe() {
            return moneyRe;
        }

        public String getPay_id() {
            return pay_id;
        }

        public String getPay_orderid() {
            return pay_orderid;
        }

        public String getTimeline() {
            return timeline;
        }

        public String getTimerest() {
            return timerest;
        }

        public String getTime_start() {
            return time_start;
        }

        public String getTime_end() {
            return time_end;
        }

        public String getInquiry_type() {
            return inquiry_type;
        }

        public String getHangout_id() {
            return hangout_id;
        }

        public Object getDescribe() {
            return describe;
        }

        public Object getResult() {
            return result;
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

        public String getOrderid() {
            return orderid;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public String getContact_realname() {
            return contact_realname;
        }

        public void setContact_realname(String contact_realname) {
            this.contact_realname = contact_realname;
        }

        public String getContact_age() {
            return contact_age;
        }

        public void setContact_age(String contact_age) {
            this.contact_age = contact_age;
        }

        public String getContact_gender() {
            return contact_gender;
        }

        public void setContact_gender(String contact_gender) {
            this.contact_gender = contact_gender;
        }

        /**
         * Returns 0 because no parcelled field holds a file descriptor or other special object.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the same 28 values in the same order that the Parcel constructor reads them. A
         * null string is written as null and read back as null, so unset fields survive the round
         * trip as null. The flags argument is not used.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(uid);
            dest.writeString(did);
            dest.writeString(timelen);
            dest.writeString(status);
            dest.writeString(money);
            dest.writeString(moneyRe);
            dest.writeString(pay_id);
            dest.writeString(pay_orderid);
            dest.writeString(timeline);
            dest.writeString(time_pay);
            dest.writeString(timerest);
            dest.writeString(time_start);
            dest.writeString(time_end);
            dest.writeString(inquiry_type);
            dest.writeString(hangout_id);
            dest.writeString(user_photo);
            dest.writeString(user_nickname);
            dest.writeString(user_easename);
            dest.writeString(orderid);
            // The only int written; changing flag's type means changing this call and the matching
            // readInt together.
            dest.writeInt(flag);
            dest.writeString(is_judge);
            dest.writeString(avg_star);
            dest.writeString(timeleft);
            dest.writeString(timeunit);
            dest.writeString(judge_value_star);
            dest.writeString(doctor_is_replay);
            dest.writeString(user_phone);
        }
    }
}
