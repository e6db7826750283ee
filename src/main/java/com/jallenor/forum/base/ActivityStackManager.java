package com.jallenor.forum.base;

public class ActivityStackManager {
}
