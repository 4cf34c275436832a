package com.kotlin.core.huotui.bean;

/**
 * The real-name details the user submitted, and how the review stands.
 */
public class CertificationBean {
    private int status;//0 reviewing, 1 passed, 2 rejected
    private String fpic;//front of the ID card, an upload key
    private String bpic;//back of the ID card, an upload key
    private String name;
    private String number;//ID card number

    public int getStatus() {
        return status;
    }

    public String getFpic() {
        return fpic;
    }

    public String getBpic() {
        return bpic;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }
}
