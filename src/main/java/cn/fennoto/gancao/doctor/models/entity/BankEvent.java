package cn.fennoto.gancao.doctor.models.entity;

/**
 * Server response entity read by Gson; field names are the JSON keys.
 */
public class BankEvent {
    private String bankName;
    private String bankNum;

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankNum(String bankNum) {
        this.bankNum = bankNum;
    }
}
