/*
 * start() runs a repeating 0-to-1 animator that stores each frame's fraction and invalidates, and
 * onDraw turns that fraction into a white circle's radius and opacity. Detaching cancels the
 * animator and clears it, so start() can run again after the view is reattached.
 */
package com.welnetix.lockersgha.Util;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A circle that keeps growing and fading from the centre once started, to draw the eye. */
public class PulsatorLayout extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float fraction;

    public PulsatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    public void start() {
        // A second call while running is ignored, so only one animator drives the view.
        if (animator != null) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Opacity falls as the circle grows: at fraction 0.25, alpha is 191 and the radius is a
        // quarter of the largest.
        paint.setAlpha((int) (255 * (1 - fraction)));
        // The largest circle fits the shorter side, so a 200 by 120 view gives a radius of 60.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius * fraction, paint);
    }
}
