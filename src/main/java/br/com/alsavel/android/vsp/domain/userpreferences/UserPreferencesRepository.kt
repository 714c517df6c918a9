/*
 * Contract for preferences storage: fetchUserPreferences takes a token and returns non-null, while
 * getUserPreferences may return null.
 */
package br.com.alsavel.android.vsp.domain.userpreferences

interface UserPreferencesRepository {
    fun fetchUserPreferences(token: String): UserPreferences
    fun getUserPreferences(): UserPreferences?
    fun saveUserPreferences(userPreferences: UserPreferences)
    fun cleanUserPreferences()
}
