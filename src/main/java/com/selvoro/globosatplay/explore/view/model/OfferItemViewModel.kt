package com.selvoro.globosatplay.explore.view.model

/**
 * Model responsible to identify and item to component offer.
 */
open class OfferItemViewModel
