package com.jallenor.forum.common.reminder;

public class ReminderManager3 {
    private static ReminderManager3 instance;

    public static synchronized ReminderManager3 getInstance() {
        if (instance == null) {
            instance = new ReminderManager3();
        }
        return instance;
    }
}
