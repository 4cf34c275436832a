package com.kotlin.core.huotui.bean;

/**
 * One ad of an ad position: the image shown, and the link a tap opens.
 */
public class AdBean {
    private int id;
    private String image;//a full URL or a key relative to the cdn base
    private String link;//where a tap leads; may be empty

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }
}
