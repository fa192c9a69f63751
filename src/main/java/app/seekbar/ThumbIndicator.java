/*
 * Carries no state; its constructor accepts a TickSeekBar and stores nothing.
 */
package app.seekbar;

import com.warkiz.tickseekbar.TickSeekBar;

/**
 * 定义指示器行为
 *
 */
public class ThumbIndicator {
    public ThumbIndicator(TickSeekBar seekBar) {
    }
}
