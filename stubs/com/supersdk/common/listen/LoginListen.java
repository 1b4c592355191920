package com.supersdk.common.listen;

/** Stand-in for the channel SDK's LoginListen. */
public interface LoginListen {
    void login_success(String param);

    void login_defeat(String param);

    void defeat(String param);
}
