// Stand-in for the iFlytek speech SDK (com.iflytek.cloud, Msc.jar), which no registry serves.
// Told whether the engine started (ErrorCode 0 = success).
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
