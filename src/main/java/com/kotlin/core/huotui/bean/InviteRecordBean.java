package com.kotlin.core.huotui.bean;

/**
 * One invited user (level 1 directly, level 2 through someone the user invited) and the 火豆 the
 * user earned from that invitation.
 */
public class InviteRecordBean {
    private String avatar;
    private String name;
    private String created_at;
    private String number;//火推云号
    private String amount;//decimal string

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getNumber() {
        return number;
    }

    public String getAmount() {
        return amount;
    }
}
