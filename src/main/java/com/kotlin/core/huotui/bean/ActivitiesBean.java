package com.kotlin.core.huotui.bean;

/**
 * A one-yuan activity: a prize split into num shares sold at price 火豆 each, drawn once all are
 * sold.
 */
public class ActivitiesBean {
    private int id;
    private int price;//火豆 per share
    private int buy_num;//shares sold
    private int num;//shares in all
    private int max_num;//most shares one user may hold, 0 = no limit
    private int status;//1 open, 2 drawn
    private int user_id;//the user asking (0 when signed out)
    private String rule;
    private String code;//the winning code once drawn
    private RewardBean reward;
    private ActivityCodeBean activity_code;//the winning code's owner once drawn

    public int getId() {
        return id;
    }

    public int getPrice() {
        return price;
    }

    public int getBuy_num() {
        return buy_num;
    }

    public int getNum() {
        return num;
    }

    public int getMax_num() {
        return max_num;
    }

    public int getStatus() {
        return status;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getRule() {
        return rule;
    }

    public String getCode() {
        return code;
    }

    public RewardBean getReward() {
        return reward;
    }

    public ActivityCodeBean getActivity_code() {
        return activity_code;
    }

    /**
     * The prize.
     */
    public static class RewardBean {
        private String cover;
        private String name;
        private String desc;

        public String getCover() {
            return cover;
        }

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }
    }

    /**
     * The winning code's record.
     */
    public static class ActivityCodeBean {
        private int user_id;

        public int getUser_id() {
            return user_id;
        }
    }
}
