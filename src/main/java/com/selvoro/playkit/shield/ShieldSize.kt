/*
 * Sizes for Shield, each carrying the integer that the shield_size attribute is matched against.
 * Null or unknown keys map to LARGE.
 */
package com.selvoro.playkit.shield

enum class ShieldSize(
    val value: Int
) {
    SMALL(value = 5234),
    LARGE(value = 6526);

    companion object {
        fun safeValueOf(key: Int?): ShieldSize {
            values().forEach {
                if (key != null && it.value == key) {
                    return it
                }
            }
            return LARGE
        }
    }
}
