/*
 * Shows a QR code bitmap generated on the device from a string with QRGen, set either through the
 * url property or the qrCodeUrl XML attribute. The size attributes are read before the XML url is
 * rendered, so a size given in XML applies to that first image. A zero or negative size falls back
 * to the library's default size.
 */
package com.selvoro.globoid.connect.core.view.components

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.selvoro.globoid.connect.R
import net.glxn.qrgen.android.QRCode

class QRCodeImageView : AppCompatImageView {
    /**
     * The getter returns the view's own toString(), not the last encoded string; only the setter
     * has an effect.
     */
    var url: String
        get() = toString()
        set(value) {
            loadQrCodeImage(value)
        }

    /**
     * 0 means unset; these are assigned only from XML, so a view built with the one-argument
     * constructor always uses the default size.
     */
    private var qrCodeWidth: Int = 0
    private var qrCodeHeight: Int = 0

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        extractAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        extractAttributes(attrs)
    }

    private fun extractAttributes(attributes: AttributeSet) {
        context
            .theme
            .obtainStyledAttributes(attributes, R.styleable.QRCodeImageView, 0, 0)
            .apply {
                qrCodeWidth = getInteger(R.styleable.QRCodeImageView_qrCodeWidth, 0)
                qrCodeHeight = getInteger(R.styleable.QRCodeImageView_qrCodeHeight, 0)
                getString(R.styleable.QRCodeImageView_qrCodeUrl)?.let {
                    loadQrCodeImage(it)
                }
            }
    }

    private fun loadQrCodeImage(url: String) {
        val qrCodeImage = QRCode.from(url)

        // Both sizes must be positive; width 200 with height 0 still uses the default size.
        if ((qrCodeWidth <= 0) || (qrCodeHeight <= 0)) {
            setImageBitmap(qrCodeImage.bitmap())
        } else {
            setImageBitmap(qrCodeImage.withSize(qrCodeWidth, qrCodeHeight).bitmap())
        }
    }
}
