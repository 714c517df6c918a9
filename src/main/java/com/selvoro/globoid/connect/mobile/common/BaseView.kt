package com.selvoro.globoid.connect.mobile.common

/**
 * A screen's view in the library's view-presenter pairs: it holds its presenter.
 */
interface BaseView<T> {
    var presenter: T?
}
