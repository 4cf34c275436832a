/*
 * Static helpers over a single SPUtils store named defalut_sp, which every method shares. They
 * save and read the guide flag, the token, the login flag and a resource base URL.
 */
package com.base.core.config;

import com.base.core.EmptyUtils;

public class DefalutSp {
    private static SPUtils spUtils;
    public static final String defalut_sp = "defalut_sp";

    /**
     * 获取sp工具类 这个默认的
     */
    public static SPUtils getSpUtils() {
        // The store is created on the first call and reused afterwards.
        if (spUtils == null) {
            spUtils = new SPUtils(defalut_sp);
        }
        return spUtils;
    }



    /**
     * 需要显示引导图
     */
    public static void saveNeedGuide(boolean flag) {
        getSpUtils().put("needGuide", flag);
    }

    public static boolean getNeedGuide() {
        // When nothing has been saved yet, this returns true, so the guide shows on first launch.
        return getSpUtils().getBoolean("needGuide", true);
    }


    /**
     * 存SP的值
     */
    public static void putString(String key, String changeVal) {
        getSpUtils().put(key, changeVal);
    }

    /**
     * 取SP的值
     */
    public static String getString(String key) {
        return getSpUtils().getString(key);
    }

    public static final String TOKEN = "Token";

    public static void putToken(String changeVal) {
        getSpUtils().put(TOKEN, changeVal);
    }

    public static String getToken() {
        // Reads through getString, so the result follows SPUtils' single-argument default for a
        // missing key.
        return getString(TOKEN);
    }

    public static final String ISLOGIN = "Islogin";

    public static void putIsLogin(Boolean isLogin) {
        getSpUtils().put(ISLOGIN, isLogin);
    }

    public static boolean getIsLogin() {
        return getSpUtils().getBoolean(ISLOGIN);
    }

    public static final String LAUNCHBOOT="launchBoot";
    public static String QnUrl(){
        // A stored URL is used only when it is non-empty; an empty or missing value falls back to
        // the built-in address.
        String url=getString("QnUrl");
        if (EmptyUtils.isNotEmpty(url)){
            return url;
        }
        return "http://resource.app.example/";
    }
    public static void putQnUrl(String changeVal) {
        getSpUtils().put("QnUrl", changeVal);
    }
}
