package com.jallenor.forum.common;

import com.jallenor.forum.config.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * The user-behaviour statistics of an account (log-in, register, comment, share, play...): a
 * behaviour code with its target, sent to the server's statistics (AnalyticsReporter.post) for
 * the user set by setUserId.
 */
public class AccountTracker {

    private static AccountTracker instance;

    private String userId = "";

    public static synchronized AccountTracker getInstance() {
        if (instance == null) {
            instance = new AccountTracker();
        }
        return instance;
    }

    /** The logged-in user the behaviours belong to. */
    public void setUserId(String userId) {
        this.userId = userId == null ? "" : userId;
    }

    public void setAccountId(String userId) {
        setUserId(userId);
    }

    /** A behaviour (code) on a target (an article id, a column position, "0" for none). */
    public void track(String behaviour, String target) {
        if (!AppConfig.trackEnabled) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("behaviour", behaviour);
        map.put("target", target == null ? "" : target);
        // The account logged in now: the login's own behaviour is tracked before setUserId runs.
        String uid = UserSession.getUserInfo().get("uid");
        map.put("accountId", "0".equals(uid) ? userId : uid);
        AnalyticsReporter.post("user_behaviour", map);
    }

    public void record(String behaviour, String target) {
        track(behaviour, target);
    }

    public void recordEvent(String behaviour, String target) {
        track(behaviour, target);
    }

    public void report(String behaviour, String target) {
        track(behaviour, target);
    }

    public void reportAction(String behaviour, String target) {
        track(behaviour, target);
    }

    public void onEvent(String behaviour, String target) {
        track(behaviour, target);
    }

    public void commitBehavior(String behaviour, String target) {
        track(behaviour, target);
    }

    public void commitUserBehavior(String behaviour, String target) {
        track(behaviour, target);
    }
}
