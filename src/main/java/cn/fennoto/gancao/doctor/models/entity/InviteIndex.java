/*
 * Holds one Data object with an Index (intro_url and invite_num), a Wxshare with content, title
 * and URL, a Face2face photo and an sms string. Each nested object is null when its key is absent,
 * so chains such as getData().getWxshare().getUrl() need null checks at every step.
 */
package cn.fennoto.gancao.doctor.models.entity;

/**
 * Server response entity read by Gson; field names are the JSON keys.
 */
public class InviteIndex extends Base {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private Index index;
        private Wxshare wxshare;
        private Face2face face2face;
        private String sms;

        public Index getIndex() {
            return index;
        }

        public Wxshare getWxshare() {
            return wxshare;
        }

        public Face2face getFace2face() {
            return face2face;
        }

        public String getSms() {
            return sms;
        }

        public static class Index {
            private String intro_url;
            /**
             * Kept as a string, so display needs no conversion but arithmetic does.
             */
            private String invite_num;

            public String getIntro_url() {
                return intro_url;
            }

            public String getInvite_num() {
                return invite_num;
            }
        }

        public static class Wxshare {
            private String content;
            private String title;
            private String url;

            public String getContent() {
                return content;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }
        }

        public static class Face2face {
            private String photo;

            public String getPhoto() {
                return photo;
            }
        }
    }
}
