/*
 * Handles the second overlay button: registers a click event with the shown label, then runs the
 * action's second callback when one is set.
 */
package com.selvoro.globosatplay.live.view

import android.view.View

internal class FreeUserKnowMoreClickListener(
    private val labelKnowMore: String,
    private val action: DeniedFreeUserTapumeAction
) : View.OnClickListener {

    override fun onClick(v: View?) {
        action.fragment.let {
            it.liveController.onClickDeniedSubscriberTapumeEventRegister(
                labelKnowMore
            )
            action.secondButtonClickListener?.invoke()
        }
    }
}
