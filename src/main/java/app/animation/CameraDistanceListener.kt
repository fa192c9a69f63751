/*
 * Copies each animated float value into the host view's camera distance on every animation frame.
 */
package app.animation

import android.animation.ValueAnimator

class CameraDistanceListener(private val host: FlipContainer) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        host.view.cameraDistance = animation.animatedValue as Float
    }
}
