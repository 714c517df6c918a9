/*
 * Use case whose execute only delegates to the repository's cleanUserPreferences, returning Unit
 * and adding no logic of its own.
 */
package br.com.alsavel.android.vsp.domain.userpreferences.clear

import br.com.alsavel.android.vsp.domain.UseCase
import br.com.alsavel.android.vsp.domain.userpreferences.UserPreferencesRepository

class ClearUserPreferences(
    private val repository: UserPreferencesRepository)
    : UseCase<Unit>() {

    override fun execute() {
        repository.cleanUserPreferences()
    }
}
