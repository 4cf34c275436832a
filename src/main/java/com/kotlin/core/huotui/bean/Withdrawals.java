package com.kotlin.core.huotui.bean;

import java.io.Serializable;

/**
 * A withdrawal request as accepted by the server; handed to the result screen as an extra.
 */
public class Withdrawals implements Serializable {
    private String amount;//decimal string
    private String created_at;

    public String getAmount() {
        return amount;
    }

    public String getCreated_at() {
        return created_at;
    }
}
