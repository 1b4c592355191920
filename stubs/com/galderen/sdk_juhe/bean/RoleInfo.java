package com.galderen.sdk_juhe.bean;

/** Stand-in for the aggregator core's RoleInfo bean. */
public class RoleInfo {
    public String serverName, serverId, roleId, roleName, roleLevel, vipLevel, gulidName, roletype;
}
