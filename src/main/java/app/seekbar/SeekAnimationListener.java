package app.seekbar;

import android.animation.ValueAnimator;

import com.warkiz.tickseekbar.TickSeekBar;

public class SeekAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    /**
     * Every animation frame writes s, then calls v, a and invalidate on this bar.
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
        // Copies s into h before s is overwritten.
        seekBar.lastProgress = seekBar.progress;
        // The animated value is subtracted from offset when offset exceeds x[thumbIndex],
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
