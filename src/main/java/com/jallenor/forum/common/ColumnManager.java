package com.jallenor.forum.common;

public class ColumnManager {
    private static ColumnManager instance;

    public static synchronized ColumnManager getInstance() {
        if (instance == null) {
            instance = new ColumnManager();
        }
        return instance;
    }

    public interface LocationCallback {
        void onLocation(android.location.Address address);
    }
}
