package com.supersdk.common.listen;

/** Stand-in for the channel SDK's LogoutListen. */
public interface LogoutListen {
    void logout_success(String param);

    void logout_defeat(String param);

    void defeat(String param);
}
