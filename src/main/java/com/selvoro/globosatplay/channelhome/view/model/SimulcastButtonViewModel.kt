/*
 * Enum with constants ONE, TWO and THREE, and no other members.
 */
package com.selvoro.globosatplay.channelhome.view.model

enum class SimulcastButtonViewModel {
    ONE,
    TWO,
    THREE
}
