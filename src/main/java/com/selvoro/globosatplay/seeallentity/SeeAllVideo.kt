/*
 * A video entry in see-all content; only id and duration lack defaults, and every other field is
 * nullable.
 */
package com.selvoro.globosatplay.seeallentity

data class SeeAllVideo(val id: String,
                       val availableFor: SeeAllAvailableFor? = SeeAllAvailableFor.ANONYMOUS,
                       val headLine: String? = null,
                       val kind: SeeAllKind? = null,
                       var watchedProgress: Int? = 0,
                       val duration: Int,
                       val exhibitedAt: String? = null,
                       val formattedDuration: String? = null,
                       val thumb: String? = null,
                       val titleId: String? = null,
                       val titleHeadline: String? = null,
                       val itemType: SeeAllItemType? = SeeAllItemType.UNKNOWN,
) : SeeAllItem()
