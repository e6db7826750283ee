package com.jallenor.forum.common.reminder;

public class ReminderManager2 {
    private static ReminderManager2 instance;

    public static synchronized ReminderManager2 getInstance() {
        if (instance == null) {
            instance = new ReminderManager2();
        }
        return instance;
    }
}
