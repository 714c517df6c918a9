/*
 * A Runnable that clears the transictioningActivity held by the given task's router and then sets
 * that field to null.
 */
package tv.com.selvoro.globocastsdk.view.router

internal class TransitioningActivityClearer(private val outer: DisplayMiniControlsTask): Runnable {
    override fun run() {
        outer.router.transictioningActivity?.clear()
        outer.router.transictioningActivity = null
    }
}
