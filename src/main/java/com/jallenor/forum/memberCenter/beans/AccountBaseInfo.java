package com.jallenor.forum.memberCenter.beans;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * The user's base information as the server answers it: login type, groups, unread interaction
 * counts, remuneration, subscription-account state and bound third-party accounts. Gson field names
 * are the JSON keys.
 */
public class AccountBaseInfo implements Serializable {
    /** 0 phone login; third-party logins: 1 Weibo, 2 QQ, 3 WeChat. */
    private int uType;
    private List<UserGroupInfoEntity> userGroupInfo;
    private InteractionEntity interaction;
    private userRewardBean userReward;
    private UserSubscribeBean userSubscribe;
    private List<BindingEntity> bindings;

    public static AccountBaseInfo objectFromData(String str) {
        return new Gson().fromJson(str, AccountBaseInfo.class);
    }

    public int getuType() {
        return uType;
    }

    public void setuType(int uType) {
        this.uType = uType;
    }

    public List<UserGroupInfoEntity> getUserGroupInfo() {
        return userGroupInfo;
    }

    public InteractionEntity getInteraction() {
        return interaction;
    }

    public userRewardBean getUserReward() {
        return userReward;
    }

    public UserSubscribeBean getUserSubscribe() {
        return userSubscribe;
    }

    public List<BindingEntity> getBindings() {
        return bindings;
    }

    /** A member group the user belongs to. */
    public static class UserGroupInfoEntity implements Serializable {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /** Unread replies by kind, shown as badges in the user's interaction hub. */
    public static class InteractionEntity implements Serializable {
        private int commentReply;
        private int tipoffReply;
        private int politicsReply;
        private int activityReply;
        private int askPlusReply;
        private int topicPlusReply;
        private int couponReply;
        private int unRedMsgReply;

        public int getCommentReply() {
            return commentReply;
        }

        public int getTipoffReply() {
            return tipoffReply;
        }

        public int getPoliticsReply() {
            return politicsReply;
        }

        public int getActivityReply() {
            return activityReply;
        }

        public int getAskPlusReply() {
            return askPlusReply;
        }

        public int getTopicPlusReply() {
            return topicPlusReply;
        }

        public int getCouponReply() {
            return couponReply;
        }

        public int getUnRedMsgReply() {
            return unRedMsgReply;
        }

        /** All unread replies together. */
        public int getTotalCount() {
            return commentReply + tipoffReply + politicsReply + activityReply + askPlusReply
                    + topicPlusReply + couponReply + unRedMsgReply;
        }
    }

    /** Remuneration (稿费) the user can apply for, and the page that shows it. */
    public static class userRewardBean implements Serializable {
        private String canApplyRewardCount;
        private String rewardUnit;
        public String userRewardUrl;

        public String getCanApplyRewardCount() {
            return canApplyRewardCount == null ? "0" : canApplyRewardCount;
        }

        public String getRewardUnit() {
            return rewardUnit == null ? "" : rewardUnit;
        }
    }

    /** The user's own subscription account: status 1 approved, 3 under review. */
    public static class UserSubscribeBean implements Serializable {
        public int status;
    }

    /** A bound third-party account: type "1" Weibo, "2" QQ, "3" WeChat, "4" Apple, "5" Harmony. */
    public static class BindingEntity implements Serializable {
        public String type;
        public String openId;
        public String nickName;
    }
}
