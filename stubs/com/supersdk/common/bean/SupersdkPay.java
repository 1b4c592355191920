package com.supersdk.common.bean;

/** Stand-in for the channel SDK's order: keeps the fields it is given, shown as JSON. */
public class SupersdkPay extends RoleFields {
    public void setCount(int count) {
        fields.put("count", count);
    }

    public void setMoney(float money) {
        fields.put("money", money);
    }

    public void setGame_order_sn(String game_order_sn) {
        fields.put("game_order_sn", game_order_sn);
    }

    public void setGood_id(String good_id) {
        fields.put("good_id", good_id);
    }

    public void setGood_name(String good_name) {
        fields.put("good_name", good_name);
    }

    public void setPay_time(String pay_time) {
        fields.put("pay_time", pay_time);
    }

    public void setRemark(String remark) {
        fields.put("remark", remark);
    }
}
