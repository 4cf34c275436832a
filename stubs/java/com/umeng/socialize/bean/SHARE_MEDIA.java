/*
 * Stand-in for UMeng share (com.umeng.socialize), which is not served: no share app is there, so
 * every share reports that to its listener.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE
}
