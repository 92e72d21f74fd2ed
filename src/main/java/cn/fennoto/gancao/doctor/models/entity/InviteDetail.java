/*
 * Wraps Base with one Data payload made of totals, a Doctorcountor holder and a list of Lists
 * rows, all values as Strings. Data, Doctorcountor and Lists are non-static inner classes. Each
 * level is tied to an instance of the class around it and, when built directly in Java, must be
 * created from one: outer.new Data(), then data.new Lists(). Nothing here computes or checks
 * values. money_all is not derived from the rows' money fields, and invite_num2 need not match the
 * list size.
 */
package cn.fennoto.gancao.doctor.models.entity;

import java.util.List;

public class InviteDetail extends Base {


    private Data data;

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    public class Data {

        /**
         * Holds a Doctorcountor object rather than a bare String. Reading its single count
         * therefore needs two null checks: first getDoctorcountor(), then getInvite_success2().
         */
        private Doctorcountor doctorcountor;
        /**
         * Kept as text, and the class never reconciles it with the rows. Totalling rows by hand,
         * for example "5.00" and "2.50" parsed as BigDecimal to give 7.50, may differ from this
         * value.
         */
        private String money_all;
        private String invite_num2;
        private List<Lists> list;

        public void setDoctorcountor(Doctorcountor doctorcountor) {
            this.doctorcountor = doctorcountor;
        }

        public Doctorcountor getDoctorcountor() {
            return doctorcountor;
        }

        public void setMoney_all(String money_all) {
            this.money_all = money_all;
        }

        public String getMoney_all() {
            return money_all;
        }

        public void setInvite_num2(String invite_num2) {
            this.invite_num2 = invite_num2;
        }

        public String getInvite_num2() {
            return invite_num2;
        }

        /**
         * Keeps the given list reference, so later changes to that list are visible through
         * getList.
         */
        public void setList(List<Lists> list) {
            this.list = list;
        }

        public List<Lists> getList() {
            return list;
        }

        public class Doctorcountor {

            private String invite_success2;

            public void setInvite_success2(String invite_success2) {
                this.invite_success2 = invite_success2;
            }

            public String getInvite_success2() {
                return invite_success2;
            }

        }

        /**
         * One row per list entry. id and did are separate identifiers, and money and money3 are
         * separate amounts; all are stored as given, with no relation enforced.
         */
        public class Lists {

            private String id;
            private String did;
            private String money;
            private String money3;
            private String nickname;
            private String photo;
            private String phone;
            private String caste_title;
            private String step;
            private String step_label;
            /**
             * Separate from photo; a row can carry either, both or neither.
             */
            private String doctor_photo;

            public void setId(String id) {
                this.id = id;
            }

            public String getId() {
                return id;
            }

            public void setDid(String did) {
                this.did = did;
            }

            public String getDid() {
                return did;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney3(String money3) {
                this.money3 = money3;
            }

            public String getMoney3() {
                return money3;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getNickname() {
                return nickname;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public String getPhoto() {
                return photo;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getPhone() {
                return phone;
            }

            public void setCaste_title(String caste_title) {
                this.caste_title = caste_title;
            }

            public String getCaste_title() {
                return caste_title;
            }

            public void setStep(String step) {
                this.step = step;
            }

            public String getStep() {
                return step;
            }

            public void setStep_label(String step_label) {
                this.step_label = step_label;
            }

            public String getStep_label() {
                return step_label;
            }

            public void setDoctor_photo(String doctor_photo) {
                this.doctor_photo = doctor_photo;
            }

            public String getDoctor_photo() {
                return doctor_photo;
            }

        }

    }
}
