/*
 * Maps one answer-detail reply. Its data holds the answer, the question it belongs to and a list
 * of comments, each as a static nested class that Gson fills by field name. Nothing is computed:
 * every getter returns the field as Gson left it, so keys absent from the JSON give null for
 * strings and 0 for ints.
 */
package cn.fennoto.gancao.doctor.models.entity;

import java.util.List;

/**
 * Server response entity read by Gson; field names are the JSON keys.
 */
public class AnswerDetail extends Base {
    /**
     * A single object, unlike the lists under data in Address and BBSContent.
     */
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    /**
     * This class and the three classes inside it are static, so Gson can create them without an
     * enclosing instance.
     */
    public static class DataEntity {
        private AnswerEntity answer;
        /**
         * Null, not empty, when the reply has no comment_list key, so callers that iterate it must
         * check for null.
         */
        private List<CommentListEntity> comment_list;
        private Question question;

        public AnswerEntity getAnswer() {
            return answer;
        }

        public List<CommentListEntity> getComment_list() {
            return comment_list;
        }

        public Question getQuestion() {
            return question;
        }

        /**
         * Holds doctor_ fields and user_ fields side by side, together with did and uid. Nothing
         * in this class chooses between the two sets.
         */
        public static class AnswerEntity {
            private String did;
            private String doctor_brief;
            private String doctor_caste_title;
            private String doctor_nickname;
            private String doctor_photo;
            /**
             * The three is_ flags are ints, so their JSON values must be whole numbers: a
             * non-numeric value makes Gson fail the parse, and an absent key reads as 0.
             */
            private int is_favorite;
            private int is_listen;
            private int is_support;
            private String message;
            /**
             * support is a string while is_support is an int; they are separate keys with
             * different JSON types.
             */
            private String support;
            private String timeline;
            private String uid;
            private String user_brief;
            private String user_nickname;
            private String user_photo;

            public String getDid() {
                return did;
            }

            public String getDoctor_brief() {
                return doctor_brief;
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

            public int getIs_favorite() {
                return is_favorite;
            }

            public int getIs_listen() {
                return is_listen;
            }

            public int getIs_support() {
                return is_support;
            }

            public String getMessage() {
                return message;
            }

            public String getSupport() {
                return support;
            }

            public String getTimeline() {
                return timeline;
            }

            public String getUid() {
                return uid;
            }

            public String getUser_brief() {
                return user_brief;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public String getUser_photo() {
                return user_photo;
            }
        }

        /**
         * Each comment has did, did_at and uid_at but no uid. Unlike AnswerEntity, it has no is_
         * flags and no brief fields.
         */
        public static class CommentListEntity {
            private String did;
            private String did_at;
            private String doctor_caste_title;
            private String doctor_nickname;
            private String doctor_photo;
            private String message;
            /**
             * pid appears only in comments, not in AnswerEntity.
             */
            private String pid;
            private String timeline;
            private String uid_at;
            private String user_nickname;
            private String user_photo;

            public String getDid() {
                return did;
            }

            public String getDid_at() {
                return did_at;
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

            public String getMessage() {
                return message;
            }

            public String getPid() {
                return pid;
            }

            public String getTimeline() {
                return timeline;
            }

            public String getUid_at() {
                return uid_at;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public String getUser_photo() {
                return user_photo;
            }
        }

        /**
         * All four fields are strings, so any number in them arrives as text and the caller must
         * parse it.
         */
        public static class Question {
            private String comment;
            private String favtimes;
            private String id;
            private String title;

            public String getComment() {
                return comment;
            }

            public String getFavtimes() {
                return favtimes;
            }

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
