/*
 * Stand-in for UMeng share (com.umeng.socialize), which is not served: no share app is there, so
 * every share reports that to its listener.
 */
package com.umeng.socialize;

public class PlatformConfig {
    public static String weixinId;
    public static String weixinSecret;

    public static void setWeixin(String id, String secret) {
        weixinId = id;
        weixinSecret = secret;
    }
}
