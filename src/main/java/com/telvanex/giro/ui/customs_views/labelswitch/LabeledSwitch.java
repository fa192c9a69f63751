/*
 * A ToggleView that draws itself: a rounded track, a white knob and a SÍ or NO label. The checked
 * state and the toggled listener come from ToggleView. setOn, setEnabled and setColorDisabled each
 * call invalidate, so onDraw repaints with the new state.
 */
package com.telvanex.giro.ui.customs_views.labelswitch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.toggle.ToggleView;

/**
 * An on/off switch with its state written on it. A tap on an enabled switch flips it and tells the
 * listener; a disabled one is drawn in the disabled colour and ignores taps.
 */
public final class LabeledSwitch extends ToggleView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int colorDisabled = Color.LTGRAY;

    public LabeledSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isEnabled()) {
                    // setOn runs before the listener, so the listener receives the new value of
                    // checked.
                    setOn(!checked);
                    if (toggledListener != null) {
                        toggledListener.onToggled(LabeledSwitch.this, checked);
                    }
                }
            }
        });
    }

    public boolean isOn() {
        return checked;
    }

    @Override
    public void setOn(boolean checked) {
        super.setOn(checked);
        invalidate();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        invalidate();
    }

    public void setColorDisabled(int color) {
        colorDisabled = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The corner radius is half the height, so both ends of the track are full semicircles.
        float width = getWidth(), height = getHeight(), radius = height / 2f;
        // The disabled colour takes priority over the state. Otherwise the track is green when on
        // and grey when off.
        paint.setColor(!isEnabled() ? colorDisabled : checked ? Color.rgb(46, 125, 50) : Color.rgb(117, 117, 117));
        canvas.drawRoundRect(0, 0, width, height, radius, radius, paint);
        paint.setColor(Color.WHITE);
        // The knob's centre is one radius from the left end when off and at width minus radius
        // when on. Its size is 80% of half the height.
        canvas.drawCircle(checked ? width - radius : radius, radius, radius * 0.8f, paint);
        paint.setTextSize(radius * 0.8f);
        paint.setTextAlign(Paint.Align.CENTER);
        // The label sits on the side away from the knob. On a 200×60 switch the radius is 30, so
        // the on label is centred at x 45 and the off label at x 155, with the baseline at y 39.
        canvas.drawText(checked ? "SÍ" : "NO", checked ? radius * 1.5f : width - radius * 1.5f, radius * 1.3f, paint);
    }
}
