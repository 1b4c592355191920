package com.galderen.sdk_juhe.bean;

/** Stand-in for the aggregator core's LoginResultParam bean. */
public class LoginResultParam {
    public String username, logintime, sign;
}
