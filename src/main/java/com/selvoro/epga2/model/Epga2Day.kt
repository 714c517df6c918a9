/*
 * A serializable calendar day, with a mutable selection flag and a today flag.
 */
package com.selvoro.epga2.model

import java.io.Serializable

data class Epga2Day(
    val milliseconds: Long,
    var isSelected: Boolean = false,
    val isToday: Boolean = false
) : Serializable
