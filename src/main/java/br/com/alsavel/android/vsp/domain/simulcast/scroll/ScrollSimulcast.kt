/*
 * Marks the scroll tip as handled by setting the repository's show flag to false, then returns
 * null.
 */
package br.com.alsavel.android.vsp.domain.simulcast.scroll

import br.com.alsavel.android.vsp.domain.UseCase

class ScrollSimulcast(private val scrollTipRepository: ScrollTipRepository) : UseCase<Void?>() {

    override fun execute(): Void? {
        scrollTipRepository.setShouldShow(false)
        return null
    }

}
