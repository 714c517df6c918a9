/*
 * Process-wide share flag; false until application startup sets it true.
 */
package com.selvoro.globosatplay

object ShareEnabling {
    var isEnabled: Boolean = false
}
