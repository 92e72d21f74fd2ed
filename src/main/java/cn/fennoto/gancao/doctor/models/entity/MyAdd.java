/*
 * Response wrapper that adds a list of Data records on top of Base. Each Data is a flat set of
 * values with one setter and one getter per field and no logic of its own, so callers decide what
 * the values mean.
 */
package cn.fennoto.gancao.doctor.models.entity;

import java.util.List;

public class MyAdd extends Base{

  private List<Data> data;

  public void setData(List<Data> data) {
    this.data = data;
  }

  public List<Data> getData() {
    return data;
  }

  /**
   * Static nested, so it can be created without an enclosing MyAdd, unlike the inner Data classes
   * in Lottery and Online.
   */
  public static class Data {

    /**
     * This is the only primitive field: when never set it reads as 0, so callers cannot tell an
     * unset value from an explicit 0, whereas every String field here reads as null.
     */
    private int is_expired;
    private String did;
    private String uid;
    private String plus_id;
    /**
     * plus_addr and plus_addr_ids are each a single String; any splitting of plus_addr_ids into
     * parts is left to callers.
     */
    private String plus_addr;
    private String plus_addr_ids;
    private String contact_id;
    private String status_pay;
    /**
     * Time values from time_pay through plustime are kept as raw text with no parsing. Their
     * format and time zone are whatever the setter was given, and ordering them as strings only
     * works if the text has a fixed-width layout.
     */
    private String time_pay;
    private String timeline;
    private String timestart;
    private String timeend;
    private String plustime;
    /**
     * total, remain and used are set independently, and nothing here keeps them consistent with
     * one another. All three are text and must be parsed before any arithmetic.
     */
    private String total;
    private String remain;
    private String used;
    private String contact_realname;
    private String contact_gender;
    private String contact_age;
    private String contact_phone;
    private String user_photo;
    private String user_nickname;

    /**
     * Setters are grouped ahead of the getters; each one just assigns its argument, null included.
     */
    public void setDid(String did) {
      this.did = did;
    }

    public void setUid(String uid) {
      this.uid = uid;
    }

    public void setPlus_id(String plus_id) {
      this.plus_id = plus_id;
    }

    public void setPlus_addr(String plus_addr) {
      this.plus_addr = plus_addr;
    }

    public void setPlus_addr_ids(String plus_addr_ids) {
      this.plus_addr_ids = plus_addr_ids;
    }

    public void setContact_id(String contact_id) {
      this.contact_id = contact_id;
    }

    public void setStatus_pay(String status_pay) {
      this.status_pay = status_pay;
    }

    public void setTime_pay(String time_pay) {
      this.time_pay = time_pay;
    }

    public void setTimeline(String timeline) {
      this.timeline = timeline;
    }

    public void setTimestart(String timestart) {
      this.timestart = timestart;
    }

    public void setTimeend(String timeend) {
      this.timeend = timeend;
    }

    public void setPlustime(String plustime) {
      this.plustime = plustime;
    }

    public void setTotal(String total) {
      this.total = total;
    }

    public void setRemain(String remain) {
      this.remain = remain;
    }

    public void setUsed(String used) {
      this.used = used;
    }

    public void setContact_realname(String contact_realname) {
      this.contact_realname = contact_realname;
    }

    public void setContact_gender(String contact_gender) {
      this.contact_gender = contact_gender;
    }

    public void setContact_age(String contact_age) {
      this.contact_age = contact_age;
    }

    public void setContact_phone(String contact_phone) {
      this.contact_phone = contact_phone;
    }

    public void setUser_photo(String user_photo) {
      this.user_photo = user_photo;
    }

    public void setUser_nickname(String user_nickname) {
      this.user_nickname = user_nickname;
    }

    public void setIs_expired(int is_expired) {
      this.is_expired = is_expired;
    }

    public String getDid() {
      return did;
    }

    public String getUid() {
      return uid;
    }

    public String getPlus_id() {
      return plus_id;
    }

    public String getPlus_addr() {
      return plus_addr;
    }

    public String getPlus_addr_ids() {
      return plus_addr_ids;
    }

    public String getContact_id() {
      return contact_id;
    }

    public String getStatus_pay() {
      return status_pay;
    }

    public String getTime_pay() {
      return time_pay;
    }

    public String getTimeline() {
      return timeline;
    }

    public String getTimestart() {
      return timestart;
    }

    public String getTimeend() {
      return timeend;
    }

    public String getPlustime() {
      return plustime;
    }

    public String getTotal() {
      return total;
    }

    public String getRemain() {
      return remain;
    }

    public String getUsed() {
      return used;
    }

    public String getContact_realname() {
      return contact_realname;
    }

    public String getContact_gender() {
      return contact_gender;
    }

    public String getContact_age() {
      return contact_age;
    }

    public String getContact_phone() {
      return contact_phone;
    }

    public String getUser_photo() {
      return user_photo;
    }

    public String getUser_nickname() {
      return user_nickname;
    }

    public int getIs_expired() {
      return is_expired;
    }
  }
}
