package cn.fennoto.gancao.doctor.models.entity;

/**
 * Server response entity read by Gson; field names are the JSON keys.
 */
public class PayInfo extends Base {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String money;
        private String orderid_alipay;
        private String user_money;

        public String getMoney() {
            return money;
        }

        public String getOrderid_alipay() {
            return orderid_alipay;
        }

        public String getUser_money() {
            return user_money;
        }
    }
}
