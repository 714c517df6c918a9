package com.selvoro.globoid.connect.account.decode

/** The tokens hold no id token to read the user from. */
class EmptyIdTokenException : Exception("Empty id token")
