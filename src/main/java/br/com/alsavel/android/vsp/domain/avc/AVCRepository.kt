/*
 * Declares the AVC check by platform, application, version and player version, with I/O failures
 * surfacing as IOException.
 */
package br.com.alsavel.android.vsp.domain.avc

import br.com.alsavel.android.vsp.domain.avc.level.AVCEntity

import java.io.IOException

interface AVCRepository {

    @Throws(IOException::class)
    fun checkAVC(platformNumber: Int, applicationNumber: Int, versionNumber: Int, playerVersion: String): AVCEntity

}
