package com.jallenor.forum.flyCard.adapter;

import android.view.View;

/**
 * Shows the centred tab of a gallery full size and the others smaller and paler the farther they
 * are: one tab width away at 80% size and 60% opacity.
 */
public class ScaleTransformer implements GalleryLayoutManager2.ItemTransformer {

    private static final float MIN_SCALE = 0.8f;
    private static final float MIN_ALPHA = 0.6f;

    @Override
    public void transformItem(GalleryLayoutManager2 layoutManager, View item, float fraction) {
        float distance = Math.min(1f, Math.abs(fraction));
        float scale = 1f - (1f - MIN_SCALE) * distance;
        item.setPivotX(item.getWidth() / 2f);
        item.setPivotY(item.getHeight() / 2f);
        item.setScaleX(scale);
        item.setScaleY(scale);
        item.setAlpha(1f - (1f - MIN_ALPHA) * distance);
    }
}
