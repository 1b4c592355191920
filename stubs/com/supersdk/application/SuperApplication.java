package com.supersdk.application;

import android.app.Application;

/** Stand-in for the channel SDK's Application base class. */
public class SuperApplication extends Application {
}
