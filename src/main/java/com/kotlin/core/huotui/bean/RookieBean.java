/*
 * Holds a claimable reward's counters, rule text and claimed flag, and turns them into a button
 * label.
 */
package com.kotlin.core.huotui.bean;

public class RookieBean {
    private int num;
    private int receive_number;
    private boolean receive_status;
    private String receive_rule;
    private int receive_upper;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getReceive_number() {
        return receive_number;
    }

    public void setReceive_number(int receive_number) {
        this.receive_number = receive_number;
    }

    public boolean isReceive_status() {
        return receive_status;
    }

    public void setReceive_status(boolean receive_status) {
        this.receive_status = receive_status;
    }

    public String getReceive_rule() {
        return receive_rule;
    }

    public void setReceive_rule(String receive_rule) {
        this.receive_rule = receive_rule;
    }

    public int getReceive_upper() {
        return receive_upper;
    }

    public void setReceive_upper(int receive_upper) {
        this.receive_upper = receive_upper;
    }

    /**
     * If receive_status is false the label is the claim-now text. If it is true the label reads
     * all-claimed when receive_number equals receive_upper and claimed-today otherwise. For
     * example, claimed with 3 of 3 gives all-claimed, and 2 of 3 gives claimed-today. Only
     * equality is tested, so a count above the cap still gives claimed-today.
     */
    public String getStatusText() {
        if (isReceive_status()) {
            if (receive_number == receive_upper) {
                return "奖励已领完";
            } else {
                return "今日已领取";
            }
        }
        return "立即领取";
    }
}
