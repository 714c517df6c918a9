/*
 * Forwards a Screen's name to ScreenRepository. Call with() before execute(), because screen is
 * lateinit.
 */
package br.com.alsavel.android.vsp.domain.analytics.screen

import br.com.alsavel.android.vsp.domain.UseCase

class SendScreen(private val screenRepository: ScreenRepository) : UseCase<Unit>() {

    private lateinit var screen: Screen

    fun with(screen: Screen): SendScreen {
        this.screen = screen
        return this
    }

    override fun execute() {
        screenRepository.sendScreen(screen.name)
    }
}
