/*
 * Lists the service groupings a subscriber account can be tied to.
 */
package com.selvoro.globosatplay.account.viewModel

enum class ProviderServices {
    PREMIERE, COMBATE, PREMIERE_COMBATE, GSAT
}
