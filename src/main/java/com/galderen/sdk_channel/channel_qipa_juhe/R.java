package com.galderen.sdk_channel.channel_qipa_juhe;

public final class R {
    private R() {
    }

}
