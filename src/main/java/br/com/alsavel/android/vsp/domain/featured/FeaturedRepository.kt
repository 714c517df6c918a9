/*
 * Declares where featured entries come from; loading them may throw IOException.
 */
package br.com.alsavel.android.vsp.domain.featured

import java.io.IOException

interface FeaturedRepository {
    @Throws(IOException::class)
    fun getFeatured(): List<Featured>
}
