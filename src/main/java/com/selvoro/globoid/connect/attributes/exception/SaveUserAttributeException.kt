package com.selvoro.globoid.connect.attributes.exception

/** A failure of the attributes server; the cause tells which. */
class SaveUserAttributeException(cause: Throwable) : Exception(cause.message, cause)
