// Stand-in for com.zzhoujay.richtext.callback.OnUrlClickListener (RichText), which no registry serves.
// Returns true when the app handled the link; otherwise the link opens as usual.
package com.zzhoujay.richtext.callback;

public interface OnUrlClickListener {
    boolean urlClicked(String url);
}
