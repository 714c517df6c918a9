/*
 * Stores the app review counter and the app version saved alongside it.
 */
package br.com.alsavel.android.vsp.domain.appreview

interface AppReviewRepository {
    fun count(): Int
    fun saveCount(count: Int)
    fun saveAppVersion(version: String)
    fun savedAppVersion(): String
}
