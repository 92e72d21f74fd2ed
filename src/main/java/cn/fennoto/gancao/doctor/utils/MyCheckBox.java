/*
 * Holds a slot's values in fields that are set and read through paired accessors, apart from the
 * check state, which stays the CheckBox's own. Nothing here validates or converts a value, and no
 * setter redraws or changes the view.
 */
package cn.fennoto.gancao.doctor.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * One half-day cell of the schedule: a check box that also holds the slot's hospital, id, state
 * and extra-appointment numbers.
 */
public class MyCheckBox extends CheckBox {
    /**
     * The string fields start as empty strings, so a getter returns null only after its setter was
     * given null.
     */
    private String hospital = "";
    private String id = "";
    private String state = "";
    private String addNum = "";
    private String virtualAddNum = "";
    /**
     * Both flags start false and are set and read only through setIs_Addcheck/isAddChecked and
     * setVirtual_Is_Add/isVirtualAdd.
     */
    private boolean addChecked;
    private boolean virtualAdd;
    private String used = "";

    /**
     * All three constructors pass straight to CheckBox, so the cell can be created in code or
     * inflated from layout XML.
     */
    public MyCheckBox(Context context) {
        super(context);
    }

    public MyCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public String getID() {
        return id;
    }

    public void setID(String id) {
        this.id = id;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getAdd_num() {
        return addNum;
    }

    public void setAdd_num(String addNum) {
        this.addNum = addNum;
    }

    public String getVirtual_Add_Num() {
        return virtualAddNum;
    }

    public void setVirtual_Add_Num(String virtualAddNum) {
        this.virtualAddNum = virtualAddNum;
    }

    public boolean isAddChecked() {
        return addChecked;
    }

    public void setIs_Addcheck(boolean addChecked) {
        this.addChecked = addChecked;
    }

    public boolean isVirtualAdd() {
        return virtualAdd;
    }

    public void setVirtual_Is_Add(boolean virtualAdd) {
        this.virtualAdd = virtualAdd;
    }

    /** How many of the slot's appointments are taken. */
    public String getUsed() {
        return used;
    }

    public void setUsed(String used) {
        this.used = used;
    }
}
