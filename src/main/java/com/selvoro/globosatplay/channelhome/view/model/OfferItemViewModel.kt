/*
 * An empty open base type that both AdvertisementViewModel and OfferViewModel extend, so the two
 * can share one list type.
 */
package com.selvoro.globosatplay.channelhome.view.model

open class OfferItemViewModel
