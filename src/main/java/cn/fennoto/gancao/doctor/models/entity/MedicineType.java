/*
 * Holds a list of medicine type entries, each with a type id, intro, doctor advice strings, a
 * recipe price, supplier captions and URLs, and a not_support list.
 */
package cn.fennoto.gancao.doctor.models.entity;

import java.util.List;

/**
 * Server response entity read by Gson; field names are the JSON keys.
 */
public class MedicineType extends Base {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private List<String> doc_advice;
        private String intro;
        /**
         * An int, so a missing key reads as 0.
         */
        private int is_decoction;
        /**
         * List_suppliers here is the nested class below, which shadows the top-level Parcelable
         * class of the same name in this package.
         */
        private List<List_suppliers> list_suppliers;
        private String money_recipe;
        /**
         * A raw List: with no element type given, Gson fills it with its own default types such as
         * strings, doubles and maps.
         */
        private List not_support;
        private String type_id;

        public List<String> getDoc_advice() {
            return doc_advice;
        }

        public String getIntro() {
            return intro;
        }

        public int getIs_decoction() {
            return is_decoction;
        }

        public List<List_suppliers> getList_suppliers() {
            return list_suppliers;
        }

        public String getMoney_recipe() {
            return money_recipe;
        }

        public List getNot_support() {
            return not_support;
        }

        public String getType_id() {
            return type_id;
        }

        public static class List_suppliers {
            private String caption;
            private String url;

            public String getCaption() {
                return caption;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
