// Stand-in for the Youzan shop SDK (com.youzan), which no registry serves; its browser sits on the X5 WebView stand-in.
// An event of the shop page the app subscribes to.
package com.youzan.androidsdk.event;

public interface Event {
}
