package com.galderen.sdk_juhe.callback;

/** Stand-in for the aggregator core's OnExitCallback; the aggregator hands it in. */
public interface OnExitCallback {
}
