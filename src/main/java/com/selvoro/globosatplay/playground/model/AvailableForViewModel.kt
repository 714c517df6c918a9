/*
 * Maps a subscription level to an access tier that carries a fixed integer code, and maps codes
 * back to tiers.
 */
package com.selvoro.globosatplay.playground.model

enum class AvailableForViewModel(val value: Int) {
    ANONYMOUS(7534),
    LOGGED_IN(6834),
    SUBSCRIBER(5829),
    ;

    companion object {
        fun normalize(subscriptionTypeViewModel: SubscriptionTypeViewModel?): AvailableForViewModel =
            when (subscriptionTypeViewModel) {
                SubscriptionTypeViewModel.LOGGED_IN -> LOGGED_IN
                SubscriptionTypeViewModel.SUBSCRIBER -> SUBSCRIBER
                else -> ANONYMOUS
            }

        /**
         * Linear search over all constants; a code that matches none, for example 0, falls back to
         * ANONYMOUS instead of throwing.
         */
        fun safeValueOf(value: Int): AvailableForViewModel {
            for (viewModel in values()) {
                if (viewModel.value == value) {
                    return viewModel
                }
            }
            return ANONYMOUS
        }
    }
}
