package com.supersdk.common.bean;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in part shared by GameInfor and SupersdkPay: the role and server fields, and the JSON view. */
public abstract class RoleFields {
    protected final Map<String, Object> fields = new LinkedHashMap<>();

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
