// Stand-in for the player core's event names (io.meltaria.player, outside code that no registry
// serves), written from its callers in this tree. Listeners match events by value.
package io.meltaria.player.base

enum class Event(val value: String) {
    READY("ready"),
    ERROR("error"),
    WILL_PLAY("willPlay"),
    PLAYING("playing"),
    WILL_PAUSE("willPause"),
    DID_PAUSE("didPause"),
    WILL_STOP("willStop"),
    DID_STOP("didStop"),
    STALLING("stalling"),
    WILL_SEEK("willSeek"),
    DID_SEEK("didSeek"),
    DID_COMPLETE("didComplete"),
    DID_LOOP("didLoop"),
    DID_UPDATE_POSITION("didUpdatePosition"),
    DID_UPDATE_BITRATE("didUpdateBitrate"),
    DID_CHANGE_DVR_STATUS("didChangeDvrStatus"),
    DID_CHANGE_DVR_AVAILABILITY("didChangeDvrAvailability"),
    DID_UPDATE_SUBTITLE("didUpdateSubtitle"),
    DID_UPDATE_AUDIO("didUpdateAudio"),
    DID_SELECT_SUBTITLE("didSelectSubtitle"),
    DID_SELECT_AUDIO("didSelectAudio"),
    MEDIA_OPTIONS_SELECTED("mediaOptionsSelected"),
    REQUEST_FULLSCREEN("requestFullscreen"),
    EXIT_FULLSCREEN("exitFullscreen"),
    REQUEST_POSTER_UPDATE("requestPosterUpdate"),
    DID_UPDATE_POSTER("didUpdatePoster"),
    DID_CHANGE_SCREEN_ORIENTATION("didChangeScreenOrientation")
}

enum class InternalEvent(val value: String) {
    WILL_LOAD_SOURCE("willLoadSource"),
    DID_LOAD_SOURCE("didLoadSource"),
    WILL_CHANGE_PLAYBACK("willChangePlayback"),
    DID_CHANGE_PLAYBACK("didChangePlayback"),
    WILL_CHANGE_ACTIVE_CONTAINER("willChangeActiveContainer"),
    DID_CHANGE_ACTIVE_CONTAINER("didChangeActiveContainer"),
    WILL_CHANGE_ACTIVE_PLAYBACK("willChangeActivePlayback"),
    DID_CHANGE_ACTIVE_PLAYBACK("didChangeActivePlayback"),
    DID_UPDATE_OPTIONS("didUpdateOptions"),
    DID_RESIZE("didResize"),
    DID_DESTROY("didDestroy"),
    DID_ENTER_FULLSCREEN("didEnterFullscreen"),
    DID_EXIT_FULLSCREEN("didExitFullscreen"),
    WILL_SHOW_MEDIA_CONTROL("willShowMediaControl"),
    DID_SHOW_MEDIA_CONTROL("didShowMediaControl"),
    WILL_HIDE_MEDIA_CONTROL("willHideMediaControl"),
    DID_HIDE_MEDIA_CONTROL("didHideMediaControl"),
    ENABLE_MEDIA_CONTROL("enableMediaControl"),
    DISABLE_MEDIA_CONTROL("disableMediaControl"),
    DID_TOUCH_MEDIA_CONTROL("didTouchMediaControl"),
    DID_DOUBLE_TOUCH_MEDIA_CONTROL("didDoubleTouchMediaControl"),
    OPEN_MODAL("openModal"),
    CLOSE_MODAL("closeModal"),
    DID_OPEN_MODAL("didOpenModal"),
    DID_CLOSE_MODAL("didCloseModal"),
    DID_OPEN_MODAL_PANEL("didOpenModalPanel"),
    DID_CLOSE_MODAL_PANEL("didCloseModalPanel"),
    DID_FIND_AUDIO("didFindAudio"),
    DID_FIND_SUBTITLE("didFindSubtitle"),
    ZOOM_IN("zoomIn"),
    ZOOM_OUT("zoomOut")
}

enum class EventData(val value: String) {
    BITRATE("bitrate"),
    ORIENTATION("orientation"),
    SELECTED_AUDIO("selectedAudio"),
    SELECTED_SUBTITLE("selectedSubtitle"),
    UPDATED_AUDIO("updatedAudio"),
    UPDATED_SUBTITLE("updatedSubtitle")
}

enum class InternalEventData(val value: String) {
    FOUND_AUDIOS("foundAudios"),
    FOUND_SUBTITLES("foundSubtitles"),
    TOUCH_X_AXIS("touchXAxis"),
    WIDTH("width")
}

enum class ErrorInfoData(val value: String) {
    EXCEPTION("exception")
}
