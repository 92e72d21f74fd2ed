/*
 * Holds a list of messages, each with content, an id, a jpush_code, an order id, a status, a
 * timeline and an Extras object carrying pid, tid, title, type and url. Only status has a setter,
 * so it is the one value callers can change after parsing.
 */
package cn.fennoto.gancao.doctor.models.entity;

import java.util.List;

/**
 * Server response entity read by Gson; field names are the JSON keys.
 */
public class Message extends Base {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String content;
        /**
         * Null when the message has no extras object; check it before calling its getters.
         */
        private Extras extras;
        private String id;
        private String jpush_code;
        private String orderid;
        private String status;
        private String timeline;

        public String getContent() {
            return content;
        }

        public Extras getExtras() {
            return extras;
        }

        public String getId() {
            return id;
        }

        public String getJpush_code() {
            return jpush_code;
        }

        public String getOrderid() {
            return orderid;
        }

        public String getStatus() {
            return status;
        }

        /**
         * Updates status locally; the value stays a string in the form the server uses.
         */
        public void setStatus(String status) {
            this.status = status;
        }

        public String getTimeline() {
            return timeline;
        }

        /**
         * pid and tid are separate ids kept as strings; any of these fields is null when its key
         * is absent.
         */
        public static class Extras {
            private String pid;
            private String tid;
            private String title;
            private String type;
            private String url;

            public String getPid() {
                return pid;
            }

            public String getTid() {
                return tid;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
