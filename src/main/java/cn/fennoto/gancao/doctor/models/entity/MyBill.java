/*
 * Response wrapper whose DataEntity gathers a bill summary, a bank card record, a raw JSON list
 * and two plain strings, and gives Java serialization its own field layout. The list is kept as a
 * Gson JsonElement so callers can walk its JSON without a fixed type. For serialization,
 * serialPersistentFields declares the list as a String, writeObject turns it into JSON text and
 * readObject parses that text back, while the other fields pass through unchanged.
 */
package cn.fennoto.gancao.doctor.models.entity;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamField;
import java.io.Serializable;

/**
 * The outer class, DataEntity and BillEntity implement Serializable; the JsonElement field is
 * written as its JSON text and parsed back when read.
 */
public class MyBill extends Base implements Serializable {
    /**
     * data is null until set; getData hands back this same object, so changes made through it show
     * up here.
     */
    private DataEntity data;

    public void setData(DataEntity data) {
        this.data = data;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity implements Serializable {

        private BillEntity bill;
        private BankcardEntity bankcard;
        /**
         * Held as a JsonElement, so its shape is not checked here; a caller may find an array, an
         * object, a primitive or JsonNull.
         */
        private JsonElement list;

        private String wx_cash;
        private String wx_nickname;

        /**
         * This array, not the declared fields, defines what the stream holds. Every name in it
         * must match the strings used in writeObject and readObject exactly, or put and get throw
         * IllegalArgumentException. A new field added to DataEntity stays out of the stream unless
         * it is listed here and handled in both methods.
         */
        private static final ObjectStreamField[] serialPersistentFields = {
                new ObjectStreamField("bill", BillEntity.class),
                new ObjectStreamField("bankcard", BankcardEntity.class),
                new ObjectStreamField("list", String.class),
                new ObjectStreamField("wx_cash", String.class),
                new ObjectStreamField("wx_nickname", String.class)
        };

        private void writeObject(ObjectOutputStream out) throws IOException {
            ObjectOutputStream.PutField fields = out.putFields();
            fields.put("bill", bill);
            fields.put("bankcard", bankcard);
            // A null list is written as null; otherwise toString gives compact JSON, so a
            // JsonArray holding 1 and 2 becomes the text [1,2].
            fields.put("list", list == null ? null : list.toString());
            fields.put("wx_cash", wx_cash);
            fields.put("wx_nickname", wx_nickname);
            // writeFields must come after every put; any listed field that was never put is
            // written with its default, null.
            out.writeFields();
        }

        private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
            ObjectInputStream.GetField fields = in.readFields();
            // get with a null default returns null when the stream carries no value for that name.
            bill = (BillEntity) fields.get("bill", null);
            bankcard = (BankcardEntity) fields.get("bankcard", null);
            String json = (String) fields.get("list", null);
            // Parsing [1,2] yields a JsonArray equal to the one written but not the same object.
            // Malformed text makes the parser throw an unchecked Gson exception, which ends
            // deserialization of the whole object.
            list = json == null ? null : new JsonParser().parse(json);
            wx_cash = (String) fields.get("wx_cash", null);
            wx_nickname = (String) fields.get("wx_nickname", null);
        }

        public String getWx_cash() {
            return wx_cash;
        }

        public void setWx_cash(String wx_cash) {
            this.wx_cash = wx_cash;
        }

        public String getWx_nickname() {
            return wx_nickname;
        }

        public void setWx_nickname(String wx_nickname) {
            this.wx_nickname = wx_nickname;
        }

        public void setBill(BillEntity bill) {
            this.bill = bill;
        }

        public void setBankcard(BankcardEntity bankcard) {
            this.bankcard = bankcard;
        }

        public void setList(JsonElement list) {
            this.list = list;
        }

        public BillEntity getBill() {
            return bill;
        }

        public BankcardEntity getBankcard() {
            return bankcard;
        }

        public JsonElement getList() {
            return list;
        }

        /**
         * BillEntity has no custom serialization methods, so both doubles go through default
         * serialization, and unset amounts read as 0.0.
         */
        public static class BillEntity implements Serializable {


            private double money_all;

            private double money;

            public void setMoney_all(double money_all) {
                this.money_all = money_all;
            }

            public void setMoney(double money) {
                this.money = money;
            }

            public double getMoney_all() {
                return money_all;
            }

            public double getMoney() {
                return money;
            }
        }

        /**
         * Serializable, so this card record can be passed on its own as well as within the
         * enclosing DataEntity.
         */
        public static class BankcardEntity implements Serializable {
            private String id;
            private String did;
            private String card_username;
            private String card_no;
            private String card_bankname;
            private String card_addr;
            private String addr_name;
            private String addr_ids;
            private String doctor_card_no;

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

            public void setAddr_name(String addr_name) {
                this.addr_name = addr_name;
            }

            public void setAddr_ids(String addr_ids) {
                this.addr_ids = addr_ids;
            }

            public void setDoctor_card_no(String doctor_card_no) {
                this.doctor_card_no = doctor_card_no;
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

            public String getAddr_name() {
                return addr_name;
            }

            public String getAddr_ids() {
                return addr_ids;
            }

            public String getDoctor_card_no() {
                return doctor_card_no;
            }
        }

        /**
         * Unlike the other nested types, MonthEntity does not implement Serializable, so an
         * instance reachable from a serialized object would make writing fail with
         * NotSerializableException. Unset year, month and money read as 0.
         */
        public static class MonthEntity {
            private int year;
            private int month;
            private double money;

            public void setYear(int year) {
                this.year = year;
            }

            public void setMonth(int month) {
                this.month = month;
            }

            public void setMoney(double money) {
                this.money = money;
            }

            public int getYear() {
                return year;
            }

            public int getMonth() {
                return month;
            }

            public double getMoney() {
                return money;
            }
        }
    }
}
