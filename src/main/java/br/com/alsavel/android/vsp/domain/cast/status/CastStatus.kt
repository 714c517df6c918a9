/*
 * Device connection states, each mapped by CastStatusChecker to a listener method.
 */
package br.com.alsavel.android.vsp.domain.cast.status

enum class CastStatus {
    NO_DEVICES_AVAILABLE,
    NOT_CONNECTED,
    CONNECTING,
    CONNECTED
}
