/*
 * A fluent builder for ComInitBean: each setter stores one value and returns this for chaining.
 */
package com.example.common.bean;

public class ComInitBuilder {
    private String baseUrl;
    private String UMKey;
    private String WXKey;
    private String WXScreat;
    private String ZFBKey;

    public ComInitBuilder setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public ComInitBuilder setUMKey(String UMKey) {
        this.UMKey = UMKey;
        return this;
    }

    public ComInitBuilder setWXKey(String WXKey) {
        this.WXKey = WXKey;
        return this;
    }

    public ComInitBuilder setWXScreat(String WXScreat) {
        this.WXScreat = WXScreat;
        return this;
    }

    public ComInitBuilder setZFBKey(String ZFBKey) {
        this.ZFBKey = ZFBKey;
        return this;
    }

    /**
     * Passes the current values through as they stand, so any setter that was never called leaves
     * that field null in the bean.
     */
    public ComInitBean creat(){
        return new ComInitBean(baseUrl,UMKey,WXKey,WXScreat,ZFBKey);
    }
}
