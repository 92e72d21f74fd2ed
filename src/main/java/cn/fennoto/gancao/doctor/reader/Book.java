package cn.fennoto.gancao.doctor.reader;

import java.util.List;

/**
 * A book file as downloaded to BookReadActivity.BASEPATH and read by Gson:
 * {"id", "title", "chapterFirstList": [{"name", "contentList": [{"content"}],
 * "chapterSecondList": [{"name", "contentList": [...]}]}]}.
 */
public class Book {

    private int id;
    private String title;
    private List<ChapterListEntity> chapterFirstList;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<ChapterListEntity> getChapterFirstList() {
        return chapterFirstList;
    }

    /** A chapter (in chapterFirstList) or a section of one (in its chapterSecondList). */
    public static class ChapterListEntity {

        private String name;
        private List<ContentListEntity> contentList;
        private List<ChapterListEntity> chapterSecondList;

        public String getName() {
            return name;
        }

        public List<ContentListEntity> getContentList() {
            return contentList;
        }

        public List<ChapterListEntity> getChapterSecondList() {
            return chapterSecondList;
        }

        /** One paragraph of text. */
        public static class ContentListEntity {

            private String content;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
