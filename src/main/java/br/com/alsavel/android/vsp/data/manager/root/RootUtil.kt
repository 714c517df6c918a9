package br.com.alsavel.android.vsp.data.manager.root

import android.os.Build
import java.io.File

/**
 * Root evidence of this device, read by RootManager. isDeviceRooted returns what it found (a
 * test-keys build, su binaries), joined by "|"; an empty string when it finds nothing.
 */
object RootUtil {

    private val SU_PATHS = listOf("/system/bin/su", "/system/xbin/su", "/sbin/su",
            "/system/app/Superuser.apk", "/data/local/xbin/su", "/data/local/bin/su")

    fun isDeviceRooted(): String {
        val found = mutableListOf<String>()
        if (Build.TAGS?.contains("test-keys") == true) found.add("test-keys")
        SU_PATHS.filter { File(it).exists() }.forEach { found.add(it) }
        return found.joinToString("|")
    }
}
