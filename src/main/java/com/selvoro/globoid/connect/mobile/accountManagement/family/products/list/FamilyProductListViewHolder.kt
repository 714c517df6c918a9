/*
 * Fills one product row of a RecyclerView with an item's description text and its logo image. The
 * logo is downloaded in a coroutine on the holder's shared scope. The holder keeps the current
 * download job so it can cancel it on each new bind. If the download throws
 * ImageDownloaderException, the row shows the default product icon instead.
 */
package com.selvoro.globoid.connect.mobile.accountManagement.family.products.list

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.selvoro.globoid.connect.R
import com.selvoro.globoid.connect.core.view.components.ImageDownloader
import com.selvoro.globoid.connect.mobile.accountManagement.family.products.model.FamilyProductListItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FamilyProductListViewHolder(
    val view: View,
    private val scope: CoroutineScope,
    val context: Context
) : RecyclerView.ViewHolder(view) {

    private var imageDownloader = ImageDownloader()

    /**
     * Holds the download for the item bound last, so the next bind can cancel it.
     */
    private var iconJob: Job? = null

    fun bindFamilyProductItem(productItem: FamilyProductListItem) {
        downloadProductIcon(productItem.logo)
        val description = view.findViewById<AppCompatTextView>(R.id.product_description)
        description.text = productItem.description
    }

    private fun downloadProductIcon(url: String) {
        // Holders are recycled, so a slow download for an earlier item could otherwise finish last
        // and put the wrong icon on the current row.
        iconJob?.cancel()
        iconJob = scope.launch {
            try {
                // Only the download runs on the IO dispatcher. The ImageView is set after
                // withContext returns, back in the scope's own context.
                val bitmap = withContext(Dispatchers.IO) { imageDownloader(url) }
                val productIconView = view.findViewById<ImageView>(R.id.product_icon)
                productIconView.setImageBitmap(bitmap)
            } catch (exception: ImageDownloader.ImageDownloaderException) {
                // Fall back to the default product icon when the download fails
                val productIconView = view.findViewById<ImageView>(R.id.product_icon)
                productIconView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_product))
            }
        }
    }
}
