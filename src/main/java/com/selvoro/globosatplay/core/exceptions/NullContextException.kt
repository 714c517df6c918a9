/*
 * Exception subclass that carries only a message and no cause.
 */
package com.selvoro.globosatplay.core.exceptions

class NullContextException(message: String) : Exception(message)
