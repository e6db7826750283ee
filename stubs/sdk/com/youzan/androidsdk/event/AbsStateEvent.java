// Stand-in for the Youzan shop SDK (com.youzan), which no registry serves; its browser sits on the X5 WebView stand-in.
// The shop page has loaded.
package com.youzan.androidsdk.event;

import android.content.Context;

public abstract class AbsStateEvent implements Event {
    public abstract void call(Context context);
}
