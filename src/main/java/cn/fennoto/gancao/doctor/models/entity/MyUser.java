/*
 * Response wrapper adding a list of DataEntity records on top of Base. Each record pairs
 * doctor-side and user-side display values with post_did and post_uid, all as Strings with one
 * getter and one setter each and no logic.
 */
package cn.fennoto.gancao.doctor.models.entity;

import java.util.List;

public class MyUser extends Base{

  private List<DataEntity> data;

  public List<DataEntity> getData() {
    return data;
  }

  public void setData(List<DataEntity> data) {
    this.data = data;
  }

  /**
   * Static nested, so instances need no enclosing MyUser; every field starts null and is returned
   * exactly as set.
   */
  public static class DataEntity {
    private String id;
    private String post_did;
    private String post_uid;
    /**
     * The doctor_ and user_ fields are separate values; nothing here links them to post_did or
     * post_uid or checks that they agree.
     */
    private String doctor_nickname;
    private String doctor_photo;
    private String doctor_brief;
    private String doctor_caste_title;
    private String user_nickname;
    private String user_photo;
    private String user_brief;

    /**
     * The accessors are not in field order; the user_brief pair comes first but behaves like the
     * rest.
     */
    public String getUser_brief() {
      return user_brief;
    }

    public void setUser_brief(String user_brief) {
      this.user_brief = user_brief;
    }

    public String getId() {
      return id;
    }

    public void setId(String id) {
      this.id = id;
    }

    public String getPost_did() {
      return post_did;
    }

    public void setPost_did(String post_did) {
      this.post_did = post_did;
    }

    public String getDoctor_nickname() {
      return doctor_nickname;
    }

    public void setDoctor_nickname(String doctor_nickname) {
      this.doctor_nickname = doctor_nickname;
    }

    public String getDoctor_photo() {
      return doctor_photo;
    }

    public void setDoctor_photo(String doctor_photo) {
      this.doctor_photo = doctor_photo;
    }

    public String getDoctor_brief() {
      return doctor_brief;
    }

    public void setDoctor_brief(String doctor_brief) {
      this.doctor_brief = doctor_brief;
    }

    public String getDoctor_caste_title() {
      return doctor_caste_title;
    }

    public void setDoctor_caste_title(String doctor_caste_title) {
      this.doctor_caste_title = doctor_caste_title;
    }

    public String getPost_uid() {
      return post_uid;
    }

    public void setPost_uid(String post_uid) {
      this.post_uid = post_uid;
    }

    public String getUser_nickname() {
      return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
      this.user_nickname = user_nickname;
    }

    public String getUser_photo() {
      return user_photo;
    }

    public void setUser_photo(String user_photo) {
      this.user_photo = user_photo;
    }
  }
}
