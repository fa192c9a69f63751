// Stand-in for com.warkiz.tickseekbar.TickSeekBar: a seek bar drawn as a track with evenly spaced
// ticks and a thumb; progress is a float between MIN and MAX, tickProgress holds each tick's value.
package com.warkiz.tickseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class TickSeekBar extends View {
    private static final float MIN = 0f;
    private static final float MAX = 100f;
    private static final int TICK_COUNT = 5;

    /** Told when the progress, rounded to a whole number, changes. */
    public interface OnSeekChangeListener {
        void onSeeking(TickSeekBar seekBar, int progress, boolean fromUser);
    }

    /** Progress before the latest change. */
    public float lastProgress;
    /** Current progress. */
    public float progress;
    /** Progress value of each tick, from MIN to MAX. */
    public final float[] tickProgress = new float[TICK_COUNT];

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float thumbCenterX = -1;
    private OnSeekChangeListener listener;

    public TickSeekBar(Context context) {
        this(context, null);
    }

    public TickSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < TICK_COUNT; i++) {
            tickProgress[i] = MIN + (MAX - MIN) * i / (TICK_COUNT - 1);
        }
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    /** Places the thumb where the given progress lies on the track. */
    public void refreshThumbCenterXByProgress(float progress) {
        float clamped = Math.max(MIN, Math.min(MAX, progress));
        thumbCenterX = trackLeft() + trackWidth() * (clamped - MIN) / (MAX - MIN);
    }

    /** Tells the listener about the progress when it differs from lastProgress. */
    public void notifySeekListener(boolean fromUser) {
        if (listener != null && Math.round(progress) != Math.round(lastProgress)) {
            listener.onSeeking(this, Math.round(progress), fromUser);
        }
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius();
    }

    private float trackWidth() {
        return Math.max(0, getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius());
    }

    private float thumbRadius() {
        return 8 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (thumbCenterX < 0) {
            refreshThumbCenterXByProgress(progress);
        }
        float y = getHeight() / 2f;
        float left = trackLeft();
        float right = left + trackWidth();
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(thumbCenterX, y, right, y, paint);
        paint.setColor(Color.rgb(0xFF, 0x40, 0x81));
        canvas.drawLine(left, y, thumbCenterX, y, paint);
        for (float tick : tickProgress) {
            float x = left + trackWidth() * (tick - MIN) / (MAX - MIN);
            paint.setColor(x <= thumbCenterX ? Color.rgb(0xFF, 0x40, 0x81) : Color.LTGRAY);
            canvas.drawCircle(x, y, thumbRadius() / 2, paint);
        }
        paint.setColor(Color.rgb(0xFF, 0x40, 0x81));
        canvas.drawCircle(thumbCenterX, y, thumbRadius(), paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        refreshThumbCenterXByProgress(progress);
    }
}
