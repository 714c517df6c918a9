/*
 * Declares a tagged message printer whose default implementation discards every message.
 */
package tv.com.selvoro.globocastsdk.commons

interface Logger {

    fun print(tag: String, message: String)

    companion object {
        val default = object : Logger {
            override fun print(tag: String, message: String) {
            }
        }
    }
}
