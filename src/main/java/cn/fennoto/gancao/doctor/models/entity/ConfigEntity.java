/*
 * Holds a nested configuration response. Data groups a Config, a Doctor that in turn holds a
 * Doctor_countor of four counts, and a user value kept as one String. Every level is a non-static
 * inner class reached through plain getters and setters. Each must be created from its enclosing
 * instance (for example data.new Config()) and reads as null until its setter runs.
 */
package cn.fennoto.gancao.doctor.models.entity;

public class ConfigEntity extends Base {

    /**
     * Null until setData runs, so getData().getDoctor().getDoctor_countor() needs a null check at
     * each step.
     */
    private Data data;

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    public class Data {
        private Config config;
        private Doctor doctor;
        /**
         * A single String rather than a nested object, unlike config and doctor.
         */
        private String user;

        public void setConfig(Config config) {
            this.config = config;
        }

        public Config getConfig() {
            return config;
        }

        public void setDoctor(Doctor doctor) {
            this.doctor = doctor;
        }

        public Doctor getDoctor() {
            return doctor;
        }

        public void setUser(String user) {
            this.user = user;
        }

        public String getUser() {
            return user;
        }

        public class Config {
            /**
             * Kept as one String; nothing here splits or checks it.
             */
            private String topic_ids;
            /**
             * A primitive int, so it reads 0 if never set, and a missing value cannot be told
             * apart from an explicit 0.
             */
            private int community_init;

            public void setTopic_ids(String topic_ids) {
                this.topic_ids = topic_ids;
            }

            public String getTopic_ids() {
                return topic_ids;
            }

            public void setCommunity_init(int community_init) {
                this.community_init = community_init;
            }

            public int getCommunity_init() {
                return community_init;
            }
        }

        /**
         * An inner class of Data, created as data.new Doctor(). Its fields are independent, and
         * none is filled from Config.
         */
        public class Doctor {
            private String id;
            private String nickname;
            private String photo;
            private String brief;
            /**
             * Nested one level further, it stays null until setDoctor_countor runs, independent of
             * the other Doctor fields.
             */
            private Doctor_countor doctor_countor;

            public void setId(String id) {
                this.id = id;
            }

            public String getId() {
                return id;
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

            public void setBrief(String brief) {
                this.brief = brief;
            }

            public String getBrief() {
                return brief;
            }

            public void setDoctor_countor(Doctor_countor doctor_countor) {
                this.doctor_countor = doctor_countor;
            }

            public Doctor_countor getDoctor_countor() {
                return doctor_countor;
            }

            /**
             * Holds four counts, all stored as Strings. Callers needing numbers must parse them,
             * and Integer.parseInt throws NumberFormatException on null or empty values.
             */
            public class Doctor_countor {
                private String community_answer_num;
                private String community_aritcle_num;
                private String community_fan_num;
                private String community_support_num;

                public void setCommunity_answer_num(String community_answer_num) {
                    this.community_answer_num = community_answer_num;
                }

                public String getCommunity_answer_num() {
                    return community_answer_num;
                }

                public void setCommunity_aritcle_num(String community_aritcle_num) {
                    this.community_aritcle_num = community_aritcle_num;
                }

                public String getCommunity_aritcle_num() {
                    return community_aritcle_num;
                }

                public void setCommunity_fan_num(String community_fan_num) {
                    this.community_fan_num = community_fan_num;
                }

                public String getCommunity_fan_num() {
                    return community_fan_num;
                }

                public void setCommunity_support_num(String community_support_num) {
                    this.community_support_num = community_support_num;
                }

                public String getCommunity_support_num() {
                    return community_support_num;
                }
            }
        }
    }
}
