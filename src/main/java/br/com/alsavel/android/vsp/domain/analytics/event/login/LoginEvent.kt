/*
 * The two login transitions SendLoginEvent maps to action text.
 */
package br.com.alsavel.android.vsp.domain.analytics.event.login

enum class LoginEvent {
    LOGIN,
    LOGOUT
}
