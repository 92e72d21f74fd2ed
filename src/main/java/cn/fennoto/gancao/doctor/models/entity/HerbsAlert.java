/*
 * Carries a response built around one Data object holding the order's money breakdown, service fee
 * options, cream details and lists of flagged medicines, plus a data2 list of ids and a herb
 * warning text. Gson builds the nested objects from nested JSON objects, and a missing key leaves
 * the matching field null, so callers need null checks before chaining getters such as
 * getData().getCream_info(). Amounts, flags and weights arrive as strings and are kept unparsed.
 * Setters for herb, uid, money, money_deduction and notes_deduction_list let callers replace those
 * values after parsing.
 */
package cn.fennoto.gancao.doctor.models.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Server response entity read by Gson; field names are the JSON keys.
 */
public class HerbsAlert extends Base {
    /**
     * Null when the response has no data object; most of this entity's content hangs off it.
     */
    private Data data;
    /**
     * Data2 maps only id, so Gson drops any other keys inside these entries.
     */
    private List<Data2> data2;
    /** Text of a herb warning (e.g. 配伍禁忌) shown for the doctor to confirm. */
    private String herb;

    public Data getData() {
        return data;
    }

    public String getHerb() {
        return herb;
    }

    public void setHerb(String herb) {
        this.herb = herb;
    }

    public List<Data2> getData2() {
        return data2;
    }

    public static class Data2 {
        private String id;

        public String getId() {
            return id;
        }
    }

    /**
     * Field names must match the JSON keys exactly, misspellings such as difficut_powder_warn
     * included, because Gson maps by name; renaming a field without a SerializedName annotation
     * leaves it silently null.
     */
    public static class Data {
        /**
         * money_total and the other money_ fields are strings as sent; any sum or comparison needs
         * parsing first, and a null or empty value has to be handled before that.
         */
        private String money_total;
        private String notes_deduction;
        private Service_fee_data service_fee_data;
        private Cream_info cream_info;
        /**
         * medicine_excess, medicine_difficult_powder and medicine_restrict are three separate
         * lists of Prescription items, one per JSON key; each is null rather than empty when its
         * key is absent.
         */
        private ArrayList<Prescription> medicine_excess;
        private ArrayList<Prescription> medicine_difficult_powder;
        private String difficut_powder_warn;
        private ArrayList<Prescription> medicine_restrict;
        private String need_sign;
        private String is_gray_list;
        private String uid;
        private String notes_powder_tip;
        private String powder_wastage;
        private String money_cream_produce_deduction;
        private String decoction_name;
        private String packing_type;
        /**
         * A second list named data, nested inside Data; its Content items map the single key t.
         */
        private List<Content> data;
        private String money;
        private String money_auxiliary;
        private String money_coupon_doctor;
        private String money_deduction;
        private String money_deduction_service_fee;
        private String money_delivery;
        private String money_doctor;
        private String money_order;
        private String money_produce;
        private String money_recipe;
        private String money_recipe_wage;
        private String money_recipe_without_auxiliary_retail;
        private String msg_delivery;
        /**
         * Has a setter, so the deduction notes can be swapped after parsing while the other fields
         * stay as received.
         */
        private List<Notes_deduction_list> notes_deduction_list;
        private String recipe_weight;
        private String type_id;

        public String getMoney_total() {
            return money_total;
        }

        public String getNotes_deduction() {
            return notes_deduction;
        }

        public Service_fee_data getService_fee_data() {
            return service_fee_data;
        }

        public Cream_info getCream_info() {
            return cream_info;
        }

        public ArrayList<Prescription> getMedicine_excess() {
            return medicine_excess;
        }

        public ArrayList<Prescription> getMedicine_difficult_powder() {
            return medicine_difficult_powder;
        }

        public String getDifficut_powder_warn() {
            return difficut_powder_warn;
        }

        public ArrayList<Prescription> getMedicine_restrict() {
            return medicine_restrict;
        }

        public String getNeed_sign() {
            return need_sign;
        }

