package tv.com.selvoro.globocastsdk.commons.threading

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Runs actions on the main thread or in the background through coroutines; a failing action does
 * not cancel the others.
 */
internal class CoroutinesLauncher(
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob())
) : ThreadingManager {

    override fun runOnUIDelayed(action: () -> Unit, delayed: Long) {
        scope.launch(Dispatchers.Main) {
            delay(delayed)
            action()
        }
    }

    override fun runOnUI(action: () -> Unit) {
        scope.launch(Dispatchers.Main) { action() }
    }

    override fun runOnBackgroundDelayed(action: () -> Unit, delayed: Long) {
        scope.launch(Dispatchers.Default) {
            delay(delayed)
            action()
        }
    }

    override fun runOnBackground(action: () -> Unit) {
        scope.launch(Dispatchers.Default) { action() }
    }
}
