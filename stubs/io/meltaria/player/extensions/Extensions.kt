// Stand-in for the player core's view, number and options extensions (io.meltaria.player,
// outside code that no registry serves), written from their callers in this tree.
package io.meltaria.player.extensions

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.annotation.AnimRes
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import io.meltaria.player.base.BaseObject
import io.meltaria.player.base.MeltariaOption
import io.meltaria.player.base.Options
import kotlin.math.roundToInt

/**
 * Runs the animation resource on the view, then the block when it ends.
 */
fun View.animate(@AnimRes animationRes: Int, onAnimationEnd: (() -> Unit)? = null) {
    val animation = AnimationUtils.loadAnimation(context, animationRes)
    animation.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {}
        override fun onAnimationRepeat(animation: Animation?) {}
        override fun onAnimationEnd(animation: Animation?) {
            onAnimationEnd?.invoke()
        }
    })
    startAnimation(animation)
}

/**
 * Seconds as "mm:ss", or "h:mm:ss" from one hour up.
 */
fun Double.asTimeInterval(): String {
    val total = if (isNaN() || this < 0) 0 else toLong()
    val hours = total / 3600
    val minutes = total % 3600 / 60
    val seconds = total % 60
    return if (hours > 0) String.format("%d:%02d:%02d", hours, minutes, seconds)
    else String.format("%02d:%02d", minutes, seconds)
}

fun @receiver:DimenRes Int.inPixels(): Int = BaseObject.applicationContext.resources.getDimensionPixelSize(this)

fun inRoundedPixels(@DimenRes dimension: Int): Int =
    BaseObject.applicationContext.resources.getDimension(dimension).roundToInt()

@JvmName("dimensionInRoundedPixels")
fun @receiver:DimenRes Int.inRoundedPixels(): Int = inRoundedPixels(this)

fun @receiver:ColorRes Int.toColor(): Int = ContextCompat.getColor(BaseObject.applicationContext, this)

fun Options.isChromeless(): Boolean = this[MeltariaOption.CHROMELESS.value] as? Boolean ?: false

fun Options.setChromeless(chromeless: Boolean) {
    this[MeltariaOption.CHROMELESS.value] = chromeless
}
