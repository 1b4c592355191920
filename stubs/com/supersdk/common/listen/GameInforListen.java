package com.supersdk.common.listen;

/** Stand-in for the channel SDK's GameInforListen. */
public interface GameInforListen {
    void game_info_success(String param);

    void game_info_defeat(String param);

    void defeat(String param);
}
