/*
 * Holds one app version record (version, download link, description and an int is_forced); the
 * class gives no constructor or setters, only getters.
 */
package com.example.common.apkupdate;

public class AppVersionBean {
    private String version;
    private String link;
    private String description;
    private int is_forced;

    public String getVersion() {
        return version;
    }

    public String getLink() {
        return link;
    }

    public String getDescription() {
        return description;
    }

    public int getIs_forced() {
        return is_forced;
    }
}
