/*
 * Use case returning whatever the repository's getUserPreferences gives, null included; unlike the
 * fetch use case it takes no token and saves nothing.
 */
package br.com.alsavel.android.vsp.domain.userpreferences.get

import br.com.alsavel.android.vsp.domain.UseCase
import br.com.alsavel.android.vsp.domain.userpreferences.UserPreferences
import br.com.alsavel.android.vsp.domain.userpreferences.UserPreferencesRepository

class GetUserPreferences(
    private val repository: UserPreferencesRepository)
    : UseCase<UserPreferences?>() {

    override fun execute(): UserPreferences? {
        return repository.getUserPreferences()
    }
}
