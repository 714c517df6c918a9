/*
 * Displays an error view model, and onClickBt1, when it is non-null, handles the first button.
 */
package com.selvoro.globosatplay.player.error

interface ErrorView {

    fun showError(viewModel: ErrorViewModel, onClickBt1: (() -> Unit)?)
}
