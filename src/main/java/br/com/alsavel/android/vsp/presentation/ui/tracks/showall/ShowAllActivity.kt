/*
 * Shows the items of an editorial track, or of the assets for one id, page by page in a grid.
 * onCreate picks the presenter by SHOW_ALL_TYPE_EXTRA and also hands it to the adapter. The
 * presenter is told of creation, paging and destruction on background threads, and each of its
 * view callbacks posts its work to the UI thread. No gate exists in this class: every scroll event
 * that leaves the list unable to move further down posts another viewPaginated.
 */
package br.com.alsavel.android.vsp.presentation.ui.tracks.showall

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.presentation.ImageLoader
import br.com.alsavel.android.vsp.presentation.android.widget.AuthorizerInfoView
import br.com.alsavel.android.vsp.domain.editorial.Track
import br.com.alsavel.android.vsp.presentation.factory.presentation.showall.ShowAllAssetPresenterFactory
import br.com.alsavel.android.vsp.presentation.factory.presentation.showall.ShowAllEditorialPresenterFactory
import br.com.alsavel.android.vsp.presentation.runOnBackground
import br.com.alsavel.android.vsp.presentation.runOnUI
import br.com.alsavel.android.vsp.presentation.ui.tracks.MediaViewModel
import br.com.alsavel.android.vsp.presentation.ui.tracks.MediaViewModelAdapter
import br.com.alsavel.android.vsp.presentation.ui.tracks.showall.presenter.ShowAllPresenter

/**
 * Every item of an editorial track (SHOW_ALL_TITLE_EXTRA) or of a channel's assets
 * (SHOW_ALL_ID_EXTRA), as SHOW_ALL_TYPE_EXTRA says, in a grid that loads the next page at its end.
 */
class ShowAllActivity : AppCompatActivity(), ShowAllView {

    internal lateinit var presenter: ShowAllPresenter
    /**
     * Looked up once in onCreate and reused by the loading callbacks.
     */
    internal lateinit var progressBar: ProgressBar
    internal var alertDialog: AlertDialog? = null
    private lateinit var adapter: MediaViewModelAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_all)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        progressBar = findViewById(R.id.progressBar)

        // With no else branch the when must be exhaustive, so ASSET and TRACK cover every
        // ShowAllType value. The cast throws on a missing extra, and so does a TRACK intent
        // without a Track.
        presenter = when (intent.getSerializableExtra("SHOW_ALL_TYPE_EXTRA") as ShowAllType) {
            // An absent id reads as 0.
            ShowAllType.ASSET -> ShowAllAssetPresenterFactory.create(this, this, intent.getIntExtra("SHOW_ALL_ID_EXTRA", 0))
            ShowAllType.TRACK -> ShowAllEditorialPresenterFactory.create(this, this, intent.getSerializableExtra("SHOW_ALL_TITLE_EXTRA") as Track)
        }
        // The adapter receives the presenter directly, alongside this activity.
        adapter = MediaViewModelAdapter(this, presenter)
        findViewById<RecyclerView>(R.id.recyclerview).apply {
            layoutManager = GridLayoutManager(this@ShowAllActivity, resources.getInteger(R.integer.anim_card_cell_count))
            adapter = this@ShowAllActivity.adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (!recyclerView.canScrollVertically(1)) runOnBackground { presenter.viewPaginated() }
                }
            })
        }
        // Asks the presenter for the first page.
        runOnBackground { presenter.onCreateView() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posted after super.onDestroy(), so the presenter hears of it on a background thread
        // while the activity is already being torn down.
        runOnBackground { presenter.viewDestroyed() }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    override fun addFavorite(id: Int) = runOnUI { adapter.addFavorite(id) }

    override fun addLater(id: Int) = runOnUI { adapter.addLater(id) }

    override fun removeFavorite(id: Int) = runOnUI { adapter.removeFavorite(id) }

    override fun removeLater(id: Int) = runOnUI { adapter.removeLater(id) }

    /**
     * The logo loads asynchronously. On failure, the authorizer view is left as it is.
     */
    override fun showAuthorizerLogo(logo: String) = runOnUI {
        ImageLoader.load(this, logo, object : ImageLoader.ImageLoaderCallback {
            override fun onSuccess(drawable: Drawable) = AuthorizerInfoView(findViewById(R.id.authorizerInfo)).show(drawable)
            override fun onFailure() = Unit
        })
    }

    override fun showError() = runOnUI(ShowErrorAction(this))

    override fun showLoading() = runOnUI { progressBar.visibility = View.VISIBLE }

    /**
     * Progress values are ignored by this screen.
     */
    override fun updateProgresses(progresses: List<Int>) = Unit

    // Both presenters hand each page's own items, with whether another page follows.
    override fun update(elements: List<MediaViewModel>, hasNextPage: Boolean) = runOnUI {
        // Loading is hidden as each page arrives, and the page's items are appended after those
        // already shown.
        progressBar.visibility = View.INVISIBLE
        adapter.add(elements)
    }

    override fun updateToolbar(assetTrackName: String) = runOnUI { supportActionBar?.title = assetTrackName }

    /**
     * Fixed answers for this screen: index 0, with the name taken from the assets_header string.
     */
    override fun getAssetTrackIndex(): Int = 0

    override fun getAssetTrackName(): String = getString(R.string.assets_header)
}
