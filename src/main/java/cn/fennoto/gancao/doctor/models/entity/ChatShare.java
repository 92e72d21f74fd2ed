/*
 * Holds four string values that can be set one by one or filled by Gson. It does not extend Base,
 * so it has no status or msg. It implements Serializable, and every field is a String, which is
 * itself Serializable.
 */
package cn.fennoto.gancao.doctor.models.entity;

import java.io.Serializable;

/**
 * Server response entity read by Gson; field names are the JSON keys.
 */
public class ChatShare implements Serializable {
    private String img_url;
    private String page_type;
    private String share_url;
    private String title;

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getPage_type() {
        return page_type;
    }

    public void setPage_type(String page_type) {
        this.page_type = page_type;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