        public String getIs_gray_list() {
            return is_gray_list;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getNotes_powder_tip() {
            return notes_powder_tip;
        }

        public String getPowder_wastage() {
            return powder_wastage;
        }

        public String getMoney_cream_produce_deduction() {
            return money_cream_produce_deduction;
        }

        public String getDecoction_name() {
            return decoction_name;
        }

        public String getPacking_type() {
            return packing_type;
        }

        public List<Content> getData() {
            return data;
        }

        public String getMoney() {
            return money;
        }

        /**
         * setMoney and setMoney_deduction overwrite parsed amounts; nothing here derives
         * money_total or any other amount from them, so those stay as received.
         */
        public void setMoney(String money) {
            this.money = money;
        }

        public String getMoney_auxiliary() {
            return money_auxiliary;
        }

        public String getMoney_coupon_doctor() {
            return money_coupon_doctor;
        }

        public String getMoney_deduction() {
            return money_deduction;
        }

        public void setMoney_deduction(String money_deduction) {
            this.money_deduction = money_deduction;
        }

        public String getMoney_deduction_service_fee() {
            return money_deduction_service_fee;
        }

        public String getMoney_delivery() {
            return money_delivery;
        }

        public String getMoney_doctor() {
            return money_doctor;
        }

        public String getMoney_order() {
            return money_order;
        }

        public String getMoney_produce() {
            return money_produce;
        }

        public String getMoney_recipe() {
            return money_recipe;
        }

        public String getMoney_recipe_wage() {
            return money_recipe_wage;
        }

        public String getMoney_recipe_without_auxiliary_retail() {
            return money_recipe_without_auxiliary_retail;
        }

        public String getMsg_delivery() {
            return msg_delivery;
        }

        public List<Notes_deduction_list> getNotes_deduction_list() {
            return notes_deduction_list;
        }

        public void setNotes_deduction_list(List<Notes_deduction_list> notes_deduction_list) {
            this.notes_deduction_list = notes_deduction_list;
        }

        public String getRecipe_weight() {
            return recipe_weight;
        }

        public String getType_id() {
            return type_id;
        }

        public static class Content {
            private String t;

            public String getT() {
                return t;
            }
        }

        /**
         * service_fee_default is an int, so a missing key reads as 0 rather than null, unlike the
         * string and list fields beside it.
         */
        public static class Service_fee_data {
            private String service_fee_checked;
            private int service_fee_default;
            private List<String> service_fee_list;

            public String getService_fee_checked() {
                return service_fee_checked;
            }

            public int getService_fee_default() {
                return service_fee_default;
            }

            public List<String> getService_fee_list() {
                return service_fee_list;
            }
        }

        /**
         * Holds an Auxiliary_list plus auxiliary_notify and four msg_ strings; auxiliary_list is
         * null when the key is absent.
         */
        public static class Cream_info {
            private Auxiliary_list auxiliary_list;
            private String auxiliary_notify;
            private String msg_auxiliary_warn;
            private String msg_capacity;
            private String msg_drychip_gelatin;
            private String msg_gelatin;

            public Auxiliary_list getAuxiliary_list() {
                return auxiliary_list;
            }

            public String getAuxiliary_notify() {
                return auxiliary_notify;
            }

            public String getMsg_auxiliary_warn() {
                return msg_auxiliary_warn;
            }

            public String getMsg_capacity() {
                return msg_capacity;
            }

            public String getMsg_drychip_gelatin() {
                return msg_drychip_gelatin;
            }

            public String getMsg_gelatin() {
                return msg_gelatin;
            }

            /**
             * Three Auxiliary lists, one per JSON key (auxiliary_other, sugar, wine); a key
             * missing from the response leaves its list null, not empty.
             */
            public static class Auxiliary_list {
                private List<Auxiliary> auxiliary_other;
                private List<Auxiliary> sugar;
                private List<Auxiliary> wine;

                public List<Auxiliary> getAuxiliary_other() {
                    return auxiliary_other;
                }

                public List<Auxiliary> getSugar() {
                    return sugar;
                }

                public List<Auxiliary> getWine() {
                    return wine;
                }
            }
        }
    }
}
