/*
 * Holds the image URL of one banner page.
 */
package com.example.common.banner;

public class BannerData {
    private String imageUrl;

    public BannerData(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
