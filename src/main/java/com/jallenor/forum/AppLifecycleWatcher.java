package com.jallenor.forum;

public class AppLifecycleWatcher {
}
