/*
 * List helpers for optional filtering and element-by-element comparison.
 */
package com.selvoro.channelnavigation.commons.extensions

internal fun <T> List<T>.filterIf(condition: Boolean, predicate: (T) -> Boolean): List<T> {
    return if (condition) {
        this.filter(predicate)
    } else {
        this
    }
}

/**
 * Equal lists return true at once; a null or differently sized list gives false; otherwise items
 * are compared by index, so [1, 2] against [1, 3] fails at index 1.
 */
internal infix fun <T> List<T>.areEqualsTo(secondList: List<T>?): Boolean {
    return if (this == secondList) {
        true
    } else {
        if (secondList != null && this.size == secondList.size) {
            this.forEachIndexed { index, item -> if (item != secondList[index]) return false }
            return true
        }
        false
    }
}
