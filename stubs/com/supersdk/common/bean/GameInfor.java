package com.supersdk.common.bean;

/** Stand-in for the channel SDK's role report: keeps the fields it is given, shown as JSON. */
public class GameInfor extends RoleFields {
    public void setDescribe(String describe) {
        fields.put("describe", describe);
    }

    public void setMoney(String money) {
        fields.put("money", money);
    }

    public void setExperience(String experience) {
        fields.put("experience", experience);
    }

    public void setVip(String vip) {
        fields.put("vip", vip);
    }

    public void setPartyName(String partyName) {
        fields.put("partyName", partyName);
    }

    public void setRole_time(String role_time) {
        fields.put("role_time", role_time);
    }

    public void setRole_type(String role_type) {
        fields.put("role_type", role_type);
    }
}
