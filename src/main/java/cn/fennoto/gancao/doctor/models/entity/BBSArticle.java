/*
 * Holds a list of article entries, each a mutable record of string fields with one getter and one
 * setter per field, alongside whatever Base carries. BBSArticle owns the list, and each nested
 * Data entry is filled field by field through its setters. No value is checked, parsed or
 * defaulted. Counts and time fields stay as Strings too, and every field is null until its setter
 * is called.
 */
package cn.fennoto.gancao.doctor.models.entity;

import java.util.List;

/**
 * Extends Base, so callers get the inherited members next to getData.
 */
public class BBSArticle extends Base {

    /**
     * Null until setData is called. setData keeps the list reference it is given, so later changes
     * the caller makes to that list show up here.
     */
    private List<Data> data;

    public void setData(List<Data> data) {
        this.data = data;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * Data is a non-static inner class, so each instance is bound to an enclosing BBSArticle.
     * Creating one directly needs an outer instance, as in article.new Data().
     */
    public class Data {
        private String tid;
        private String pid;
        private String title;
        private String doctor_nickname;
        /**
         * Counts such as replies, support and listentimes are kept as Strings. A caller doing
         * arithmetic must parse them and handle null or non-numeric text itself.
         */
        private String replies;
        private String support;
        private String timeline;
        private String comment;
        private String did;
        private String photo;
        private String doctor_photo;
        private String doctor_caste_title;
        private String listentimes;
        private String topic_title;
        private String doctor_brief;
        private String type;
        /**
         * timeelapse and timeunit are two independent strings. Nothing in this class combines or
         * checks them together.
         */
        private String timeelapse;
        private String timeunit;

        /**
         * Each setter stores the reference unchanged, with no trimming or null check, so passing
         * null clears the field.
         */
        public void setTid(String tid) {
            this.tid = tid;
        }

        public String getTid() {
            return tid;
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

        public void setReplies(String replies) {
            this.replies = replies;
        }

        public String getReplies() {
            return replies;
        }

        public void setListentimes(String listentimes) {
            this.listentimes = listentimes;
        }

        public String getListentimes() {
            return listentimes;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getPhoto() {
            return photo;
        }

        public void setDid(String did) {
            this.did = did;
        }

        public String getDid() {
            return did;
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

        public void setDoctor_nickname(String doctor_nickname) {
            this.doctor_nickname = doctor_nickname;
        }

        public String getDoctor_nickname() {
            return doctor_nickname;
        }

        public void setDoctor_brief(String doctor_brief) {
            this.doctor_brief = doctor_brief;
        }

        public String getDoctor_brief() {
            return doctor_brief;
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

        public void setTimeline(String timeline) {
            this.timeline = timeline;
        }

        public String getTimeline() {
            return timeline;
        }

        public void setTopic_title(String topic_title) {
            this.topic_title = topic_title;
        }

        public String getTopic_title() {
            return topic_title;
        }

        public void setTimeelapse(String timeelapse) {
            this.timeelapse = timeelapse;
        }

        public String getTimeelapse() {
            return timeelapse;
        }

        public void setTimeunit(String timeunit) {
            this.timeunit = timeunit;
        }

        public String getTimeunit() {
            return timeunit;
        }
    }
}
