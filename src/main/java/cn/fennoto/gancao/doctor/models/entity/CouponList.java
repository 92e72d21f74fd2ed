/*
 * Maps a reply whose data array lists entries of string fields such as money_reduce, required,
 * time_start and time_end, plus two booleans the app can set on each entry. Because isSelected and
 * hasTittle have setters, entries can be marked after parsing without a new request.
 */
package cn.fennoto.gancao.doctor.models.entity;

import java.util.List;

/**
 * Server response entity read by Gson; field names are the JSON keys.
 */
public class CouponList extends Base {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String id;
        private String instruction;
        /**
         * is_used and is_valid are strings, not booleans, so checks must compare them against the
         * received text rather than against true or false.
         */
        private String is_used;
        private String is_valid;
        private String money_reduce;
        private String name;
        private String required;
        private String table;
        private String tag;
        private String time_end;
        private String time_start;
        private String title;
        private String type;
        /**
         * Gson maps a key named isSelected to this field; with no such key it starts false, and
         * setIsSelected changes it after parsing.
         */
        private boolean isSelected;
        /**
         * Follows the same default rule: false unless the reply has a hasTittle key or
         * setHasTittle is called.
         */
        private boolean hasTittle;

        public String getId() {
            return id;
        }

        public String getInstruction() {
            return instruction;
        }

        public String getIs_used() {
            return is_used;
        }

        public String getIs_valid() {
            return is_valid;
        }

        public String getMoney_reduce() {
            return money_reduce;
        }

        public String getName() {
            return name;
        }

        public String getRequired() {
            return required;
        }

        public String getTable() {
            return table;
        }

        public String getTag() {
            return tag;
        }

        public String getTime_end() {
            return time_end;
        }

        public String getTime_start() {
            return time_start;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setIsSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }

        public void setHasTittle(boolean hasTittle) {
            this.hasTittle = hasTittle;
        }
    }
}
