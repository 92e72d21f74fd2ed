/*
 * Maps a reply whose data object combines a list of Prescription entries, a list typed by
 * ChooseStorage's nested Content_not_exist class, a Storage object, a taboo string list, and money
 * and weight values kept as strings.
 */
package cn.fennoto.gancao.doctor.models.entity;

import java.util.List;

/**
 * Server response entity read by Gson; field names are the JSON keys.
 */
public class ContentStorageJudge extends Base {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Prescription> content;
        /**
         * Reuses the nested type from ChooseStorage, so any change to that class also changes how
         * this list is parsed.
         */
        private List<ChooseStorage.Data.Storage_list.Content_not_exist> content_not_exist;
        /**
         * Held as strings, so any arithmetic on money needs an explicit parse first.
         */
        private String money;
        private String money_recipe_paid_package;
        private Storage storage;
        private List<String> taboo;
        private String weight;

        public List<Prescription> getContent() {
            return content;
        }

        public List<ChooseStorage.Data.Storage_list.Content_not_exist> getContent_not_exist() {
            return content_not_exist;
        }

        public String getMoney() {
            return money;
        }

        public String getMoney_recipe_paid_package() {
            return money_recipe_paid_package;
        }

        public Storage getStorage() {
            return storage;
        }

        public List<String> getTaboo() {
            return taboo;
        }

        public String getWeight() {
            return weight;
        }
    }
}
