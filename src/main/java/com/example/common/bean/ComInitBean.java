/*
 * Holds the base URL and platform keys that ComCore.init reads; the constructor copies its five
 * arguments as given.
 */
package com.example.common.bean;

public class ComInitBean {
    public String baseUrl;
    public String UMKey;
    public String WXKey;
    public String WXScreat;
    public String ZFBKey;
    public ComInitBean(String baseUrl,String UMKey,String WXKey,String WXScreat,String ZFBKey){
        this.baseUrl=baseUrl;
        this.UMKey=UMKey;
        this.WXKey=WXKey;
        this.WXScreat=WXScreat;
        this.ZFBKey=ZFBKey;
    }
}
