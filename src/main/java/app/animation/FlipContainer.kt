package app.animation

import android.view.View

/**
 * Holds the view whose camera distance a flip animation changes.
 */
interface FlipContainer {
    val view: View
}
