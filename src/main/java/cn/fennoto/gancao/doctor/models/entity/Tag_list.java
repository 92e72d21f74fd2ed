/*
 * Holds one tag as five text fields with plain get and set pairs, setter before getter for each.
 * Nothing is validated, and the class is Serializable directly rather than through Base.
 */
package cn.fennoto.gancao.doctor.models.entity;

import java.io.Serializable;

//标签
public class Tag_list implements Serializable {

    private String id;
    private String did;
    private String tag_name;
    private String timeline;
    /**
     * Kept as text, not a boolean, so any check on it is a string comparison done by the caller.
     */
    private String is_del;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getDid() {
        return did;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setTimeline(String timeline) {
        this.timeline = timeline;
    }

    public String getTimeline() {
        return timeline;
    }

    public void setIs_del(String is_del) {
        this.is_del = is_del;
    }

    public String getIs_del() {
        return is_del;
    }
}
