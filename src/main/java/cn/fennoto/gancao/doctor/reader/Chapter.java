package cn.fennoto.gancao.doctor.reader;

/**
 * One chapter or section of a book as the reader shows it: its text and the range of pages
 * (1-based, inclusive) that BookPageFactory laid it out on. Sections carry their chapter's name
 * as parentName; top-level chapters have none.
 */
public class Chapter {

    private int id;
    private String name;
    private String content;
    private String parentName;
    private String bookName;
    private int startPage;
    private int endPage;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public int getStartPage() {
        return startPage;
    }

    public void setStartPage(int startPage) {
        this.startPage = startPage;
    }

    public int getEndPage() {
        return endPage;
    }

    public void setEndPage(int endPage) {
        this.endPage = endPage;
    }
}
