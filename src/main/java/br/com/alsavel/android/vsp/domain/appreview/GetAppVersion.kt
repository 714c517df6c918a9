/*
 * Checks whether two dotted version strings share their first two components, compared as text, so
 * "2.03" and "2.3" differ.
 */
package br.com.alsavel.android.vsp.domain.appreview

object GetAppVersion {
    fun isSameMajorAndMinorVersions(oldVersion: String, newVersion: String): Boolean {
        if (oldVersion.isEmpty() || newVersion.isEmpty()) {
            return false
        }

        // dropLastWhile removes trailing empty parts, so "2.3." splits to ["2", "3"].
        val oldVersionFull = oldVersion.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val newVersionFull = newVersion.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        // A single part such as "2" gives false; "2.3.1" and "2.3.9" give true.
        if (oldVersionFull.size < 2 || newVersionFull.size < 2) return false
        return oldVersionFull[0] == newVersionFull[0] && oldVersionFull[1] == newVersionFull[1]
    }
}
