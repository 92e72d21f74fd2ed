/*
 * Maps a reply whose data object bundles four parts: a user block, a doctor block with its own
 * counter object, a listen block holding one int, and a list of entries with post text, author
 * fields and ids. Each part is a separate nested class, so callers go through getData() and then
 * the part they need, and a part missing from the reply is null. The nested Doctor and User names
 * apply only inside Data.
 */
package cn.fennoto.gancao.doctor.models.entity;

import java.util.List;

/**
 * Server response entity read by Gson; field names are the JSON keys.
 */
public class HealthyUserInfo extends Base {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<MyList> list;
        /**
         * Inside Data, Doctor means the nested Data.Doctor class, which shadows the package's
         * Doctor entity; code elsewhere must write HealthyUserInfo.Data.Doctor, or use the full
         * name for the other class.
         */
        private Doctor doctor;
        /**
         * The reply nests is_listen under a listen key, so the int is read through
         * getData().getListen().getIs_listen().
         */
        private Listen listen;
        private User user;

        public List<MyList> getList() {
            return list;
        }

        public Doctor getDoctor() {
            return doctor;
        }

        public Listen getListen() {
            return listen;
        }

        public User getUser() {
            return user;
        }

        public static class Listen {
            /**
             * An int, so a missing key gives 0 rather than null.
             */
            private int is_listen;

            public int getIs_listen() {
                return is_listen;
            }
        }

        /**
         * User and Doctor share the fields photo, nickname, caste_title and brief; Doctor adds the
         * nested counter object.
         */
        public static class User {
            private String brief;
            private String caste_title;
            private String nickname;
            private String photo;

            public String getBrief() {
                return brief;
            }

            public String getCaste_title() {
                return caste_title;
            }

            public String getNickname() {
                return nickname;
            }

            public String getPhoto() {
                return photo;
            }
        }

        public static class Doctor {
            private String photo;
            private String nickname;
            private String caste_title;
            private String brief;
            /**
             * Here doctor_countor is an object, while the top-level Doctor entity reads a key of
             * the same name as a plain String, so the two cannot be swapped.
             */
            private Doctor_countor doctor_countor;

            public String getPhoto() {
                return photo;
            }

            public String getNickname() {
                return nickname;
            }

            public String getCaste_title() {
                return caste_title;
            }

            public String getBrief() {
                return brief;
            }

            public Doctor_countor getDoctor_countor() {
                return doctor_countor;
            }

            /**
             * Three counts, each kept as a string. Each getter name follows its key's spelling
             * exactly, so a field and its key must not be renamed apart.
             */
            public static class Doctor_countor {
                private String community_answer_num;
                private String community_aritcle_num;
                private String community_fan_num;

                public String getCommunity_answer_num() {
                    return community_answer_num;
                }

                public String getCommunity_aritcle_num() {
                    return community_aritcle_num;
                }

                public String getCommunity_fan_num() {
                    return community_fan_num;
                }
            }
        }

        /**
         * Each entry has a post_* group of poster fields and separate brief, photo and title
         * fields; the ids tid, pid, post_did and post_uid are all kept as strings.
         */
        public static class MyList {
            private String brief;
            private String comment;
            private String message;
            private String photo;
            private String pid;
            private String post_avatar;
            private String post_caste;
            private String post_did;
            private String post_nickname;
            private String post_uid;
            private String support;
            private String tid;
            private String title;
            private String ttype;
            private String typename;

            public String getBrief() {
                return brief;
            }

            public String getComment() {
                return comment;
            }

            public String getMessage() {
                return message;
            }

            public String getPhoto() {
                return photo;
            }

            public String getPid() {
                return pid;
            }

            public String getPost_avatar() {
                return post_avatar;
            }

            public String getPost_caste() {
                return post_caste;
            }

            public String getPost_did() {
                return post_did;
            }

            public String getPost_nickname() {
                return post_nickname;
            }

            public String getPost_uid() {
                return post_uid;
            }

            public String getSupport() {
                return support;
            }

            public String getTid() {
                return tid;
            }

            public String getTitle() {
                return title;
            }

            public String getTtype() {
                return ttype;
            }

            public String getTypename() {
                return typename;
            }
        }
    }
}
