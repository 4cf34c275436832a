package com.kotlin.core.huotui.bean;

/**
 * The balance of one wallet (api/wallets) as shown on the 火豆 and DSTT detail pages.
 */
public class WalletBean {
    private String balance;//decimal string

    public String getBalance() {
        return balance;
    }
}
