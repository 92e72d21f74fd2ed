/*
 * Gathers a title, an int type and nine image strings, each with a get and set pair. Most image
 * getters turn a null field into an empty string, so callers can use them without a null check.
 * getTitle, getImg_Tx and getType return the raw value instead.
 */
package cn.fennoto.gancao.doctor.models.entity;

/**
 * 上传执业认证所填写的信息
 */
public class UploadInfo {
    private String title;
    private String img_Tx;
    private String img_Sfz;
    private String img_gp;
    private String img_zyzc1;
    private String img_zyzc2;
    private String img_yszg1;
    private String img_yszg2;
    private String img_zczs;
    private int type;


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Unlike the other image getters, this one returns null when nothing was set, so guard before
     * using the result.
     */
    public String getImg_Tx() {
        return img_Tx;
    }

    public void setImg_Tx(String img_Tx) {
        this.img_Tx = img_Tx;
    }

    /**
     * Returns "" when nothing was set, so an image never set and one set to "" look the same. The
     * same rule applies to each image getter below.
     */
    public String getImg_Sfz() {
        return img_Sfz == null ? "" : img_Sfz;
    }

    public void setImg_Sfz(String img_Sfz) {
        this.img_Sfz = img_Sfz;
    }

    public String getImg_gp() {
        return img_gp == null ? "" : img_gp;
    }

    public void setImg_gp(String img_gp) {
        this.img_gp = img_gp;
    }

    public String getImg_zyzc1() {
        return img_zyzc1 == null ? "" : img_zyzc1;
    }

    public void setImg_zyzc1(String img_zyzc1) {
        this.img_zyzc1 = img_zyzc1;
    }

    public String getImg_zyzc2() {
        return img_zyzc2 == null ? "" : img_zyzc2;
    }

    public void setImg_zyzc2(String img_zyzc2) {
        this.img_zyzc2 = img_zyzc2;
    }

    public String getImg_yszg1() {
        return img_yszg1 == null ? "" : img_yszg1;
    }

    public void setImg_yszg1(String img_yszg1) {
        this.img_yszg1 = img_yszg1;
    }

    public String getImg_yszg2() {
        return img_yszg2 == null ? "" : img_yszg2;
    }

    public void setImg_yszg2(String img_yszg2) {
        this.img_yszg2 = img_yszg2;
    }

    public String getImg_zczs() {
        return img_zczs == null ? "" : img_zczs;
    }

    public void setImg_zczs(String img_zczs) {
        this.img_zczs = img_zczs;
    }

    /**
     * Reads 0 when the type was never set, the same as an explicit 0.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
