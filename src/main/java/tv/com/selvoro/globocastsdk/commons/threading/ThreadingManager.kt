/*
 * Abstracts running actions on the UI thread or a background thread, immediately or after a delay,
 * with one shared default instance.
 */
package tv.com.selvoro.globocastsdk.commons.threading

internal interface ThreadingManager {
    companion object {
        val default: ThreadingManager = CoroutinesLauncher()
    }

    fun runOnUIDelayed(action: () -> Unit, delayed: Long)
    fun runOnUI(action: () -> Unit)
    fun runOnBackgroundDelayed(action: () -> Unit, delayed: Long)
    fun runOnBackground(action: () -> Unit)
}
