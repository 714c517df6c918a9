/*
 * Turns an image type and the device density from AndroidRepository into a width-by-height string
 * for editorial page requests.
 */
package br.com.alsavel.android.vsp.domain.editorial

import br.com.alsavel.android.vsp.domain.android.AndroidRepository

class ImageResolution(private val androidRepository: AndroidRepository) {
    fun calculate(imageType: ImageType?): String {

        val density = androidRepository.getDensity()

        imageType?.let {
            when (it) {
                ImageType.CARD -> return generateCardResolution(density)
                ImageType.THUMB -> return generateThumbResolution(density)
            }
        }

        // Reached only when imageType is null, so the caller gets an empty string.
        return ""
    }

    private fun generateCardResolution(density: Float): String {
        return when {
            // A density of 2.0 or lower picks the smaller size: 1.5 gives 181x268, and 3.0 gives
            // 217x321.
            density <= 2 -> "181x268"
            else -> "217x321"
        }

    }

    private fun generateThumbResolution(density: Float): String {
        return when {
            density <= 2 -> "384x216"
            else -> "422x238"
        }
    }

}
