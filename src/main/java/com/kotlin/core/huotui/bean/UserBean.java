package com.kotlin.core.huotui.bean;

import java.io.Serializable;

/**
 * A user as the server sends it: the signed-in user (api/user), another user's profile, a row of
 * the fans, follows or search lists, the author of a video or comment, or the inviter. It is
 * Serializable because it travels inside VideoBean extras.
 */
public class UserBean implements Serializable {
    private int id;
    private String name;
    private String avatar;//头像, a key relative to the cdn base
    private String number;//火推云号
    private String sign;//个性签名
    private String phone;
    private String code;//邀请码
    private String created_at;
    private String withdraw_address;
    private String withdraw_address_qr;
    private int fans_num;
    private int follow_num;
    private int praise_num;
    private int reward_num;
    private int invite_num;
    private int cer_status;//-1 none, 0 reviewing, 1 passed, 2 rejected
    private int gender;//0 保密, 1 男, 2 女
    private boolean is_follow;//the viewer follows this user
    private boolean is_fans;//this user follows the viewer
    private boolean paypass_status;//a pay password is set
    private UserBean inviter;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNumber() {
        return number;
    }

    public String getSign() {
        return sign;
    }

    /**
     * The signature for display; an empty one reads as the default text.
     */
    public String getSignStr() {
        if (sign == null || sign.trim().isEmpty()) {
            return "这个人很懒，什么都没留下";
        }
        return sign;
    }

    public String getPhone() {
        return phone;
    }

    public String getCode() {
        return code;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getWithdraw_address() {
        return withdraw_address;
    }

    public String getWithdraw_address_qr() {
        return withdraw_address_qr;
    }

    public int getFans_num() {
        return fans_num;
    }

    public int getFollow_num() {
        return follow_num;
    }

    public int getPraise_num() {
        return praise_num;
    }

    public int getReward_num() {
        return reward_num;
    }

    public int getInvite_num() {
        return invite_num;
    }

    public int getCer_status() {
        return cer_status;
    }

    public void setCer_status(int cer_status) {
        this.cer_status = cer_status;
    }

    public int getGender() {
        return gender;
    }

    /**
     * The gender as text: 1 男, 2 女, anything else 保密.
     */
    public String getSexName() {
        if (gender == 1) {
            return "男";
        } else if (gender == 2) {
            return "女";
        }
        return "保密";
    }

    public boolean isIs_follow() {
        return is_follow;
    }

    public void setIs_follow(boolean is_follow) {
        this.is_follow = is_follow;
    }

    public boolean isIs_fans() {
        return is_fans;
    }

    public boolean isPaypass_status() {
        return paypass_status;
    }

    public UserBean getInviter() {
        return inviter;
    }
}
