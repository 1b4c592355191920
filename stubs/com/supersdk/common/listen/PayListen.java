package com.supersdk.common.listen;

/** Stand-in for the channel SDK's PayListen. */
public interface PayListen {
    void pay_success(String param);

    void pay_defeat(String param);

    void defeat(String param);
}
