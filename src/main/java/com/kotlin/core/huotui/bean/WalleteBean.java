package com.kotlin.core.huotui.bean;

/**
 * The balance of one wallet (api/wallets?currency=hd|dstt) as shown on the wallet cards.
 */
public class WalleteBean {
    private String balance;//decimal string

    public String getBalance() {
        return balance;
    }
}
