package com.jallenor.forum.common.reminder;

public class ReminderNotifier {
}
