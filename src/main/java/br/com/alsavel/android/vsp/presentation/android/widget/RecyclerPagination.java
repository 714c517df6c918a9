/*
 * A RecyclerView that asks a Pagination callback for page 1 on build and for later pages when its
 * bottom 100dp scrolls into the visible area of an enclosing NestedScrollView. Each
 * scroll-triggered request removes the scroll listener and sets blocked. The caller then calls
 * paginatedHasNext to advance the page and re-add the listener, or tryAgain to request the same
 * page again. build adds no listener, so scrolling triggers nothing until paginatedHasNext is
 * first called.
 */
package br.com.alsavel.android.vsp.presentation.android.widget;

import android.content.Context;
import android.graphics.Rect;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewTreeObserver;

public class RecyclerPagination extends RecyclerView implements
		ViewTreeObserver.OnScrollChangedListener {

	private static final String TAG = "RecyclerPagination";

	private int page;
	private boolean blocked;
	/**
	 * Fetched again before each use, because a view's ViewTreeObserver can be replaced during its
	 * lifetime.
	 */
	private ViewTreeObserver vto;
	private NestedScrollView scrollableView;
	private Pagination pagination;
	private PaginatedCallback paginatedCallback;

	public RecyclerPagination(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		this.page = 1;
		this.blocked = false;
	}

	public void build(NestedScrollView scrollableView, Pagination pagination) {
		Log.d(TAG, "build");
		this.scrollableView = scrollableView;
		this.pagination = pagination;
		updateVTO();
		this.pagination.onPaginate(this, page);
	}

	private void updateVTO() {
	    vto = scrollableView.getViewTreeObserver();
	}

	@Override
	public void onScrollChanged() {

		if (blocked || (getVisibility() != VISIBLE))
			return;

		Rect itemRect = new Rect();
		getHitRect(itemRect);
		// Shrinks the hit rect to its bottom 100dp, e.g. 300px at density 3, so the next page
		// loads as the end of the list comes into view.
		itemRect.top = (int) (itemRect.bottom - (100 * getResources().getDisplayMetrics().density));
		Rect ancstryRect = new Rect();
		scrollableView.getLocalVisibleRect(ancstryRect);

		if (Rect.intersects(ancstryRect, itemRect)) {
			paginate();
		}

	}

	public void paginatedHasNext() {
		Log.d(TAG, "paginatedHasNext");
		// Advances to the page that the next scroll-triggered request will ask for.
		page++;
	    updateVTO();
		vto.addOnScrollChangedListener(this);
		blocked = false;
	}

	public void paginated() {
		if (paginatedCallback != null) {
			paginatedCallback.onPaginated(this);
		}
	}

	private void removeListener() {
		// Set before the removal, so onScrollChanged ignores any scroll event that is still
		// delivered.
		blocked = true;
	    updateVTO();
		vto.removeOnScrollChangedListener(this);
	}

	public void tryAgain() {
		pagination.onPaginate(this, page);
	}

	public void paginate() {
		Log.d(TAG, "paginating");
		removeListener();
		pagination.onPaginate(this, page);
	}

	public void paginate(PaginatedCallback paginatedCallback) {
		this.paginatedCallback = paginatedCallback;
		paginate();
	}

	public interface Pagination {
		void onPaginate(RecyclerPagination recyclerPagination, int page);
	}

	public interface PaginatedCallback {
		void onPaginated(RecyclerPagination recyclerPagination);
	}

}
