/*
 * Each call builds a new endless spin animation, so no two callers share one RotateAnimation
 * instance.
 */
package lt.evtaro.commons.utils

import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation

object AnimationUtils {
    fun getRotationAnimation(): RotateAnimation {
        // Goes from 360 to 0 degrees, i.e. counterclockwise, about the view's own centre (0.5 of
        // its width and height).
        val anim = RotateAnimation(360f, 0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f)
        anim.duration = 1000
        anim.repeatCount = Animation.INFINITE
        anim.repeatMode = Animation.RESTART
        // Linear speed with INFINITE RESTART repeats gives a steady turn every 1000 ms until
        // cancelled.
        anim.interpolator = LinearInterpolator()
        return anim
    }
}
