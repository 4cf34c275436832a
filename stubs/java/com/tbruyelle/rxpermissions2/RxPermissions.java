/*
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), which is not served.
 */
package com.tbruyelle.rxpermissions2;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;

public class RxPermissions {
    private final FragmentActivity mActivity;
    private boolean mLogging;

    public RxPermissions(FragmentActivity activity) {
        mActivity = activity;
    }

    public void setLogging(boolean logging) {
        mLogging = logging;
        // The library only stores this flag, but this stub also logs a line here.
        if (logging) Log.d("RxPermissions", "logging on for " + mActivity.getClass().getSimpleName());
    }
}
