package com.jallenor.forum.common.reminder;

public class ReminderManager {
    private static ReminderManager instance;

    public static synchronized ReminderManager getInstance() {
        if (instance == null) {
            instance = new ReminderManager();
        }
        return instance;
    }
}
