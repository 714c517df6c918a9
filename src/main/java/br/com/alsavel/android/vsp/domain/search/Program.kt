/*
 * Program search hit with card URL and id, a separate type from domain.program.Program.
 */
package br.com.alsavel.android.vsp.domain.search

data class Program(val cardURL: String, val id: Int)
