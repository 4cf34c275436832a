/*
 * Stand-in for DKVideoPlayer's log helper L (com.dueeeke.videoplayer), which is not served.
 */
package com.dueeeke.videoplayer.util;

import android.util.Log;

public class L {
    private static boolean isDebug = true;

    public static void setDebug(boolean debug) {
        isDebug = debug;
    }

    public static void i(String msg) {
        if (isDebug) Log.i("DKPlayer", msg);
    }
}
