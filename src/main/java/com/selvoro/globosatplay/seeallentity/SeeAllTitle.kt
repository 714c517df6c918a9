/*
 * A title entry in see-all content; every field may be null.
 */
package com.selvoro.globosatplay.seeallentity

data class SeeAllTitle(val titleId: String?, val name: String?, val type: SeeAllItemType?, val thumb: String?) : SeeAllItem()
