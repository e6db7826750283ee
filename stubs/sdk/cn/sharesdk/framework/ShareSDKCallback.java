// Stand-in for ShareSDK (cn.sharesdk), which no registry serves. Sharing and third-party sign-in cannot be had here:
// the answer to a question put to a platform.
package cn.sharesdk.framework;

public interface ShareSDKCallback<T> {
    void onCallback(T value);
}
