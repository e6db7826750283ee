// Stand-in for the Youzan shop SDK (com.youzan), which no registry serves; its browser sits on the X5 WebView stand-in.
// The shop page needs the user signed in (needLogin: whether a sign-in must happen first).
package com.youzan.androidsdk.event;

import android.content.Context;

public abstract class AbsAuthEvent implements Event {
    public abstract void call(Context context, boolean needLogin);
}
