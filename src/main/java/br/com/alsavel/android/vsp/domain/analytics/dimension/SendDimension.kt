/*
 * Template use case whose execute builds a dimension map via the subclass hook and passes it to
 * the repository.
 */
package br.com.alsavel.android.vsp.domain.analytics.dimension

import br.com.alsavel.android.vsp.domain.UseCase

abstract class SendDimension(private val repository: DimensionRepository): UseCase<Unit>() {
    /**
     * Dimensions are rebuilt on every execute, so each call reflects the subclass's state at that
     * moment.
     */
    override fun execute() = repository.setDimension(buildDimensions())

    abstract fun buildDimensions(): HashMap<Int, String>

}
