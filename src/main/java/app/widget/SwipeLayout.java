package app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The layout whose drags and states the widget listeners report.
 */
public class SwipeLayout extends FrameLayout {
    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
