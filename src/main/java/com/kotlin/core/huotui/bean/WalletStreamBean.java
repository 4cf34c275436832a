package com.kotlin.core.huotui.bean;

import android.content.Context;
import android.widget.ImageView;

import com.kotlin.core.huotui.R;

/**
 * One entry of a wallet's log: what moved, which way, how much and when.
 */
public class WalletStreamBean {
    private String title;
    private String type;//what caused it, "group:detail", e.g. "reward:send", "conversion:dstt"
    private int action;//1 income, 2 expense
    private String amount;//decimal string
    private String currency;//"hd" or "dstt"
    private int status;//0 pending, 1 done, 2 failed
    private String created_at;

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public int getAction() {
        return action;
    }

    public String getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCreated_at() {
        return created_at;
    }

    /**
     * The status as text.
     */
    public String getStatusStr() {
        if (status == 0) {
            return "处理中";
        } else if (status == 2) {
            return "已失败";
        }
        return "已完成";
    }

    /**
     * Puts the row's icon by the group of its type (the part before ':').
     */
    public void setImage(ImageView imageView, Context context) {
        String group = type == null ? "" : type.split(":")[0];
        int icon;
        if (group.equals("reward")) {
            icon = R.drawable.wallet_log_reward;
        } else if (group.equals("conversion")) {
            icon = R.drawable.wallet_log_exchange;
        } else if (group.equals("withdrawal")) {
            icon = R.drawable.wallet_log_withdraw;
        } else if (group.equals("activity")) {
            icon = R.drawable.wallet_log_activity;
        } else if (group.equals("rookie") || group.equals("invite")) {
            icon = R.drawable.wallet_log_gift;
        } else {
            icon = R.drawable.wallet_log_default;
        }
        imageView.setImageResource(icon);
    }
}
