/*
 * Holds one phone contact's name, number and index label. The adapter calls equals on the label
 * without a null check, so the label should be non-null.
 */
package cn.fennoto.gancao.doctor.ui.contact;

public class ContactItem {
    /*联系人姓名*/
    private String name;

    /*联系人电话*/
    private String phone;

    /*联系人首字母的label*/
    private String label;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

}
