/*
 * Keys the two name errors; the name exceptions use them as their messages.
 */
package com.selvoro.globoid.connect.core.validators.name

enum class NameValidatorKeys(val key: String) {
    NAME_REQUIRED("name_required"),
    NAME_INVALID("name_invalid")
}
