package com.kotlin.core.huotui.bean;

/**
 * An ad position: its id (the path key of api/ads/{pos_id}/list) and its key, such as "app:start".
 */
public class AdspaceBean {
    private int id;
    private String key;

    public int getId() {
        return id;
    }

    public String getKey() {
        return key;
    }
}
