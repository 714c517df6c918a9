/*
 * Base type for use cases: each subclass returns its result of type T from execute().
 */
package br.com.alsavel.android.vsp.domain

import br.com.alsavel.android.vsp.domain.program.get.GetProgramException

abstract class UseCase<out T> {

    @Throws(GetProgramException::class)
    abstract fun execute(): T
}
