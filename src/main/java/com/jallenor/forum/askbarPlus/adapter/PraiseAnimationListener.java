/*
 * Shows the praised row's dianzanTv while its praise animation plays and hides it again when the
 * animation ends, reaching the holder through the callback's click listener. clearAnimation at the
 * end detaches the finished animation from the view.
 */
package com.jallenor.forum.askbarPlus.adapter;

import android.view.View;
import android.view.animation.Animation;

class PraiseAnimationListener implements Animation.AnimationListener {

    final PraiseResponseCallback responseCallback;


    PraiseAnimationListener(PraiseResponseCallback responseCallback) {
        this.responseCallback = responseCallback;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        responseCallback.clickListener.holder.dianzanTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        responseCallback.clickListener.holder.dianzanTv.setVisibility(View.GONE);
        responseCallback.clickListener.holder.dianzanTv.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
