/*
 * An exception with a default message, used when no browser can be found.
 */
package com.selvoro.globoid.connect.core.browser

class BrowserNotFoundException(override val message: String =  "Browser Not Found Exception" ) : Exception()
