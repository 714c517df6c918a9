/*
 * Loads the user's saved titles on a background coroutine and publishes loading, empty, success or
 * error states through LiveData for the view to observe. A getMyList call posts Loading first,
 * asks MyListGetter for the titles, then posts either the empty state or a single-page see-all
 * result built by SeeAllMapper. After one successful load, later calls do nothing unless
 * shouldUpdate is true. shouldUpdateMyList lets a shared-preference listener decide when to pass
 * true. Screen views and grid clicks are reported through the two senders.
 */
package com.selvoro.globosatplay.mylist

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvoro.globosatplay.analytics.event.EventSender
import com.selvoro.globosatplay.analytics.screen.ScreenSender
import com.selvoro.globosatplay.mylist.R
import com.selvoro.globosatplay.mylist.mapper.SeeAllMapper
import com.selvoro.globosatplay.mylist.model.MyListResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MyListController(
    private val myListGetter: MyListGetter,
    private val screenSender: ScreenSender,
    private val eventSender: EventSender
) : ViewModel() {

    /**
     * Set only after a fetch finishes without throwing, so a failed load is tried again on the
     * next plain call.
     */
    private var isDataLoaded = false

    private val _myListLiveData = MutableLiveData<MyListResult>()
    val myListLiveData: LiveData<MyListResult>
        get() = _myListLiveData

    fun onViewResumed() {
        screenSender.sendMyListScreen()
    }

    fun getMyList(shouldUpdate: Boolean = false) {
        // For example, after one success getMyList() returns at once, while getMyList(true)
        // fetches again.
        if (isDataLoaded && !shouldUpdate) return

        viewModelScope.launch(Dispatchers.IO) {
            // postValue is used because this block runs on the IO dispatcher; setValue may only be
            // called on the main thread.
            _myListLiveData.postValue(MyListResult.Loading(true))
            try {
                val myListTitles = myListGetter.getMyList()
                if (myListTitles.isEmpty()) {
                    _myListLiveData.postValue(MyListResult.MyListIsEmpty(myListIsEmpty = true, defaultTitle = MY_LIST_TITLE))
                } else {
                    _myListLiveData.postValue(
                        MyListResult.Success(
                            SeeAllMapper.Builder()
                                .build()
                                .mapSeeAll(myListTitles, MY_LIST_TITLE)
                        )
                    )
                }
                isDataLoaded = true
            } catch (error: Exception) {
                // Any exception from fetching or mapping lands here: Error is posted, the
                // connectionless screen is reported, and isDataLoaded keeps its previous value.
                _myListLiveData.postValue(MyListResult.Error(true))
                screenSender.sendConnectionlessScreen()
            }
        }
    }

    /**
     * True only when the changed key is the update flag and that flag is stored as true; a null
     * preferences object or a null key gives false.
     */
    fun shouldUpdateMyList(context: Context, sharedPref: SharedPreferences?, key: String?): Boolean =
            key == context.getString(R.string.shared_preference_should_update_my_list)
                    && sharedPref?.getBoolean(context.getString(R.string.shared_preference_should_update_my_list), false) == true

    fun titleClicked(titleId: String?, titleHeadline: String?, gridPosition: Int?, itemPosition: Int?) {
        eventSender.sendTitleClickAtGrid(
            titleId = titleId,
            titleHeadline = titleHeadline,
            gridPosition = gridPosition,
            itemPosition = itemPosition
        )
    }

    companion object {
        private const val MY_LIST_TITLE = "Minha Lista"
    }
}
