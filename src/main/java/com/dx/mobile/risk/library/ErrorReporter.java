package com.dx.mobile.risk.library;

import android.content.Context;
import android.util.Log;

public class ErrorReporter {
    private static final String TAG = "LibraryLoader";

    /**
     * Logs the failed load; fix, when given, names what the caller will do about it.
     */
    public static void report(Context context, LinkageError error, LinkageError fix) {
        Log.e(TAG, fix == null ? "load failed" : "load failed, " + fix.getMessage(), error);
    }
}
