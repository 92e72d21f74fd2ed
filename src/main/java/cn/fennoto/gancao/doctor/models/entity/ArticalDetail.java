/*
 * Holds one article detail response: data is a single Data holding one Article and a list of
 * Comment_list entries, next to whatever Base carries. Every type is a plain holder with a getter
 * and setter per field. Counts such as replies, comment, support and favtimes are Strings, while
 * is_support and is_favorite are ints that default to 0. Data, Article and Comment_list are
 * non-static inner classes, so each instance needs an enclosing instance of the class around it.
 */
package cn.fennoto.gancao.doctor.models.entity;

import java.util.List;

public class ArticalDetail extends Base {

    /**
     * Null until setData runs, so callers must check it before reading the article or its
     * comments.
     */
    private Data data;

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    /**
     * Non-static, so code that builds one needs an enclosing ArticalDetail, as in detail.new
     * Data().
     */
    public class Data {

        /**
         * A single article object. Nothing checks that the comments below belong to it.
         */
        private Article article;

        /**
         * Null until set, and returned as the same list reference without a copy.
         */
        private List<Comment_list> comment_list;

        public void setArticle(Article article) {
            this.article = article;
        }

        public Article getArticle() {
            return article;
        }

        public void setComment_list(List<Comment_list> comment_list) {
            this.comment_list = comment_list;
        }

        public List<Comment_list> getComment_list() {
            return comment_list;
        }

        /**
         * Each entry carries both doctor-side fields (did, doctor_nickname, doctor_photo,
         * doctor_caste_title) and user-side fields (uid, user_nickname, user_photo). This class
         * does not decide which set is filled.
         */
        public class Comment_list {
            private String id;
            private String tid;
            private String pid;
            /**
             * did_at and uid_at are separate from did and uid. Each is a plain String with no link
             * to the others enforced here.
             */
            private String did_at;
            private String uid_at;
            private String timeline;
            /**
             * Comment text is kept exactly as set, with no trimming or length check.
             */
            private String message;
            private String did;
            private String doctor_nickname;
            private String doctor_photo;
            private String doctor_caste_title;
            private String uid;
            private String user_nickname;
            private String user_photo;

            public void setId(String id) {
                this.id = id;
            }

            public String getId() {
                return id;
            }

            public void setTid(String tid) {
                this.tid = tid;
            }

            public String getTid() {
                return tid;
            }

            public void setPid(String pid) {
                this.pid = pid;
            }

            public String getPid() {
                return pid;
            }

            public void setDid_at(String did_at) {
                this.did_at = did_at;
            }

            public String getDid_at() {
                return did_at;
            }

            public void setUid_at(String uid_at) {
                this.uid_at = uid_at;
            }

            public String getUid_at() {
                return uid_at;
            }

            public void setTimeline(String timeline) {
                this.timeline = timeline;
            }

            public String getTimeline() {
                return timeline;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public String getMessage() {
                return message;
            }

            public void setDid(String did) {
                this.did = did;
            }

            public String getDid() {
                return did;
            }

            public void setDoctor_nickname(String doctor_nickname) {
                this.doctor_nickname = doctor_nickname;
            }

            public String getDoctor_nickname() {
                return doctor_nickname;
            }

            public void setDoctor_photo(String doctor_photo) {
                this.doctor_photo = doctor_photo;
            }

            public String getDoctor_photo() {
                return doctor_photo;
            }

            public void setDoctor_caste_title(String doctor_caste_title) {
                this.doctor_caste_title = doctor_caste_title;
            }

            public String getDoctor_caste_title() {
                return doctor_caste_title;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getUid() {
                return uid;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public void setUser_photo(String user_photo) {
                this.user_photo = user_photo;
            }

            public String getUser_photo() {
                return user_photo;
            }
        }

        /**
         * Non-static inner class of Data, so building one needs a Data instance, which in turn
         * needs an ArticalDetail.
         */
        public class Article {
            private String id;
            private String did;
            private String uid;
            private String type;
            private String title;
            private String message;
            private String rank;
            /**
             * replies, comment, support and favtimes hold counts as Strings. Incrementing one, for
             * example after a like, means parsing it, adding, and setting the text back.
             */
            private String replies;
            private String comment;
            private String pid;
            private String support;
            private String favtimes;
            /**
             * is_support and is_favorite are ints, so they read as 0 when never set, unlike the
             * String fields, which read as null.
             */
            private int is_support;
            private int is_favorite;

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

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getUid() {
                return uid;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getType() {
                return type;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTitle() {
                return title;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public String getMessage() {
                return message;
            }

            public void setRank(String rank) {
                this.rank = rank;
            }

            public String getRank() {
                return rank;
            }

            public void setReplies(String replies) {
                this.replies = replies;
            }

            public String getReplies() {
                return replies;
            }

            public void setPid(String pid) {
                this.pid = pid;
            }

            public String getPid() {
                return pid;
            }

            public void setSupport(String support) {
                this.support = support;
            }

            public String getSupport() {
                return support;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public String getComment() {
                return comment;
            }

            public void setFavtimes(String favtimes) {
                this.favtimes = favtimes;
            }

            public String getFavtimes() {
                return favtimes;
            }

            /**
             * Its accessors sit after the others and are plain read and write. No method changes
             * support when this flag is set.
             */
            public int getIs_support() {
                return is_support;
            }

            public void setIs_support(int is_support) {
                this.is_support = is_support;
            }

            public int getIs_favorite() {
                return is_favorite;
            }

            public void setIs_favorite(int is_favorite) {
                this.is_favorite = is_favorite;
            }
        }
    }
}
