/*
 * A bare Throwable subclass carrying no message, cause or extra fields.
 */
package br.com.alsavel.android.vsp.domain.authentication

class AuthenticationRequiredException: Throwable()
