/*
 * A CheckBox that also carries a tag id, a tag name and an integer status. Callers set and read
 * these through the accessors, and the box's checking behaviour is unchanged.
 */
package cn.fennoto.gancao.doctor.ui.casemanager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class PatientCheckBox extends CheckBox {
    private String tagId;
    private String tagName;
    /**
     * Holds 0 until setStaus is called.
     */
    private int staus;

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getTagNmae() {
        return tagName;
    }

    public void setTagNmae(String tagName) {
        this.tagName = tagName;
    }

    public int getStaus() {
        return staus;
    }

    public void setStaus(int staus) {
        this.staus = staus;
    }

    /**
     * Each constructor passes straight to CheckBox. This lets the view be built in code, or
     * inflated from XML with attributes and an optional default style.
     */
    public PatientCheckBox(Context context) {
        super(context);
    }

    public PatientCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PatientCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
