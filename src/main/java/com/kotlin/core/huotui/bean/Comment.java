package com.kotlin.core.huotui.bean;

import java.util.List;

/**
 * A comment on a video, or a reply to a comment (replies have no replies of their own).
 */
public class Comment {
    private int id;
    private String content;
    private String created_at;
    private int praise_num;
    private boolean is_liked;//the viewer likes it
    private int reply_num;
    private List<Comment> replies;//the first replies, oldest first
    private UserBean user;//the writer
    /**
     * Set on a reply posted in this session; such replies are skipped as a paging cursor. Never
     * part of the JSON.
     */
    private transient boolean add;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getPraise_num() {
        return praise_num;
    }

    public void setPraise_num(int praise_num) {
        this.praise_num = praise_num;
    }

    public boolean isIs_liked() {
        return is_liked;
    }

    public void setIs_liked(boolean is_liked) {
        this.is_liked = is_liked;
    }

    public int getReply_num() {
        return reply_num;
    }

    public List<Comment> getReplies() {
        return replies;
    }

    public UserBean getUser() {
        return user;
    }

    /**
     * Whether the writer is the user with this id (the video's author in the comment list).
     */
    public boolean isAuthor(int userId) {
        return user != null && user.getId() == userId;
    }

    public boolean isAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }
}
