/*
 * When invoked, passes the activity's current screen orientation to
 * consumptionPresenter.onViewCreated.
 */
package br.com.alsavel.android.vsp.presentation.ui.consumption.base

internal class ViewCreatedAction(private val activity: ConsumptionActivity) : () -> Unit {
    override fun invoke() = activity.consumptionPresenter.onViewCreated(activity.resources.configuration.orientation)
}
