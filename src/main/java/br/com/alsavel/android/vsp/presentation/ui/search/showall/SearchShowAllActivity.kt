/*
 * Lists every search result of one media kind, page by page, in a grid. onCreate reads the query
 * (empty when absent), the count (0 when absent) and the kind from the intent, then picks the
 * matching presenter factory and card style. start() connects the adapter's clicks, the scroll-end
 * paging and the error dialog's retry to that presenter through stored lambdas. Presenter calls
 * run on background threads, and each view callback posts its work to the UI thread.
 */
package br.com.alsavel.android.vsp.presentation.ui.search.showall

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.domain.media.MediaKind
import br.com.alsavel.android.vsp.presentation.factory.presentation.search.SearchShowAllEpisodePresenterFactory
import br.com.alsavel.android.vsp.presentation.factory.presentation.search.SearchShowAllMoviePresenterFactory
import br.com.alsavel.android.vsp.presentation.factory.presentation.search.SearchShowAllProgramPresenterFactory
import br.com.alsavel.android.vsp.presentation.factory.presentation.search.SearchShowAllShowPresenterFactory
import br.com.alsavel.android.vsp.presentation.runOnBackground
import br.com.alsavel.android.vsp.presentation.runOnUI
import br.com.alsavel.android.vsp.presentation.ui.search.SearchAdapter
import br.com.alsavel.android.vsp.presentation.ui.search.search.SearchClickListener

/**
 * Every result of a search (QUERY_EXTRA) of one kind (MEDIA_KIND_EXTRA), COUNT_EXTRA in all, in a
 * grid that asks for the next page at its end while there is one.
 */
internal class SearchShowAllActivity : AppCompatActivity(), SearchShowAllView<Any> {

    private lateinit var adapter: SearchAdapter<Any>
    /**
     * Paging gate. It is cleared when a page request is sent and set again by each updateAdapter,
     * so repeated scroll events at the bottom send a single request until the next page arrives.
     */
    private var hasNext = false
    /**
     * These hold the presenter's calls once start() has run, so the scroll listener and the error
     * dialog can reach it without knowing its item type.
     */
    private var onPaginate: () -> Unit = {}
    private var onTryAgain: () -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_show_all)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val query = intent.getStringExtra("QUERY_EXTRA") ?: ""
        val count = intent.getIntExtra("COUNT_EXTRA", 0)
        // The cast throws when the extra is missing. EPISODES gets vertical thumbnails. MOVIE,
        // SHOW and every other kind get cards, and any kind not listed goes to the program
        // presenter.
        when (intent.getSerializableExtra("MEDIA_KIND_EXTRA") as MediaKind) {
            MediaKind.EPISODES -> start(SearchShowAllEpisodePresenterFactory.make(this, query, count), SearchAdapter.THUMB_TYPE_VERTICAL)
            MediaKind.MOVIE -> start(SearchShowAllMoviePresenterFactory.make(this, query, count), SearchAdapter.CARD_TYPE)
            MediaKind.SHOW -> start(SearchShowAllShowPresenterFactory.make(this, query, count), SearchAdapter.CARD_TYPE)
            else -> start(SearchShowAllProgramPresenterFactory.make(this, query, count), SearchAdapter.CARD_TYPE)
        }
    }

    /**
     * The suppression covers the item as T cast. The cast is unchecked because T is erased at
     * runtime, so an item of the wrong type fails only where the presenter uses it as T.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> start(presenter: SearchShowAllPresenter<T>, viewType: Int) {
        adapter = SearchAdapter(viewType, object : SearchClickListener<Any> {
            override fun onClickSearch(item: Any) = runOnBackground { presenter.onClickItem(item as T) }
        })
        onPaginate = { presenter.onPaginate() }
        onTryAgain = { presenter.onClickTryAgain() }
        findViewById<RecyclerView>(R.id.recyclerview).apply {
            // The column count comes from a resource integer.
            layoutManager = GridLayoutManager(this@SearchShowAllActivity, resources.getInteger(R.integer.anim_card_cell_count))
            adapter = this@SearchShowAllActivity.adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // canScrollVertically(1) is false once the list can't move further down.
                    // hasNext is cleared before posting so that later scroll events there don't
                    // ask for the same page again.
                    if (hasNext && !recyclerView.canScrollVertically(1)) {
                        hasNext = false
                        runOnBackground(onPaginate)
                    }
                }
            })
        }
        // First page request. It doesn't pass through the hasNext gate, which starts out false.
        runOnBackground { presenter.onViewCreated() }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    override fun updateToolbar(title: String) = runOnUI { supportActionBar?.title = title }

    override fun updateAdapter(items: List<Any>, hasNext: Boolean) = runOnUI {
        adapter.add(items)
        // Set after the items are added. A false value stops further paging from the scroll
        // listener.
        this.hasNext = hasNext
    }

    override fun showLoading() = runOnUI { findViewById<View>(R.id.progressBar).visibility = View.VISIBLE }

    override fun hideLoading() = runOnUI { findViewById<View>(R.id.progressBar).visibility = View.GONE }

    override fun showError() = runOnUI {
        // The positive button retries through the presenter on a background thread; the negative
        // one only closes the dialog.
        AlertDialog.Builder(this, R.style.AppTheme_AlertDialogStyle)
                .setTitle(R.string.request_failure_title)
                .setMessage(R.string.request_failure_message)
                .setPositiveButton(R.string.request_failure_bt1) { _, _ -> runOnBackground(onTryAgain) }
                .setNegativeButton(R.string.request_failure_bt2, null)
                .show()
    }
}
