package com.kotlin.core.huotui.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The server's settings (api/config), stored whole after login: the cdn base of uploaded files,
 * the texts of the about and rule pages, the invite link, and the withdrawal and conversion terms.
 */
public class ApiConfig {
    private String cdn_domain;//no trailing "/"
    private String about;
    private String register;
    private String user;
    private String rule;
    private InviteBean invite;
    private WithdrawalBean withdrawal;
    private ConversionBean conversion;

    public String getCdn_domain() {
        return cdn_domain;
    }

    public String getAbout() {
        return about;
    }

    public String getRegister() {
        return register;
    }

    public String getUser() {
        return user;
    }

    public String getRule() {
        return rule;
    }

    public InviteBean getInvite() {
        return invite;
    }

    public WithdrawalBean getWithdrawal() {
        return withdrawal;
    }

    public ConversionBean getConversion() {
        return conversion;
    }

    /**
     * The invite page; the user's code is added as "?c=".
     */
    public static class InviteBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }

    /**
     * Withdrawal terms: the least amount a user may withdraw and the notice text.
     */
    public static class WithdrawalBean {
        private String user_min;
        private String instr;

        public String getUser_min() {
            return user_min;
        }

        public String getInstr() {
            return instr;
        }
    }

    /**
     * Conversion terms between 火豆 (hd) and DSTT: the least amount, the notice text, and the two
     * rates (how much of the other currency one unit gives), as decimal strings.
     */
    public static class ConversionBean {
        private String min;
        private String tips;
        @SerializedName("hd_to_dstt")
        private String hdToDstt;
        @SerializedName("dstt_to_hd")
        private String dsttToHd;

        public String getMin() {
            return min;
        }

        public String getTips() {
            return tips;
        }

        public String getHdToDstt() {
            return hdToDstt;
        }

        public String getDsttToHd() {
            return dsttToHd;
        }
    }
}
