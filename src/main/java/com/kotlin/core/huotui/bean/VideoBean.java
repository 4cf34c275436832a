package com.kotlin.core.huotui.bean;

import java.io.Serializable;

/**
 * A published video of the feeds and work lists; Serializable because the comment dialog gets it
 * as an argument.
 */
public class VideoBean implements Serializable {
    private int id;
    private String url;//video key relative to the cdn base, or a full URL
    private String cover;
    private String intro;
    private int praise_num;
    private int comment_num;
    private boolean is_like;//the viewer likes it
    private UserBean user;//the author

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getCover() {
        return cover;
    }

    public String getIntro() {
        return intro;
    }

    public int getPraise_num() {
        return praise_num;
    }

    public void setPraise_num(int praise_num) {
        this.praise_num = praise_num;
    }

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public boolean isIs_like() {
        return is_like;
    }

    public void setIs_like(boolean is_like) {
        this.is_like = is_like;
    }

    public UserBean getUser() {
        return user;
    }
}
