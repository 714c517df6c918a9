/*
 * Stores the check parameters given to with and runs them through the repository. An IOException
 * is turned into an UP_TO_DATE result instead of propagating.
 */
package br.com.alsavel.android.vsp.domain.avc

import br.com.alsavel.android.vsp.domain.UseCase
import br.com.alsavel.android.vsp.domain.avc.level.AVCEntity
import br.com.alsavel.android.vsp.domain.avc.level.AVCLevel

import java.io.IOException

class AVCUseCase(private val repository: AVCRepository) : UseCase<AVCEntity>() {

    /**
     * These stay null until with is called; the !! unwraps in execute throw if execute runs first.
     */
    private var platformNumber: Int? = null
    private var applicationNumber: Int? = null
    private var versionNumber: Int? = null
    private var playerVersion = ""

    fun with(platformNumber: Int, applicationNumber: Int, versionNumber: Int, playerVersion: String): AVCUseCase {
        this.platformNumber = platformNumber
        this.applicationNumber = applicationNumber
        this.versionNumber = versionNumber
        this.playerVersion = playerVersion
        return this
    }

    // A failed check is treated as up to date
    override fun execute() = try {
        repository.checkAVC(platformNumber!!, applicationNumber!!, versionNumber!!, playerVersion)
    } catch (e: IOException) {
        // Only IOException is caught here; any other exception reaches the caller.
        AVCEntity().apply { avcLevel = AVCLevel.UP_TO_DATE }
    }
}
