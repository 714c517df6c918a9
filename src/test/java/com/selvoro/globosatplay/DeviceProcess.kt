package com.selvoro.globosatplay

import androidx.mediarouter.media.MediaRouter
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * What a device's process gives each app start and the tests' one JVM lacks, set up before each test
 * (registered in META-INF/services/org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin):
 * - no media router yet: the cast discovery adds its callback to androidx's router, kept for the
 *   process in a static field, while Robolectric resets the framework's router after each test, so
 *   the next test's discovery would call into the reset one;
 * - the runtime's handler of uncaught exceptions beneath the app's (Crashlytics hands each exception
 *   on to the handler it found, and ends the JVM when there is none): here it prints the exception,
 *   as the JVM does without a handler.
 */
class DeviceProcess : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        MediaRouter::class.java.getDeclaredField("sGlobal").apply { isAccessible = true }.set(null, null)
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { thread, error ->
                System.err.print("Exception in thread \"${thread.name}\" ")
                error.printStackTrace()
            }
        }
    }
}
