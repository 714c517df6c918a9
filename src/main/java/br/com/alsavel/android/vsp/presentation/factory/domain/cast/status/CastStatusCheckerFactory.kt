/*
 * Builds a CastStatusChecker around the cast device manager from CastManagerFactory.make, the same
 * call CastFactory uses for Cast's device.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.cast.status

import android.app.Activity

import br.com.alsavel.android.vsp.domain.cast.status.CastStatusChecker
import br.com.alsavel.android.vsp.presentation.factory.data.api.cast.CastManagerFactory

object CastStatusCheckerFactory {

    fun create(activity: Activity): CastStatusChecker {
        return CastStatusChecker(CastManagerFactory.make(activity))
    }
}
