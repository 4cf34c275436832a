package com.kotlin.core.huotui.bean;

/**
 * A gift that can be given to a video's author, priced in 火豆.
 */
public class GiftBean {
    private int id;
    private String name;
    private String price;//火豆, only shown
    private String icon;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getIcon() {
        return icon;
    }
}
