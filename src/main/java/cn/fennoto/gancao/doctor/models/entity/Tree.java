/*
 * Holds a list of Data records on top of what Base provides. Each record is a set of text fields
 * plus a content value kept as a Gson JsonElement. Storing content as a JsonElement lets it hold
 * an object, array, primitive or JSON null without a fixed Java type, so readers must check its
 * kind before converting it. The list and each record are stored and returned by reference, with
 * no copying.
 */
package cn.fennoto.gancao.doctor.models.entity;

import com.google.gson.JsonElement;

import java.util.List;

public class Tree extends Base {

    /**
     * Null until setData is called. An empty list and a null list are different states, and the
     * caller must handle both.
     */
    private List<Data> data;

    public void setData(List<Data> data) {
        this.data = data;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing Tree; creating one by
     * hand needs tree.new Data().
     */
    public class Data {

        private String id;
        private String uid;
        private String contact_id;
        private String did;
        private String orderid;
        private String chattype;
        private String time_create;
        private String timeline;
        private String is_del;
        private String chattype_name;
        private String time_create_format;

        private List<Tree.Data.MyContent> myContentList;



        /**
         * Also an inner class, nested in Data, so it needs an enclosing Data instance. Its field
         * is public and can be read directly or through getC.
         */
        public class MyContent {
            public String c;

            public String getC() {
                return c;
            }

            public void setC(String c) {
                this.c = c;
            }
        }

        /**
         * Stays a raw JsonElement, so call isJsonObject, isJsonArray, isJsonPrimitive or
         * isJsonNull before getAsJsonObject and similar methods, which throw when the kind
         * differs. It is Java null, not JsonNull, if never set.
         */
        private JsonElement content;

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUid() {
            return uid;
        }

        public void setContact_id(String contact_id) {
            this.contact_id = contact_id;
        }

        public String getContact_id() {
            return contact_id;
        }

        public void setDid(String did) {
            this.did = did;
        }

        public String getDid() {
            return did;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public String getOrderid() {
            return orderid;
        }

        public void setChattype(String chattype) {
            this.chattype = chattype;
        }

        public String getChattype() {
            return chattype;
        }

        public void setTime_create(String time_create) {
            this.time_create = time_create;
        }

        public String getTime_create() {
            return time_create;
        }

        public void setTimeline(String timeline) {
            this.timeline = timeline;
        }

        public String getTimeline() {
            return timeline;
        }

        public void setIs_del(String is_del) {
            this.is_del = is_del;
        }

        public String getIs_del() {
            return is_del;
        }

        public void setChattype_name(String chattype_name) {
            this.chattype_name = chattype_name;
        }

        public String getChattype_name() {
            return chattype_name;
        }

        public void setTime_create_format(String time_create_format) {
            this.time_create_format = time_create_format;
        }

        public String getTime_create_format() {
            return time_create_format;
        }


        public JsonElement getContent() {
            return content;
        }

        public void setContent(JsonElement content) {
            this.content = content;
        }
    }
}
