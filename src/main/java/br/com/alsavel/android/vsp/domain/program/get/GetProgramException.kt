/*
 * Exception with an optional message, thrown by GetProgram when a lookup fails.
 */
package br.com.alsavel.android.vsp.domain.program.get

class GetProgramException(message: String?) : Exception(message) {
}
