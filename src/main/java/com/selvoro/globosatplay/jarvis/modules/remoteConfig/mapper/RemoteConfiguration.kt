/*
 * Holds one remote-config value as one of four kinds. The variant says which typed field carries
 * the value.
 */
package com.selvoro.globosatplay.jarvis.modules.remoteConfig.mapper

sealed class RemoteConfiguration {
    data class StringConfig(val valueString: String): RemoteConfiguration()
    data class JsonConfig(val valueJson: LinkedHashMap<String, Any>): RemoteConfiguration()
    data class BooleanConfig(val valueBoolean: Boolean): RemoteConfiguration()
    /**
     * Holds numbers as Double, so integer settings arrive as values such as 3.0.
     */
    data class NumberConfig(val valueNumber: Double): RemoteConfiguration()
}
