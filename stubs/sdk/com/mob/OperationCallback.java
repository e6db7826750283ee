// Stand-in for MobTech's SDK (com.mob: MobSDK, MobLink), which no registry serves.
// The answer to an operation handed to the SDK.
package com.mob;

public interface OperationCallback<T> {
    void onComplete(T data);

    void onFailure(Throwable t);
}
