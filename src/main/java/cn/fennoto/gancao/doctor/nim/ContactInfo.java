/*
 * Holds the details of the one consultation whose chat is open, as a process-wide current
 * instance. The opening screen replaces it with set(), and the chat and other code read it through
 * get(). Each set() builds a fresh object and swaps the reference, so a caller that kept an
 * earlier get() result keeps the old values.
 */
package cn.fennoto.gancao.doctor.nim;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.models.prefs.DoctorPrefs;

/**
 * The consultation whose chat is open: set by the screen that opens the chat, read by the chat.
 */
public class ContactInfo {

    /**
     * Starts as an empty instance, so get() never returns null, but every getter returns null
     * until set() runs.
     */
    private static ContactInfo current = new ContactInfo();

    private String uid;
    private String contactId;
    private String easeId;
    private String orderId;
    private String type;
    private String nickName;
    private String photo;
    /** "0" or "expired" once the consultation has ended. */
    private String flag;
    private String isReplay;
    private String phone;
    private String entryId;
    /**
     * Not filled by set(), so each new consultation starts with from as null until setFrom() is
     * called.
     */
    private String from;

    public static ContactInfo get() {
        return current;
    }

    public static void set(String uid, String contactId, String easeId, String orderId, String type, String nickName,
                           String photo, String flag, String isReplay, String phone, String entryId) {
        ContactInfo info = new ContactInfo();
        info.uid = uid;
        info.contactId = contactId;
        info.easeId = easeId;
        info.orderId = orderId;
        info.type = type;
        info.nickName = nickName;
        info.photo = photo;
        info.flag = flag;
        info.isReplay = isReplay;
        info.phone = phone;
        info.entryId = entryId;
        current = info;
    }

    /**
     * A null flag, or any value other than these two, counts as still open.
     */
    public boolean isChatEnded() {
        return "0".equals(flag) || "expired".equals(flag);
    }

    /** Doctor id + patient id, the key that prescription results carry back to the chat. */
    public String getChatKey() {
        // Plain string concatenation: a doctor id "12" and a contact id "34" give "1234". A null
        // contactId is appended as "null".
        return DoctorPrefs.getDid(App.context) + contactId;
    }

    public String getUid() {
        return uid;
    }

    public String getContactId() {
        return contactId;
    }

    public String getEaseId() {
        return easeId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getType() {
        return type;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhoto() {
        return photo;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getIsReplay() {
        return isReplay;
    }

    public void setIsReplay(String isReplay) {
        this.isReplay = isReplay;
    }

    public String getPhone() {
        return phone;
    }

    public String getEntryId() {
        return entryId;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }
}
