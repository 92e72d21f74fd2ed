/*
 * Models a response whose data payload is a list of post records, each a flat set of text fields.
 * A static text value is shared by the whole class. HealthyHome holds the list, and Data holds one
 * record; values move through plain getters and setters with no checks. Data is an inner class
 * rather than a static nested one, which ties every record to a HealthyHome instance.
 */
package cn.fennoto.gancao.doctor.models.entity;

import java.util.List;

public class HealthyHome extends Base {
    /**
     * Public and static, so one value is shared by every HealthyHome and can be reassigned by any
     * code in the program. It starts empty, instances never reset it, and reads see whatever was
     * assigned last.
     */
    public static String info = "";

    /**
     * Null until setData runs, and stored and returned by reference without copying.
     */
    private List<Data> data;

    public void setData(List<Data> data) {
        this.data = data;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * Non-static inner class, so each Data keeps a hidden reference to its enclosing HealthyHome
     * and is built through one, as in home.new Data(). Its implicit constructor takes that
     * enclosing instance as its first parameter, so code that creates Data reflectively must
     * supply it.
     */
    public class Data {

        private String id;
        private String tid;
        private String pid;
        private String did;
        private String uid;
        private String typename;
        private String title;
        private String brief;
        private String message;
        private String ttype;
        private String ptype;
        /**
         * Every field, support, comment and is_del included, is a String, so an unset field is
         * null and any numeric or yes/no reading is up to the caller.
         */
        private String support;
        private String comment;
        private String is_del;
        private String timeline;
        /**
         * The post_ fields are stored apart from did and uid above, and nothing here keeps them in
         * agreement.
         */
        private String post_avatar;
        private String post_nickname;
        private String post_caste;
        private String post_did;
        private String post_uid;
        private String photo;

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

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

        public void setTypename(String typename) {
            this.typename = typename;
        }

        public String getTypename() {
            return typename;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }

        public String getBrief() {
            return brief;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }

        public void setTtype(String ttype) {
            this.ttype = ttype;
        }

        public String getTtype() {
            return ttype;
        }

        public void setPtype(String ptype) {
            this.ptype = ptype;
        }

        public String getPtype() {
            return ptype;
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

        public void setIs_del(String is_del) {
            this.is_del = is_del;
        }

        public String getIs_del() {
            return is_del;
        }

        public void setTimeline(String timeline) {
            this.timeline = timeline;
        }

        public String getTimeline() {
            return timeline;
        }

        public void setPost_avatar(String post_avatar) {
            this.post_avatar = post_avatar;
        }

        public String getPost_avatar() {
            return post_avatar;
        }

        public void setPost_nickname(String post_nickname) {
            this.post_nickname = post_nickname;
        }

        public String getPost_nickname() {
            return post_nickname;
        }

        public void setPost_caste(String post_caste) {
            this.post_caste = post_caste;
        }

        public String getPost_caste() {
            return post_caste;
        }

        public void setPost_did(String post_did) {
            this.post_did = post_did;
        }

        public String getPost_did() {
            return post_did;
        }

        public void setPost_uid(String post_uid) {
            this.post_uid = post_uid;
        }

        public String getPost_uid() {
            return post_uid;
        }
    }
}
