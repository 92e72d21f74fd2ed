package cn.fennoto.gancao.doctor.ui.helper.person;

/**
 * One entry of the helper's search history (see PersonDao): an opened herb or formula.
 */
public class PersonItem {

    private String tempName;
    private String typeId;
    private String path;
    private int type;
    private String bookName;
    private String pinyin;
    private String alias;

    public PersonItem(String tempName, String typeId, String path, int type, String bookName) {
        this.tempName = tempName;
        this.typeId = typeId;
        this.path = path;
        this.type = type;
        this.bookName = bookName;
    }

    /** The herb's or formula's name. */
    public String getTempName() {
        return tempName;
    }

    /** Its id on the server. */
    public String getTypeId() {
        return typeId;
    }

    /** The URL of its detail page. */
    public String getPath() {
        return path;
    }

    /** Keys.pendingCount for a herb, Keys.defaultOne for a formula. */
    public int getType() {
        return type;
    }

    public String getBookName() {
        return bookName;
    }

    /** Not recorded in the history: null. */
    public String getPinyin() {
        return pinyin;
    }

    /** Not recorded in the history: null. */
    public String getAlias() {
        return alias;
    }
}
