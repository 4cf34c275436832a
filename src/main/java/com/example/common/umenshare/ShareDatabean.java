/*
 * Holds the inputs for a web-page share: the link, title, description and thumbnail URL, plus the
 * Activity that ShareUtil uses to build and start the share.
 */
package com.example.common.umenshare;

import android.app.Activity;

public class ShareDatabean {
    public String webUrl;
    public String title;
    public String des;
    public Activity activity;
    public String imgUrl;
    public ShareDatabean(String webUrl, String title, String des, Activity activity,String imgUrl) {
        this.webUrl=webUrl;
        this.title=title;
        this.des=des;
        this.activity=activity;
        this.imgUrl=imgUrl;
    }
}
