/*
 * Groups five notice categories, each a MessageNoticeItem holding an unread count and the newest
 * message. The object is filled and read only through plain setters and getters, with no logic or
 * checks, so any category may be null.
 */
package com.kotlin.core.huotui.bean;

public class MessageNotice {
    /**
     * Likes category; the other fields carry their own labels.
     */
    private MessageNoticeItem like;
    private MessageNoticeItem follow;//粉丝通知
    private MessageNoticeItem reward;//打赏
    private MessageNoticeItem system;//系统
    private MessageNoticeItem comment;//评论

    public MessageNoticeItem getLike() {
        return like;
    }

    public void setLike(MessageNoticeItem like) {
        this.like = like;
    }

    public MessageNoticeItem getFollow() {
        return follow;
    }

    public void setFollow(MessageNoticeItem follow) {
        this.follow = follow;
    }

    public MessageNoticeItem getReward() {
        return reward;
    }

    public void setReward(MessageNoticeItem reward) {
        this.reward = reward;
    }

    public MessageNoticeItem getSystem() {
        return system;
    }

    public void setSystem(MessageNoticeItem system) {
        this.system = system;
    }

    public MessageNoticeItem getComment() {
        return comment;
    }

    public void setComment(MessageNoticeItem comment) {
        this.comment = comment;
    }
}
