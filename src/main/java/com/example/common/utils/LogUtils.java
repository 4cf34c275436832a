/*
 * Error logging that stays silent until init is called; after that, messages go to Log.e under one
 * tag.
 */
package com.example.common.utils;

import android.util.Log;

/**
 * 日志工具：init 之后才输出
 */
public class LogUtils {
    private static final String TAG = "huotui";
    private static boolean enable;

    public static void init() {
        enable = true;
    }

    public static void e(String msg) {
        if (enable) {
            Log.e(TAG, String.valueOf(msg));
        }
    }
}
