/*
 * Reports where a VOD asset card sits inside a named group, as a posicao_do_trilho event whose
 * action is the slugged local. Callers set the group and card data with with(), which returns the
 * same instance, and then run execute(). buildEvent reads that stored state, so calling it before
 * with() throws on the lateinit fields.
 */
package br.com.alsavel.android.vsp.domain.analytics.event.cardposition

import br.com.alsavel.android.vsp.domain.analytics.Slug
import br.com.alsavel.android.vsp.domain.analytics.VideoType
import br.com.alsavel.android.vsp.domain.analytics.event.Event
import br.com.alsavel.android.vsp.domain.analytics.event.EventRepository
import br.com.alsavel.android.vsp.domain.analytics.event.SendEvent
import br.com.alsavel.android.vsp.domain.assets.Asset

class SendAssetPositionEvent constructor(repository: EventRepository,
                                         private val local: String)
    : SendEvent(repository) {

    private lateinit var assetName: String
    private var assetNameIndex: Int = 0

    private lateinit var asset: Asset
    private var assetIndex: Int = 0

    fun with(assetName: String,
             assetNameIndex: Int,
             asset: Asset,
             assetIndex: Int): SendAssetPositionEvent {
        this.assetName = assetName
        this.assetNameIndex = assetNameIndex
        this.asset = asset
        this.assetIndex = assetIndex
        return this
    }

    override fun buildEvent(): Event {
        // The label has five pipe-separated fields: video type, slugged group name, group index,
        // slugged asset title and asset index. For example, indices 2 and 5 give the form
        // ...|2|...|5.
        val label =
            VideoType.VOD.toString() + "|" +
                    Slug.slugfy(assetName) + "|" +
                    assetNameIndex + "|" +
                    Slug.slugfy(asset.title) + "|" +
                    assetIndex
        return Event("posicao_do_trilho", Slug.slugfy(local), label)
    }
}
