package com.supersdk.common.listen;

/** Stand-in for the channel SDK's exit prompt listener. */
public interface LogoutGameListen {
    void confirm();

    void cancel();
}
