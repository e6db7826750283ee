// Stand-in for the Aliyun player's UI kit (com.aliplayer.model, a vendor demo module), which no registry serves.
package com.aliplayer.model.widget;

public enum AliyunScreenMode {
    Small, Full
}
