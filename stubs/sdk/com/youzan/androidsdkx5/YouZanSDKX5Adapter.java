// Stand-in for the Youzan shop SDK (com.youzan), which no registry serves; its browser sits on the X5 WebView stand-in.
// Tells YouzanSDK.init that the shop pages run in the X5 WebView (here: the X5 stand-in).
package com.youzan.androidsdkx5;

public class YouZanSDKX5Adapter {
}
