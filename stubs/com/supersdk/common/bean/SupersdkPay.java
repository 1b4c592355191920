package com.supersdk.common.bean;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the channel SDK's order: keeps the fields it is given, shown as JSON. */
public class SupersdkPay {
    private final Map<String, Object> fields = new LinkedHashMap<>();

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

    public void setRole_id(String role_id) {
        fields.put("role_id", role_id);
    }

    public void setRole_name(String role_name) {
        fields.put("role_name", role_name);
    }

    public void setRole_level(String role_level) {
        fields.put("role_level", role_level);
    }

    public void setService_id(String service_id) {
        fields.put("service_id", service_id);
    }

    public void setService_name(String service_name) {
        fields.put("service_name", service_name);
    }

    @Override
    public String toString() {
        return new JSONObject(fields).toString();
    }
}
