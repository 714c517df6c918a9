/*
 * Puts each pair into the receiver bundle as a serializable, then returns it for chaining.
 */
package io.meltaria.player.utils

import android.os.Bundle
import java.io.Serializable

fun Bundle.withPayload(vararg pairs: Pair<String, Serializable?>) : Bundle {
    pairs.forEach { pair -> this.putSerializable(pair.first, pair.second) }
    return this
}
