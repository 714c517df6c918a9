/*
 * Display target that BingePresenterImpl calls with each mapped BingeViewModel.
 */
package com.selvoro.globosatplay.binge.view

interface BingeView {

    fun showBinge(binge : BingeViewModel)
}
