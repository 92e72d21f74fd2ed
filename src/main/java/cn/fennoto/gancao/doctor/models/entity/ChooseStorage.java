/*
 * Models storage-choice data as nested mutable holders under ChooseStorage.Data. Data holds a
 * Receiver with province and city names and ids, a list of Storage_list entries, a powder_wastage
 * string and a taboo list. Each Storage_list carries money_recipe, one Storage, a list of
 * List_suppliers and a list of Content_not_exist items, each item made of an id, a title, prices,
 * a weight and a set of is_ flag strings. Callers navigate top down through getters, and every
 * level is null until its setter runs. Every nested class is a non-static inner class, so each
 * instance depends on an enclosing instance.
 */
package cn.fennoto.gancao.doctor.models.entity;

import java.util.List;

public class ChooseStorage extends Base {

    /**
     * Null until setData is called.
     */
    private Data data;

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    /**
     * Inner class, so creating one in code needs a ChooseStorage instance.
     */
    public class Data {

        private Receiver receiver;
        private List<Storage_list> storage_list;
        /**
         * powder_wastage is text and must be parsed before any calculation.
         */
        private String powder_wastage;
        /**
         * Unlike the other fields, taboo is public. Callers can read or replace the list directly,
         * and getTaboo and setTaboo work on that same reference.
         */
        public List<String> taboo;



        public String getPowder_wastage() {
            return powder_wastage;
        }

        public void setPowder_wastage(String powder_wastage) {
            this.powder_wastage = powder_wastage;
        }

        public void setStorage_list(List<Storage_list> storage_list) {
            this.storage_list = storage_list;
        }

        public List<Storage_list> getStorage_list() {
            return storage_list;
        }

        public Receiver getReceiver() {
            return receiver;
        }

        public void setReceiver(Receiver receiver) {
            this.receiver = receiver;
        }

        public List<String> getTaboo() {
            return taboo;
        }

        public void setTaboo(List<String> taboo) {
            this.taboo = taboo;
        }

        /**
         * Names and ids are stored side by side, with no check that a city id belongs to the
         * stored province id.
         */
        public class Receiver {

            private String province;
            private String province_id;
            private String city;
            private String city_id;

            public String getProvince_id() {
                return province_id;
            }

            public void setProvince_id(String province_id) {
                this.province_id = province_id;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }


            public String getCity_id() {
                return city_id;
            }

            public void setCity_id(String city_id) {
                this.city_id = city_id;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }
        }

        /**
         * Inner class of Data, so an instance needs a Data, which in turn needs a ChooseStorage.
         */
        public class Storage_list {

            /**
             * money_recipe is a String, so a total over several entries has to parse each value
             * first.
             */
            private String money_recipe;
            private Storage storage;
            private List<List_suppliers> list_suppliers;
            /**
             * Stored by reference as given, so the list may be null or empty.
             */
            private List<Content_not_exist> content_not_exist;

            public void setStorage(Storage storage) {
                this.storage = storage;
            }

            public Storage getStorage() {
                return storage;
            }

            public void setList_suppliers(List<List_suppliers> list_suppliers) {
                this.list_suppliers = list_suppliers;
            }

            public List<List_suppliers> getList_suppliers() {
                return list_suppliers;
            }

            public void setMoney_recipe(String money_recipe) {
                this.money_recipe = money_recipe;
            }

            public String getMoney_recipe() {
                return money_recipe;
            }

            public List<Content_not_exist> getContent_not_exist() {
                return content_not_exist;
            }

            public void setContent_not_exist(List<Content_not_exist> content_not_exist) {
                this.content_not_exist = content_not_exist;
            }

            /**
             * An inner class three levels deep, so building one in code takes an enclosing
             * Storage_list instance.
             */
            public class Content_not_exist {

                private String id;
                private String title;
                /**
                 * price and price_granule are two separate price strings, and nothing in this
                 * class picks one over the other.
                 */
                private String price;
                private String price_granule;
                private String ftype;
                private String weight;
                /**
                 * The is_ fields are Strings, not booleans, so callers must compare their text.
                 * Null means the field was never set, not false.
                 */
                private String is_granule;
                private String is_decoct;
                private String is_slice;
                private String is_cream;
                private String is_pill;
                private String is_extract;
                private String is_drychip;
                private String is_auxiliary;
                /**
                 * audit is a plain string, and no set of allowed values is enforced here.
                 */
                private String audit;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getPrice_granule() {
                    return price_granule;
                }

                public void setPrice_granule(String price_granule) {
                    this.price_granule = price_granule;
                }

                public String getFtype() {
                    return ftype;
                }

                public void setFtype(String ftype) {
                    this.ftype = ftype;
                }

                public String getWeight() {
                    return weight;
                }

                public void setWeight(String weight) {
                    this.weight = weight;
                }

                public String getIs_granule() {
                    return is_granule;
                }

                public void setIs_granule(String is_granule) {
                    this.is_granule = is_granule;
                }

                public String getIs_decoct() {
                    return is_decoct;
                }

                public void setIs_decoct(String is_decoct) {
                    this.is_decoct = is_decoct;
                }

                public String getIs_slice() {
                    return is_slice;
                }

                public void setIs_slice(String is_slice) {
                    this.is_slice = is_slice;
                }

                public String getIs_cream() {
                    return is_cream;
                }

                public void setIs_cream(String is_cream) {
                    this.is_cream = is_cream;
                }

                public String getIs_pill() {
                    return is_pill;
                }

                public void setIs_pill(String is_pill) {
                    this.is_pill = is_pill;
                }

                public String getIs_extract() {
                    return is_extract;
                }

                public void setIs_extract(String is_extract) {
                    this.is_extract = is_extract;
                }

                public String getIs_drychip() {
                    return is_drychip;
                }

                public void setIs_drychip(String is_drychip) {
                    this.is_drychip = is_drychip;
                }

                public String getIs_auxiliary() {
                    return is_auxiliary;
                }

                public void setIs_auxiliary(String is_auxiliary) {
                    this.is_auxiliary = is_auxiliary;
                }

                public String getAudit() {
                    return audit;
                }

                public void setAudit(String audit) {
                    this.audit = audit;
                }
            }
        }
    }
}
