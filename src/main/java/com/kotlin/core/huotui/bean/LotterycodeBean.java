package com.kotlin.core.huotui.bean;

/**
 * One lottery code the user got by buying a share of a one-yuan activity, and when.
 */
public class LotterycodeBean {
    private String code;
    private String created_at;

    public String getCode() {
        return code;
    }

    public String getCreated_at() {
        return created_at;
    }
}
