/*
 * Holds a list of collected entries, each pairing thread fields (tid, title, comment and support
 * values) with post fields (pid, message, comment and support values). Every field is a string
 * with no setter, so entries are read-only after parsing.
 */
package cn.fennoto.gancao.doctor.models.entity;

import java.util.List;

/**
 * Server response entity read by Gson; field names are the JSON keys.
 */
public class MyCollect extends Base {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String pid;
        private String post_comment;
        private String post_message;
        /**
         * The comment and support fields are strings; parse them before comparing numerically.
         */
        private String post_support;
        private String thread_comment;
        private String thread_support;
        private String thread_title;
        private String tid;

        public String getPid() {
            return pid;
        }

        public String getPost_comment() {
            return post_comment;
        }

        public String getPost_message() {
            return post_message;
        }

        public String getPost_support() {
            return post_support;
        }

        public String getThread_comment() {
            return thread_comment;
        }

        public String getThread_support() {
            return thread_support;
        }

        public String getThread_title() {
            return thread_title;
        }

        public String getTid() {
            return tid;
        }
    }
}
