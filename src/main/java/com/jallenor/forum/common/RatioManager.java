package com.jallenor.forum.common;

public class RatioManager {
    private static RatioManager instance;

    public static synchronized RatioManager getInstance() {
        if (instance == null) {
            instance = new RatioManager();
        }
        return instance;
    }
}
