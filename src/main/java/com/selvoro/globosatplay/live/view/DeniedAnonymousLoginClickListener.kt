/*
 * Forwards a login-button tap to the action's optional callback, doing nothing when that callback
 * is null.
 */
package com.selvoro.globosatplay.live.view

import android.view.View

internal class DeniedAnonymousLoginClickListener(
    private val action: DeniedAnonymousUserTapumeAction
) : View.OnClickListener {

    override fun onClick(v: View?) {
        action.onClickListener?.invoke()
    }
}
