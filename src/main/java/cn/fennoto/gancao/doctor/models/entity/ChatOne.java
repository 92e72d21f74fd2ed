/*
 * Models one chat record as a tree of mutable holders. ChatOne keeps a Data, and Data keeps a One
 * with order and contact details, a User_pay with two money strings, a list of Tags_star_list id
 * and title pairs, and income and notes strings. Callers walk it top down through getters, for
 * example getData().getOne().getOrderid(), and any level may be null because nothing is set by
 * default. Every nested class is a non-static inner class, so each instance belongs to an
 * enclosing instance of the class that declares it.
 */
package cn.fennoto.gancao.doctor.models.entity;

import java.util.List;

public class ChatOne extends Base {

    /**
     * Null until setData is called.
     */
    private Data data;

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    /**
     * Inner class, so creating one in code needs a ChatOne, as in chatOne.new Data().
     */
    public class Data {

        /**
         * Money values are Strings: doctor_income here, and money and money_doctor in User_pay.
         * Summing or rounding them is left to the caller after parsing.
         */
        private String doctor_income;
        private One one;
        /**
         * The list holds id and title pairs as objects, while One.tags_star keeps a single string.
         * Nothing here links the two.
         */
        private List<Tags_star_list> tags_star_list;
        private User_pay user_pay;
        private String notes;

        public void setOne(One one) {
            this.one = one;
        }

        public One getOne() {
            return one;
        }

        public void setDoctor_income(String doctor_income) {
            this.doctor_income = doctor_income;
        }

        public String getDoctor_income() {
            return doctor_income;
        }

        public void setNotes(String notes) {
            this.notes = notes;
        }

        public String getNotes() {
            return notes;
        }

        public List<Tags_star_list> getTags_star_list() {
            return tags_star_list;
        }

        public void setTags_star_list(List<Tags_star_list> tags_star_list) {
            this.tags_star_list = tags_star_list;
        }

        public void setUser_pay(User_pay user_pay) {
            this.user_pay = user_pay;
        }

        public User_pay getUser_pay() {
            return user_pay;
        }


        /**
         * Inner class of Data, so a One needs a Data instance, and that Data in turn needs a
         * ChatOne.
         */
        public class One {

            private String chattype;
            private String orderid;
            private String time_end;
            private String time_pay;
            private String contact_id;
            private String contact_realname;
            private String contact_gender;
            private String contact_age;
            /**
             * value_star is text, so it must be checked for null before being turned into a
             * number.
             */
            private String value_star;
            private String tags_star;
            /**
             * The only primitive field. If it is never set it reads 0, while every String field
             * reads null, so a caller cannot tell "unset" from an explicit 0.
             */
            private int is_judge;
            private String doctor_nickname;
            private String did;

            public void setDoctor_nickname(String doctor_nickname) {
                this.doctor_nickname = doctor_nickname;
            }

            public String getDoctor_nickname() {
                return doctor_nickname;
            }

            public void setDid(String did) {
                this.did = did;
            }

            public String getDid() {
                return did;
            }

            public void setOrderid(String orderid) {
                this.orderid = orderid;
            }

            public String getOrderid() {
                return orderid;
            }

            public void setChattype(String chattype) {
                this.chattype = chattype;
            }

            public String getChattype() {
                return chattype;
            }

            public void setTime_end(String time_end) {
                this.time_end = time_end;
            }

            public String getTime_end() {
                return time_end;
            }

            public void setTime_pay(String time_pay) {
                this.time_pay = time_pay;
            }

            public String getTime_pay() {
                return time_pay;
            }

            public void setContact_id(String contact_id) {
                this.contact_id = contact_id;
            }

            public String getContact_id() {
                return contact_id;
            }

            public void setContact_realname(String contact_realname) {
                this.contact_realname = contact_realname;
            }

            public String getContact_realname() {
                return contact_realname;
            }

            public void setContact_gender(String contact_gender) {
                this.contact_gender = contact_gender;
            }

            public String getContact_gender() {
                return contact_gender;
            }

            public void setContact_age(String contact_age) {
                this.contact_age = contact_age;
            }

            public String getContact_age() {
                return contact_age;
            }

            public void setValue_star(String value_star) {
                this.value_star = value_star;
            }

            public String getValue_star() {
                return value_star;
            }

            public void setTags_star(String tags_star) {
                this.tags_star = tags_star;
            }

            public String getTags_star() {
                return tags_star;
            }

            public void setIs_judge(int is_judge) {
                this.is_judge = is_judge;
            }

            public int getIs_judge() {
                return is_judge;
            }
        }


        /**
         * Both amounts are plain Strings, and no currency or scale is stored with them.
         */
        public class User_pay {

            private String money;
            private String money_doctor;

            public void setMoney(String money) {
                this.money = money;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney_doctor(String money_doctor) {
                this.money_doctor = money_doctor;
            }

            public String getMoney_doctor() {
                return money_doctor;
            }
        }

        /**
         * Each entry pairs an id with a title, both strings. The list keeps whatever order the
         * setter was given.
         */
        public class Tags_star_list {

            private String id;
            private String title;

            public void setId(String id) {
                this.id = id;
            }

            public String getId() {
                return id;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
