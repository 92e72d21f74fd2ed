/*
 * Response wrapper holding a list of DataEntity entries, each a flat set of String values with
 * plain accessors.
 */
package cn.fennoto.gancao.doctor.models.entity;

import java.util.List;

public class MyBillDetail extends Base{
  private List<DataEntity> data;

  public void setData(List<DataEntity> data) {
    this.data = data;
  }

  public List<DataEntity> getData() {
    return data;
  }

  public static class DataEntity {


    private String orderid;
    private String type_id;
    /**
     * money is text like every field here, so sums over entries need parsing and must handle null.
     */
    private String money;
    private String time_pay;
    private String type_title;
    private String signal;
    /**
     * The field is named descr but its accessors are setDescription and getDescription. Bean-style
     * tools therefore see a property called description, while field-based JSON binding sees
     * descr.
     */
    private String descr;

    public void setOrderid(String orderid) {
      this.orderid = orderid;
    }

    public void setType_id(String type_id) {
      this.type_id = type_id;
    }

    public void setMoney(String money) {
      this.money = money;
    }

    public void setTime_pay(String time_pay) {
      this.time_pay = time_pay;
    }

    public void setType_title(String type_title) {
      this.type_title = type_title;
    }

    public void setSignal(String signal) {
      this.signal = signal;
    }

    public void setDescription(String descr) {
      this.descr = descr;
    }

    public String getOrderid() {
      return orderid;
    }

    public String getType_id() {
      return type_id;
    }

    public String getMoney() {
      return money;
    }

    public String getTime_pay() {
      return time_pay;
    }

    public String getType_title() {
      return type_title;
    }

    public String getSignal() {
      return signal;
    }

    public String getDescription() {
      return descr;
    }
  }
}
