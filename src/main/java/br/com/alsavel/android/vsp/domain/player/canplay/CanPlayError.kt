/*
 * Why playback was refused, with type-specific info such as a rating or a channel name.
 */
package br.com.alsavel.android.vsp.domain.player.canplay

data class CanPlayError(val type: Type, val info: String) {
    enum class Type {
        AUTHENTICATION_REQUIRED,
        CHANNEL_NOT_IN_PACKAGE,
        PARENTAL_CONTROL_DENIED
    }
}
