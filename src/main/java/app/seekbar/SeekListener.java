package app.seekbar;

import com.warkiz.tickseekbar.TickSeekBar;

/**
 * dragging event listener
 *
 */
public interface SeekListener {

    /**
     * when you start dragging
     *
     * @param seekBar object
     */
    void onDragStart(TickSeekBar seekBar);

    /**
     * when the indicator needs to update
     *
     * @param thumbIndicator UI interface
     */
    void onIndicatorUpdate(ThumbIndicator thumbIndicator);

    /**
     * stop dragging event
     *
     * @param seekBar object
     */
    void onDragStop(TickSeekBar seekBar);
}
