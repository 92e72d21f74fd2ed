/*
 * Holds herb search results in two lists, data and data2, both of HerbsSearch.Data items. Each
 * item extends SortModel2 and carries strings for name, price, unit, usage, origin and several is_
 * flags, plus a boolean isSelect. Setters on some fields let callers edit an entry after parsing,
 * while brief, price, key, type, unite and the is_ flags have no setter and keep their parsed
 * values.
 */
package cn.fennoto.gancao.doctor.models.entity;

import java.io.Serializable;

import java.util.List;

/**
 * Server response entity read by Gson; field names are the JSON keys.
 */
public class HerbsSearch extends Base {
    /**
     * data and data2 share one element type, so the same code can read either list; each is null
     * when its key is missing.
     */
    private List<Data> data;
    private List<Data> data2;

    public List<Data> getData() {
        return data;
    }

    public List<Data> getData2() {
        return data2;
    }

    /**
     * Serializable covers the fields declared here; whether inherited SortModel2 state is written
     * too depends on that class.
     */
    public static class Data extends SortModel2 implements Serializable {
        private String amount;
        private String brief;
        private String format;
        private String id;
        /**
         * The is_ flags stay strings as sent, so callers compare them as text, not as booleans.
         */
        private String is_auxiliary;
        private String is_decoct;
        private String is_difficult_powder;
        private String is_granule;
        private String is_pill;
        private String is_slice;
        private String key;
        private String name;
        private String origin;
        private String price;
        private String retail_price;
        private String taking_type;
        private String title;
        private String type;
        /**
         * unit and unite are separate JSON keys; only unit has a setter.
         */
        private String unit;
        private String unite;
        private String usage;
        /**
         * Stays false unless the response carries a key named isSelect; setIsSelect is how callers
         * mark an item.
         */
        private boolean isSelect;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getBrief() {
            return brief;
        }

        public String getFormat() {
            return format;
        }

        public void setFormat(String format) {
            this.format = format;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIs_auxiliary() {
            return is_auxiliary;
        }

        public String getIs_decoct() {
            return is_decoct;
        }

        public String getIs_difficult_powder() {
            return is_difficult_powder;
        }

        public String getIs_granule() {
            return is_granule;
        }

        public String getIs_pill() {
            return is_pill;
        }

        public String getIs_slice() {
            return is_slice;
        }

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOrigin() {
            return origin;
        }

        public void setOrigin(String origin) {
            this.origin = origin;
        }

        public String getPrice() {
            return price;
        }

        public String getRetail_price() {
            return retail_price;
        }

        public void setRetail_price(String retail_price) {
            this.retail_price = retail_price;
        }

        public String getTaking_type() {
            return taking_type;
        }

        public void setTaking_type(String taking_type) {
            this.taking_type = taking_type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getUnite() {
            return unite;
        }

        public String getUsage() {
            return usage;
        }

        public void setUsage(String usage) {
            this.usage = usage;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setIsSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }
    }
}
