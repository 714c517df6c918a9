/*
 * Handles the first overlay button: registers a click event with the shown label and the tag
 * login, then runs the first callback if present.
 */
package com.selvoro.globosatplay.live.view

import android.view.View

internal class FreeUserLoginClickListener(
    private val labelAssociate: String,
    private val action: DeniedFreeUserTapumeAction
) : View.OnClickListener {

    override fun onClick(v: View?) {
        action.fragment.let {
            it.liveController.onClickDeniedSubscriberTapumeEventRegister(
                labelAssociate,
                "login"
            )
            action.firstButtonClickListener?.invoke()
        }
    }
}
