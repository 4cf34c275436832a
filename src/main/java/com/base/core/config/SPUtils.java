/*
 * SharedPreferences of one name, opened on BaseCore.app.
 */
package com.base.core.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.base.core.ui.BaseCore;

public class SPUtils {
    private final SharedPreferences sp;

    public SPUtils(String spName) {
        // BaseCore.app must already be set when an instance is built; MODE_PRIVATE keeps the file
        // to this app.
        sp = BaseCore.app.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        // apply writes to disk in the background, but a later get on this name already sees the
        // new value.
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    /**
     * 没有存过时返回""
     */
    public String getString(String key) {
        return sp.getString(key, "");
    }

    public boolean getBoolean(String key) {
        // A key never stored, or stored under another type's missing entry, reads as false.
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }
}
