package tv.com.selvoro.globocastsdk.core.models

/**
 * An error the receiver reports while playing.
 */
data class CastError(val type: Type, val message: String) {
    enum class Type {
        AUTHORIZATION
    }
}
