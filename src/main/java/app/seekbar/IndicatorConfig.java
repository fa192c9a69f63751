package app.seekbar;

import app.util.SizeUtils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;

/**
 * Sizes are pixels converted for the given context's display; colors are parsed from hex when the
 * object is built.
 */
public class IndicatorConfig {
    /**
     * thumb radius
     */
    public int thumbRadius;
    /**
     * track bar height
     */
    public int trackSize;

    /**
     * track bar's color
     */
    public int trackColor = Color.parseColor("#D7D7D7");

    /**
     * little thumb's color
     */
    public int thumbColor = Color.parseColor("#FF4081");

    /**
     * color of the progress piece on the track bar
     */
    public int progressColor = Color.parseColor("#FF4081");

    /**
     * size of tickmark
     */
    public int tickSize;

    /**
     * tickmark color
     */
    public int tickColor = Color.parseColor("#FF4081");

    /**
     * whether to display the indicator bubble when dragging
     */
    public boolean showIndicator = true;

    /**
     * indicator popup color
     */
    public int indicatorColor = Color.parseColor("#FF4081");

    /**
     * indicator popup font class
     */
    public Typeface indicatorTypeface = Typeface.DEFAULT;

    /**
     * indicator popup word color
     */
    public int indicatorTextColor = Color.parseColor("#FF4081");

    /**
     * indicator popup word size
     */
    public int indicatorTextSize;

    /**
     * indicator bubble internal spacing
     */
    public int indicatorPadding;

    /**
     * Thumb radius and track size are both 2dp, tick size 10dp and indicator padding 14dp.
     */
    public IndicatorConfig(Context context) {
        this.thumbRadius = SizeUtils.dpToPx(context, 2);
        this.trackSize = SizeUtils
                .dpToPx(context, 2);
        this.tickSize = SizeUtils
                .dpToPx(context, 10);
        // Text size in pixels from 13sp: scaledDensity times 13, plus 0.5 and truncated to round;
        // e.g. scaledDensity 2.0 gives 26.
        this.indicatorTextSize = (int) (context.getResources().getDisplayMetrics().scaledDensity * 13 + 0.5F);
        this.indicatorPadding = SizeUtils
                .dpToPx(context, 14);
    }
}
