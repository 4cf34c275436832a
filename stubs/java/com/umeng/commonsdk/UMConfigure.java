/*
 * Stand-in for UMeng's UMConfigure (com.umeng.umsdk:common, served, but its class files fail
 * Robolectric's bytecode verification here, so this class takes its place on the class path):
 * keeps the settings the app initialises it with.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static boolean logEnabled;
    private static String appKey;
    private static String channel;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void init(Context context, String key, String channelName, int deviceType, String pushSecret) {
        appKey = key;
        channel = channelName;
    }
}
