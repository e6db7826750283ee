// Stand-in for com.zzhoujay.richtext.callback.Callback (RichText), which no registry serves.
// Told when the text and all its pictures are in place.
package com.zzhoujay.richtext.callback;

public interface Callback {
    void done(boolean isDone);
}
