// Stand-in for com.imuxuan.floatingview.MagnetViewListener (FloatingView), which no registry serves.
// Told when the floating view is tapped.
package com.imuxuan.floatingview;

public interface MagnetViewListener {
    void onClick(FloatingMagnetView magnetView);
}
