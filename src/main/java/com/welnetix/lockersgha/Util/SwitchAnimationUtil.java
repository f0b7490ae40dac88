/*
 * Scales a view from 80% to full size around its centre over 400 ms.
 */
package com.welnetix.lockersgha.Util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/** Brings a view onto the screen with a short animation. */
public class SwitchAnimationUtil {

    public enum AnimationType {
        SCALE
    }

    /**
     * SCALE is the enum's only value, and every call plays this same animation.
     */
    public void startAnimation(View view, AnimationType type) {
        Animation animation = new ScaleAnimation(0.8f, 1f, 0.8f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(400);
        view.startAnimation(animation);
    }
}
