/*
 * Program reference. Every field has a default, so Program() has id 0.
 */
package br.com.alsavel.android.vsp.domain.editorial

data class Program(
        val id: Int = 0,
        val name: String = "",
        val slug: String = ""
)
