package com.selvoro.globosatplay.live.view

import android.view.View
import android.view.ViewStub
import android.widget.Button
import android.widget.LinearLayout
import com.selvoro.globosatplay.live.R

/**
 * Callable as a plain () -> Unit callback. Does nothing when the fragment has no activity, because
 * the lookup then yields null.
 */
internal class ShowRetryAction(private val fragment: LiveFragment) : () -> Unit {
    override fun invoke() {
        // Inflate the error stub the first time; later calls reuse the already inflated container
        val view: View? = fragment.activity?.findViewById<ViewStub>(R.id.errorViewStub)?.inflate() ?:
                fragment.activity?.findViewById<LinearLayout>(R.id.errorContainer)
        view?.apply {
            visibility = View.VISIBLE
            findViewById<Button>(R.id.errorButton)?.let {
                // The click listener asks the live controller to fetch again.
                it.setOnClickListener(RetryClickListener(it, fragment))
            }
        }
    }
}
