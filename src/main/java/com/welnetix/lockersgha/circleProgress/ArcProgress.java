/*
 * Draws a gauge inside a square whose side is the view's smaller dimension: a faint track, a white
 * arc over it in proportion to the progress, the percentage in the middle and the bottom text near
 * the foot. The setters only store or clamp and then invalidate, so onDraw is the one place that
 * reads the state, and it sizes every stroke and text from the side length.
 */
package com.welnetix.lockersgha.circleProgress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A 270 degree gauge: its track, the arc of its progress (0 to 100), the percentage and a bottom text. */
public class ArcProgress extends View {
    private static final float ARC_ANGLE = 270f;
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;
    private String bottomText = "";

    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setProgress(int progress) {
        // Clamps into 0 to 100, so 150 becomes 100 and -5 becomes 0, and the arc never sweeps past
        // the track.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setBottomText(String bottomText) {
        this.bottomText = bottomText;
        invalidate();
    }

    public String getBottomText() {
        return bottomText;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 14f;
        arcPaint.setStrokeWidth(stroke);
        // Insets the bounds by one stroke so the round caps are not clipped at the edges, e.g. a
        // side of 280 gives a stroke of 20 and bounds from 20 to 260.
        bounds.set(stroke, stroke, size - stroke, size - stroke);
        // Canvas angles run clockwise from three o'clock, so a start of 90 + 45 = 135 degrees
        // centres the 90-degree gap at the bottom.
        float start = 90f + (360f - ARC_ANGLE) / 2f;
        arcPaint.setColor(0x55FFFFFF);
        canvas.drawArc(bounds, start, ARC_ANGLE, false, arcPaint);
        arcPaint.setColor(Color.WHITE);
        // A progress of 40 sweeps 270 * 40 / 100 = 108 degrees from the same start as the track.
        canvas.drawArc(bounds, start, ARC_ANGLE * progress / 100f, false, arcPaint);
        textPaint.setTextSize(size / 5f);
        // drawText places the baseline, so it sits size/15 below the centre to bring the digits
        // near the middle.
        canvas.drawText(progress + "%", size / 2f, size / 2f + size / 15f, textPaint);
        textPaint.setTextSize(size / 12f);
        canvas.drawText(bottomText, size / 2f, size - stroke, textPaint);
    }
}
