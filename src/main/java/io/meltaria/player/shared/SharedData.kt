/*
 * Mutable string-keyed map that passes every operation to the exposed backing HashMap.
 */
package io.meltaria.player.shared

class SharedData(val sharedData: HashMap<String, Any> = HashMap()) : MutableMap<String, Any> by sharedData
