/*
 * Describes one notice category as an unread count plus its newest message, and supplies the icon
 * and title used to show a category at a list position. getIcon and getTitle ignore the item's
 * fields and map positions 0 to 4 to fans, likes, rewards, comments and system, which is not the
 * field order of MessageNotice. NewestBean turns its action, target type and sender, or its system
 * map, into a one-line summary in getDes. The nested SenderBean and ExtraBean only hold values.
 */
package com.kotlin.core.huotui.bean;

import com.kotlin.core.huotui.R;

import java.util.Map;

public class MessageNoticeItem {
    private int unread;//未读数量
    private NewestBean newest;//最新消息

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public NewestBean getNewest() {
        return newest;
    }

    public void setNewest(NewestBean newest) {
        this.newest = newest;
    }

    /**
     * Result depends only on position: 0 fans, 1 like, 2 reward, 3 comments, 4 system. Any other
     * position, negative ones included, falls through to 0 rather than a drawable id. Keep this
     * mapping in step with getTitle so each row's icon matches its label.
     */
    public int getIcon(int position) {
        if (position == 1) {
            return R.drawable.news_like;
        } else if (position == 0) {
            return R.drawable.news_fans;
        } else if (position == 2) {
            return R.drawable.news_shang;
        } else if (position == 4) {
            return R.drawable.news_system;
        } else if (position == 3) {
            return R.drawable.news_comments;
        }
        return 0;
    }

    /**
     * Uses the same position mapping as getIcon, so position 2 gives the rewards label next to the
     * reward icon. Positions outside 0 to 4 give an empty string.
     */
    public String getTitle(int position) {
        if (position == 1) {
            return "获赞";
        } else if (position == 0) {
            return "粉丝";
        } else if (position == 2) {
            return "获赏";
        } else if (position == 4) {
            return "系统消息";
        } else if (position == 3) {
            return "评论";
        }
        return "";
    }

    /**
     * Latest message of a category. getDes is its only derived value; every other member is a
     * plain accessor.
     */
    public static class NewestBean {
        private int id;
        private int user_id;
        private String content;
        private String type;
        private int target_id;
        private String target_type;
        private String action;
        private int sender_id;
        private int sender_role;
        private int is_read;
        private ExtraBean extra;
        private String created_at;
        private String updated_at;
        private SenderBean sender;
        /**
         * Key-value payload read only when action is system; getDes takes its content entry.
         */
        private Map<String,Object> system;

        public Map<String, Object> getSystem() {
            return system;
        }

        /**
         * Builds the summary line for the message. action is compared first, so it must be set.
         * For system the text is the content entry of the system map, which must hold that key.
         * Otherwise the sender's name is joined to a phrase picked by action: like with
         * target_type comment gives the liked-your-comment phrase, and like with any other
         * target_type gives the liked-your-work phrase. follow, reward, reply and comment each
         * have their own phrase. A missing sender or an unrecognised action gives the no-message
         * text.
         */
        public String getDes() {
            String des;
            String action = getAction();

            // Returns before the sender is read, so system messages need no sender.
            if(action.equals("system")){
                Map<String,Object> system = getSystem();
                return system.get("content").toString();
            }else {
                SenderBean sender = getSender();
                // With no sender the placeholder text is used, whatever the action.
                if (sender == null) {
                    des = "暂无消息";
                } else {
                    String name = sender.getName();
                    if (action.equals("like")) {
                        // The constant is compared first, so a null target_type gives the work
                        // phrase instead of throwing.
                        if ("comment".equals(target_type)) {
                            des = name + "赞了你的评论";
                        } else {
                            des = name +"赞了你的作品";
                        }
                    } else if (action.equals("follow")) {
                        des = name +"关注了你";
                    } else if (action.equals("reward")) {
                        des = name +"打赏了你的作品";
                    } else if (action.equals("reply")) {
                        des = name +"回复了你的评论";
                    } else if (action.equals("comment")) {
                        des = name + "评论了你的作品";
                    } else {
                        des = "暂无消息";
                    }
                }
                return des;
            }
        }

        public void setSystem(Map<String, Object> system) {
            this.system = system;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getTarget_id() {
            return target_id;
        }

        public void setTarget_id(int target_id) {
            this.target_id = target_id;
        }

        public String getTarget_type() {
            return target_type;
        }

        public void setTarget_type(String target_type) {
            this.target_type = target_type;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public int getSender_id() {
            return sender_id;
        }

        public void setSender_id(int sender_id) {
            this.sender_id = sender_id;
        }

        public int getSender_role() {
            return sender_role;
        }

        public void setSender_role(int sender_role) {
            this.sender_role = sender_role;
        }

        public int getIs_read() {
            return is_read;
        }

        public void setIs_read(int is_read) {
            this.is_read = is_read;
        }

        public ExtraBean getExtra() {
            return extra;
        }

        public void setExtra(ExtraBean extra) {
            this.extra = extra;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public SenderBean getSender() {
            return sender;
        }

        public void setSender(SenderBean sender) {
            this.sender = sender;
        }

        /**
         * Sender summary; within this class only name is read, by getDes.
         */
        public static class SenderBean {
            private int id;
            private String name;
            private String avatar;
            private boolean is_follow;

            public boolean isIs_follow() {
                return is_follow;
            }

            public void setIs_follow(boolean is_follow) {
                this.is_follow = is_follow;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }

        /**
         * Extra message details: comment and reply text, a reward amount held as a string, and a
         * video id with its cover.
         */
        public static class ExtraBean {
            private String comment_content;
            private String reply_content;
            private String reward_num;
            private int video_id;
            private String video_cover;

            public String getComment_content() {
                return comment_content;
            }

            public void setComment_content(String comment_content) {
                this.comment_content = comment_content;
            }

            public String getReply_content() {
                return reply_content;
            }

            public void setReply_content(String reply_content) {
                this.reply_content = reply_content;
            }

            public String getReward_num() {
                return reward_num;
            }

            public void setReward_num(String reward_num) {
                this.reward_num = reward_num;
            }

            public int getVideo_id() {
                return video_id;
            }

            public void setVideo_id(int video_id) {
                this.video_id = video_id;
            }

            public String getVideo_cover() {
                return video_cover;
            }

            public void setVideo_cover(String video_cover) {
                this.video_cover = video_cover;
            }
        }
    }
}
