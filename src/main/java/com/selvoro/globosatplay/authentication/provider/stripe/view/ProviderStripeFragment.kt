/*
 * Implements the stripe view on Android: it inflates the layout, builds its controller once the
 * view exists and unsubscribes the controller when the view is destroyed. Each view method wraps
 * its work in runOnUI. show slides the root up into view, and hide slides it down and then sets it
 * GONE when the animation ends.
 */
package com.selvoro.globosatplay.authentication.provider.stripe.view

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.selvoro.globosatplay.authentication.R
import com.selvoro.globosatplay.authentication.provider.stripe.ProviderStripeController
import com.selvoro.globosatplay.authentication.provider.stripe.ProviderStripeInjection
import com.selvoro.globosatplay.authentication.provider.stripe.ProviderStripeView
import com.selvoro.globosatplay.authentication.provider.stripe.SwipeDownListener
import com.selvoro.globosatplay.core.ImageLoader
import com.selvoro.globosatplay.core.extensions.runOnBackground
import com.selvoro.globosatplay.core.extensions.runOnUI

class ProviderStripeFragment : Fragment(), ProviderStripeView {

    companion object {
        /**
         * Length in milliseconds of both the slide-up and slide-down animations.
         */
        private const val ANIMATION_DURATION = 400L
    }

    private lateinit var injection: ProviderStripeInjection
    private lateinit var controller: ProviderStripeController

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        return inflater.inflate(R.layout.fragment_provider_stripe, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        injection = ProviderStripeInjection(this)
        // Created only once the view exists, since every view method here reads the fragment's
        // view.
        controller = injection.make()

        // Subscribing is handed to runOnBackground, so observer updates and the view calls they
        // trigger may not start on the main thread.
        runOnBackground {
            controller.onViewCreated()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unsubscribes so that no further auth updates reach this fragment after its view is gone.
        controller.onViewDestroyed()
    }

    override fun setLogoFromURL(logoURL: String) = runOnUI {
        activity?.let {
            view?.run {
                // Tints the logo by multiplying it with the stripe tint colour; this is skipped if
                // the view or the image view is missing.
                findViewById<ImageView?>(R.id.providerStripeLogo)?.setColorFilter(
                    ContextCompat.getColor(it, R.color.provider_stripe_tint_color),
                    PorterDuff.Mode.MULTIPLY
                )
            }

            // Loads the logo from the URL into the same image view, using the activity as the
            // context.
            ImageLoader.load(it, logoURL, null, view!!.findViewById(R.id.providerStripeLogo))
        }
    }

    override fun show() = runOnUI {
        context?.let {
            val animation = AnimationUtils.loadAnimation(it, R.anim.set_translate_vertical_up)
            animation.duration = ANIMATION_DURATION

            // Made visible before the animation starts, since a GONE view would not be drawn
            // sliding up.
            view!!.findViewById<ConstraintLayout?>(R.id.providerStripeRoot)?.visibility = View.VISIBLE
            view!!.findViewById<ConstraintLayout?>(R.id.providerStripeRoot)?.startAnimation(animation)
        }
    }

    override fun hide() = runOnUI {
        context?.let {
            val animation = AnimationUtils.loadAnimation(it, R.anim.set_translate_vertical_down)
            view!!.findViewById<ConstraintLayout?>(R.id.providerStripeRoot)?.startAnimation(animation)
            animation.duration = ANIMATION_DURATION
            animation.setAnimationListener(
                object : Animation.AnimationListener {
                    override fun onAnimationRepeat(animation: Animation?) {
                    }

                    override fun onAnimationStart(animation: Animation?) {
                    }

                    // The root is set GONE only after the slide-down finishes, so the animation is
                    // seen before the stripe disappears.
                    override fun onAnimationEnd(animation: Animation?) {
                        view?.findViewById<ConstraintLayout?>(R.id.providerStripeRoot)?.visibility = View.GONE
                    }
                }
            )
        }
    }

    override fun setSwipeDownListener(listener: SwipeDownListener) = runOnUI {

        // Installs a new SwipeDownCalculator on each call, replacing any earlier touch listener on
        // the root.
        view!!.findViewById<ConstraintLayout?>(R.id.providerStripeRoot)?.setOnTouchListener(
            SwipeDownCalculator(
                listener
            )
        )
    }
}
