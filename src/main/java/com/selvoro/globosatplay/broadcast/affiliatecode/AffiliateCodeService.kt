package com.selvoro.globosatplay.broadcast.affiliatecode

/**
 * Interface responsible per retrieving user affiliate code to a lat/long
 *
 * @function checkAffiliateCode should receive a lat and long and return a [String] with the
 * affiliate code or null if not found
 */
interface AffiliateCodeService {

    /**
     * A missing affiliate code is returned as null, not thrown; other failures may throw.
     */
    @Throws(Exception::class)
    suspend fun checkAffiliateCode(lat: String, longitude: String): String?
}
