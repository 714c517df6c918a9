/*
 * updateAudioTracks and updateSubtitleTracks post to the main thread, store a layout action for
 * their kind and run it at once if the view exists; otherwise onViewCreated runs the stored
 * actions. Both actions are built with this fragment. The public setters below show a track group
 * or fill a radio button from a track, and they need the view to exist. selectionListener is taken
 * from the host context when the fragment attaches.
 */
package br.com.alsavel.android.vsp.presentation.ui.chromecast.expandedcontrols.tracks

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.presentation.ui.chromecast.expandedcontrols.TrackSelectionListener

/**
 * Audio and subtitle choice of the cast session. Track updates may come before the sheet is
 * shown: the latest of each kind waits until the sheet's view exists.
 */
class TracksBottomSheetDialogFragment : BottomSheetDialogFragment() {

    lateinit var selectionListener: TrackSelectionListener

    /**
     * Each field keeps only the latest action of its kind and is never cleared. A later
     * onViewCreated, for example after the view is rebuilt, therefore replays it.
     */
    private var pendingAudio: (() -> Unit)? = null
    private var pendingSubtitle: (() -> Unit)? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement TrackSelectionListener; otherwise this cast throws
        // ClassCastException on attach.
        selectionListener = context as TrackSelectionListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            super.onCreateDialog(savedInstanceState).apply { setOnShowListener(BottomSheetShowListener) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_tracks_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pendingAudio?.invoke()
        pendingSubtitle?.invoke()
    }

    /**
     * Posting lets callers on any thread use this method. Storing the action, checking the view
     * and running the action all happen on the main thread, in order with onViewCreated, so they
     * cannot interleave with it.
     */
    fun updateAudioTracks(audioTracks: Pair<AudioTrackViewModel, AudioTrackViewModel>) =
            Handler(Looper.getMainLooper()).post {
                pendingAudio = SetAudioTrackLayoutAction(this, audioTracks)
                if (view != null) pendingAudio?.invoke()
            }

    fun updateSubtitleTracks(subtitleTracks: Pair<SubtitleTrackViewModel, SubtitleTrackViewModel>) =
            Handler(Looper.getMainLooper()).post {
                pendingSubtitle = SetSubtitleTrackLayoutAction(this, subtitleTracks)
                if (view != null) pendingSubtitle?.invoke()
            }

    /**
     * requireView throws IllegalStateException when there is no view, so call these setters only
     * while the view exists.
     */
    fun setAudioTrackVisible() {
        requireView().findViewById<View>(R.id.audioGroup).visibility = View.VISIBLE
    }

    fun setSubtitleTrackVisible() {
        requireView().findViewById<View>(R.id.subtitleGroup).visibility = View.VISIBLE
    }

    /**
     * The button stores the track id in its tag, along with the language label and the checked
     * state.
     */
    fun setAudioTrackOnRadioButton(button: RadioButton, track: AudioTrackViewModel) {
        button.text = track.language
        button.tag = track.id
        button.isChecked = track.isSelected
    }

    fun setSubtitleTrackOnRadioButton(button: RadioButton, track: SubtitleTrackViewModel) {
        button.text = track.language
        button.tag = track.id
        button.isChecked = track.isSelected
    }
}
