package app.seekbar;

import android.animation.ValueAnimator;

import com.warkiz.tickseekbar.TickSeekBar;

public class SeekAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    /**
     * Every animation frame writes progress, then refreshes the thumb, notifies the listener and
     * invalidates this bar.
     */
    public final TickSeekBar seekBar;
    public final float offset;
    public final int thumbIndex;

    public SeekAnimationListener(TickSeekBar seekBar, float offset, int thumbIndex) {
        super();
        this.seekBar = seekBar;
        this.offset = offset;
        this.thumbIndex = thumbIndex;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Copies progress into lastProgress before progress is overwritten.
        seekBar.lastProgress = seekBar.progress;
        // The animated value is subtracted from offset when offset exceeds tickProgress[thumbIndex],
        // otherwise added.
        if (offset - seekBar.tickProgress[thumbIndex] > 0) {
            // The cast needs a float-valued animator; any other value type throws
            // ClassCastException.
            seekBar.progress = offset - (float) animation.getAnimatedValue();
        } else {
            seekBar.progress = (float) animation.getAnimatedValue() + offset;

        }
        seekBar.refreshThumbCenterXByProgress(seekBar.progress);
        seekBar.notifySeekListener(false);
        seekBar.invalidate();
    }
}
