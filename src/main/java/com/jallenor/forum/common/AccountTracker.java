package com.jallenor.forum.common;

public class AccountTracker {
    private static AccountTracker instance;

    public static synchronized AccountTracker getInstance() {
        if (instance == null) {
            instance = new AccountTracker();
        }
        return instance;
    }
}
