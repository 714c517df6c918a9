/*
 * Three fixed constants, ONE, TWO and THREE, for a simulcast button.
 */
package com.selvoro.globosatplay.explore.view.model

enum class SimulcastButtonViewModel {
    ONE, TWO, THREE
}
