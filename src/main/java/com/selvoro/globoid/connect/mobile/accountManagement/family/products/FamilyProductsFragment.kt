/*
 * Builds the shared family products screen by inflating the layout, setting the toolbar and a
 * message that each subclass supplies, then filling a list from the fragment arguments. Products
 * arrive as a Parcelable list under familyProductsExtra and go to an adapter given the view
 * lifecycle's coroutine scope. Each view creation also publishes a screen-view analytics event.
 */
package com.selvoro.globoid.connect.mobile.accountManagement.family.products

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvoro.globoid.connect.R
import com.selvoro.globoid.connect.analytics.events.EventBus
import com.selvoro.globoid.connect.analytics.events.types.ScreenViewEventType
import com.selvoro.globoid.connect.core.view.components.HtmlTextView
import com.selvoro.globoid.connect.mobile.accountManagement.AccountManagementBaseFragment
import com.selvoro.globoid.connect.mobile.accountManagement.family.products.list.FamilyProductListAdapter
import com.selvoro.globoid.connect.mobile.accountManagement.family.products.model.FamilyProductListItem

internal abstract class FamilyProductsFragment : AccountManagementBaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_family_products, container, false).apply {
            setupToolbar(this, R.drawable.ic_arrow_back)
            setupMessage(this)
            // Without arguments the list stays empty, but the message and the analytics event are
            // still set up.
            arguments?.run {
                loadProducts(this@apply, this)
            }
            EventBus.publisher.publish(ScreenViewEventType.ACCOUNT_MANAGEMENT_FAMILY_PRODUCTS)
        }
    }

    private fun setupMessage(view: View) {
        view.findViewById<HtmlTextView>(R.id.message).text = message
    }

    /**
     * Read once per view creation by setupMessage; each subclass decides its text.
     */
    abstract val message: String

    private fun loadProducts(view: View, args: Bundle) {
        // If the extra or the RecyclerView is missing, binding is skipped without raising an
        // error.
        args.getParcelableArrayList<FamilyProductListItem>("familyProductsExtra")?.let { productList ->
            view.findViewById<RecyclerView>(R.id.products_list)?.let { recyclerView ->
                recyclerView.adapter = FamilyProductListAdapter(
                    productList,
                    this@FamilyProductsFragment.viewLifecycleOwner.lifecycle.coroutineScope
                )
                // A RecyclerView lays out no rows without a layout manager, so this gives it a
                // vertical list.
                recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            }
        }
    }
}
