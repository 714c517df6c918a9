/*
 * Use case that requests preferences with a token, then saves them through the same repository
 * when the request succeeds; call with before execute.
 */
package br.com.alsavel.android.vsp.domain.userpreferences.fetch

import br.com.alsavel.android.vsp.domain.UseCase
import br.com.alsavel.android.vsp.domain.userpreferences.UserPreferences
import br.com.alsavel.android.vsp.domain.userpreferences.UserPreferencesRepository

import java.io.IOException

class FetchUserPreferences(
    private val repository: UserPreferencesRepository)
    : UseCase<Unit>() {

    private lateinit var token: String

    /**
     * Stores the token and returns this for chaining; execute reads the lateinit token, so
     * skipping this call throws UninitializedPropertyAccessException.
     */
    fun with(token: String) = this.apply { this.token = token }

    override fun execute() {
        var userPreferences: UserPreferences? = null
        try {
            userPreferences = repository.fetchUserPreferences(token)
        } catch(exception: IOException) {}
        userPreferences?.let { repository.saveUserPreferences(userPreferences) }
    }
}
