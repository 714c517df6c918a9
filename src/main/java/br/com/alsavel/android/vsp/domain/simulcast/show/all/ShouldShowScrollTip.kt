/*
 * Reports whether the scroll tip should be shown by returning the repository's flag unchanged.
 * ScrollSimulcast is the use case that sets this flag to false.
 */
package br.com.alsavel.android.vsp.domain.simulcast.show.all

import br.com.alsavel.android.vsp.domain.UseCase
import br.com.alsavel.android.vsp.domain.simulcast.scroll.ScrollTipRepository

class ShouldShowScrollTip(private val scrollTipRepository: ScrollTipRepository) : UseCase<Boolean>() {

    override fun execute(): Boolean {
        return scrollTipRepository.shouldShow()
    }

}
