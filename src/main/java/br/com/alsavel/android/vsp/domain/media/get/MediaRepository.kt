/*
 * Contract for loading media, either one by id or a page of them by id list.
 */
package br.com.alsavel.android.vsp.domain.media.get

import br.com.alsavel.android.vsp.domain.PaginationResult
import br.com.alsavel.android.vsp.domain.media.Media
import java.io.IOException

interface MediaRepository {
    /**
     * Declares IOException for Java callers; GetMedia catches it.
     */
    @Throws(IOException::class)
    abstract fun getMedia(id: Int) : Media?

    abstract fun getMedias(ids : List<Int>, page : Int) : PaginationResult<Media>

}
