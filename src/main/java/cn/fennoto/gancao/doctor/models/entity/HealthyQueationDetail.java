/*
 * Maps a detail reply whose data object has two parts: a thread, which holds one question object
 * and a list of topic titles, and a post_list array. Each post has message, comment and support
 * strings and name and photo fields for both a doctor and a user. The question text is reached
 * through getData().getThread().getQuestion().getMessage(), and every level on that path is null
 * when its key is missing.
 */
package cn.fennoto.gancao.doctor.models.entity;

import java.util.List;

/**
 * Server response entity read by Gson; field names are the JSON keys.
 */
public class HealthyQueationDetail extends Base {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * Thread here is the nested Data.Thread class declared below, which shadows
         * java.lang.Thread inside Data; the standard class has to be named in full there.
         */
        private Thread thread;
        private List<Post_list> post_list;

        public Thread getThread() {
            return thread;
        }

        public List<Post_list> getPost_list() {
            return post_list;
        }

        /**
         * Each post has both doctor_* and user_* fields; which group is filled depends on the
         * reply, and the keys that are absent stay null.
         */
        public static class Post_list {
            private String comment;
            private String did;
            private String doctor_caste_title;
            private String doctor_nickname;
            private String doctor_photo;
            private String id;
            private String message;
            /**
             * support and comment are strings even when they hold counts, so they need parsing
             * before any arithmetic or comparison.
             */
            private String support;
            private String user_nickname;
            private String user_photo;

            public String getComment() {
                return comment;
            }

            public String getDid() {
                return did;
            }

            public String getDoctor_caste_title() {
                return doctor_caste_title;
            }

            public String getDoctor_nickname() {
                return doctor_nickname;
            }

            public String getDoctor_photo() {
                return doctor_photo;
            }

            public String getId() {
                return id;
            }

            public String getMessage() {
                return message;
            }

            public String getSupport() {
                return support;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public String getUser_photo() {
                return user_photo;
            }
        }

        public static class Thread {
            private Question question;
            private List<Topic> topic;

            public Question getQuestion() {
                return question;
            }

            public List<Topic> getTopic() {
                return topic;
            }

            public static class Question {
                /**
                 * is_listen is a String here, while BBSUser and HealthyUserInfo read a key of the
                 * same name into an int, so the values must be converted before they are compared.
                 */
                private String is_listen;
                private String listentimes;
                private String message;
                private String replies;
                private String title;

                public String getIs_listen() {
                    return is_listen;
                }

                public String getListentimes() {
                    return listentimes;
                }

                public String getMessage() {
                    return message;
                }

                public String getReplies() {
                    return replies;
                }

                public String getTitle() {
                    return title;
                }
            }

            /**
             * Wraps one title string: the topic key holds an array of these objects, not plain
             * strings.
             */
            public static class Topic {
                private String title;

                public String getTitle() {
                    return title;
                }
            }
        }
    }
}
