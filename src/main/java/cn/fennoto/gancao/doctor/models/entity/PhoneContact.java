package cn.fennoto.gancao.doctor.models.entity;

/**
 * A phone number from the doctor's treatment history, offered as a suggestion.
 */
public class PhoneContact {
    private String phone;

    public String getPhone() {
        return phone;
    }

    public PhoneContact(String phone) {
        this.phone = phone;
    }
}
