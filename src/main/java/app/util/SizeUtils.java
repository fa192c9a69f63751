package app.util;

import android.content.Context;

/**
 * Sizes in pixels for the seek bar's indicator.
 */
public final class SizeUtils {
    /**
     * dp to pixels on this device, rounded to the nearest pixel.
     */
    public static int dpToPx(Context context, int dp) {
        return (int) (context.getResources().getDisplayMetrics().density * dp + 0.5f);
    }
}
