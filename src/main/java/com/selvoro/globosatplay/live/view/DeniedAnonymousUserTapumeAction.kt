/*
 * Shows the promotional overlay on the live fragment: fills title, description and button text
 * from string resources and wires the button to DeniedAnonymousLoginClickListener, which calls
 * back into onClickListener.
 */
package com.selvoro.globosatplay.live.view

import android.view.View
import android.view.ViewStub
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.selvoro.globosatplay.live.R

internal class DeniedAnonymousUserTapumeAction(
    internal val fragment: LiveFragment,
    internal val onClickListener: (() -> Unit)? = null
) : () -> Unit {

    override fun invoke() {
        // Skips everything when the fragment has no view, since requireView would otherwise throw.
        fragment.view?.let {
            // An inflated ViewStub removes itself from the hierarchy, so later calls find null
            // here and reuse the inflated container.
            fragment.requireView()
                .findViewById<ViewStub>(R.id.promotionalViewStub)
                ?.inflate()

            fragment.requireView()
                .findViewById<LinearLayout>(R.id.promotionalTapumeContainer)?.apply {
                    findViewById<TextView>(R.id.promotionalTapumeTitle)?.text =
                        fragment.getString(R.string.watch_now)

                    findViewById<TextView>(R.id.promotionalTapumeDescription)?.text =
                        fragment.getString(R.string.the_best_of_alsavel)

                    findViewById<Button>(R.id.promotionalTapumeButton)?.text =
                        fragment.getString(R.string.login)

                    findViewById<Button>(R.id.promotionalTapumeButton)?.setOnClickListener(
                        DeniedAnonymousLoginClickListener(this@DeniedAnonymousUserTapumeAction)
                    )

                    findViewById<Button>(R.id.promotionalTapumeButton)?.visibility =
                        View.VISIBLE

                    // The container is shown last, after its texts and listener are set.
                    visibility = View.VISIBLE
                }
        }
    }
}
