/*
 * Persists UserBean and ApiConfig as JSON strings in one SPUtils store named ksstor_sp. The store
 * is created on first use and shared through a static field.
 */
package com.kotlin.core.huotui;

import com.base.core.config.SPUtils;
import com.google.gson.Gson;
import com.kotlin.core.huotui.bean.ApiConfig;
import com.kotlin.core.huotui.bean.UserBean;

public class KsstoreSp {
    public static final String ksstor_sp = "ksstor_sp";

    private static SPUtils spUtils;

    public static SPUtils getSpUtils() {
        if (spUtils == null) {
            spUtils = new SPUtils(ksstor_sp);
        }
        return spUtils;
    }

    public static void saveUserBean(UserBean userInfoBean) {
        getSpUtils().put("userInfoBean", new Gson().toJson(userInfoBean));
    }

    public static UserBean getUserBean() {
        // A new Gson parses the stored JSON on each call, so every read returns a fresh UserBean.
        // If getString yields null, Gson returns null.
        return new Gson().fromJson(getSpUtils().getString("userInfoBean"), UserBean.class);
    }

    public static void saveConfig(ApiConfig config) {
        getSpUtils().put("config", new Gson().toJson(config));
    }

    public static ApiConfig getConfig() {
        return new Gson().fromJson(getSpUtils().getString("config"), ApiConfig.class);
    }

}
