/*
 * Holds a list of chat history entries, each with an id, a type, a speaker, message text, file
 * URL, thumb, length, ext and a timeline string.
 */
package cn.fennoto.gancao.doctor.models.entity;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Server response entity read by Gson; field names are the JSON keys.
 */
public class HistoryChat extends Base {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String ext;
        private String file_url;
        private String id;
        private String length;
        /**
         * The JSON key is msg but the field is msgX; Gson matches by the annotation, so renaming
         * the field is harmless while changing the annotation value breaks parsing.
         */
        @SerializedName("msg")
        private String msgX;
        private String spokesman;
        private String thumb;
        /**
         * Kept as the string sent; no conversion to a date happens here.
         */
        private String timeline;
        private String type;

        public String getExt() {
            return ext;
        }

        public String getFile_url() {
            return file_url;
        }

        public String getId() {
            return id;
        }

        public String getLength() {
            return length;
        }

        public String getMsgX() {
            return msgX;
        }

        public String getSpokesman() {
            return spokesman;
        }

        public String getThumb() {
            return thumb;
        }

        public String getTimeline() {
            return timeline;
        }

        public String getType() {
            return type;
        }
    }
}
