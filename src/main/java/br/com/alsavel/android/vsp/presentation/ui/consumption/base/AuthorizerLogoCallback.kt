/*
 * Receives the result of the authorizer logo load started by ShowAuthorizerLogoAction. On success
 * the drawable is shown in the authorizerInfo view of that action's activity.
 */
package br.com.alsavel.android.vsp.presentation.ui.consumption.base

import android.graphics.drawable.Drawable
import android.view.View
import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.presentation.ImageLoader
import br.com.alsavel.android.vsp.presentation.android.widget.AuthorizerInfoView

internal class AuthorizerLogoCallback(val outer: ShowAuthorizerLogoAction) : ImageLoader.ImageLoaderCallback {
    override fun onSuccess(drawable: Drawable) {
        val element: View = outer.activity.findViewById(R.id.authorizerInfo)
        AuthorizerInfoView(element).show(drawable)
    }

    /**
     * Failure is ignored, so the authorizerInfo view stays as it was.
     */
    override fun onFailure() {
    }
}
