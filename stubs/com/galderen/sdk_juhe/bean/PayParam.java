package com.galderen.sdk_juhe.bean;

/** Stand-in for the aggregator core's PayParam bean. */
public class PayParam {
    public String roleId, attach, productName, money, roleName, roleLevel, serverid, servername;
}
