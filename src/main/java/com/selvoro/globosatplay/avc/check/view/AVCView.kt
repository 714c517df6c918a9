/*
 * Declares one view callback, showAvcSimpleOrMedium, taking no arguments.
 */
package com.selvoro.globosatplay.avc.check.view

interface AVCView {
    fun showAvcSimpleOrMedium()
}
