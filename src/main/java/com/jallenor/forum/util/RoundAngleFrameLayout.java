package com.jallenor.forum.util;

public class RoundAngleFrameLayout extends android.widget.FrameLayout {
    public RoundAngleFrameLayout(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
}
