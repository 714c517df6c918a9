package com.selvoro.globosatplay.core.extensions

val Any.TAG: String
    get() {
        val classSimpleName = javaClass.simpleName
        // Cuts the name to 23 characters, the Log tag limit on older API levels; a 30-character
        // name keeps its first 23.
        return if (classSimpleName.length > 23) {
            classSimpleName.substring(0, 23)
        } else classSimpleName
    }
