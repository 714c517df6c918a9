/*
 * Places a cast button in a host container and opens the device list when it is tapped. It keeps
 * the button's icon, color and visibility in line with an optional style and with whether playback
 * has a device. configureButton reuses a button already in the container, found by its tag, or
 * else inflates a new one, then applies the stored style. The router registers as an Sdk session
 * listener on construction. Session start, start failure and end each refresh only the icon,
 * through runOnUi.
 */
package tv.com.selvoro.globocastsdk.view.router

import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import java.lang.ref.WeakReference
import tv.com.selvoro.globocastsdk.R
import tv.com.selvoro.globocastsdk.api.models.GlobocastError
import tv.com.selvoro.globocastsdk.api.models.GlobocastStyleConfig
import tv.com.selvoro.globocastsdk.api.models.PlaybackInfo
import tv.com.selvoro.globocastsdk.core.DevicePlayback
import tv.com.selvoro.globocastsdk.core.Sdk
import tv.com.selvoro.globocastsdk.core.deviceService.Device

internal class CastButtonViewRouter(private val playback: DevicePlayback): BaseViewRouter(), Sdk.SessionListener {
    /**
     * A weak reference so the router does not keep the view alive after its screen is gone.
     */
    private var castButton: WeakReference<ImageButton?>? = null
    /**
     * The last style given to applyStyle. configureButton reapplies it, and the icon refresh reads
     * it on every session event.
     */
    private var style: GlobocastStyleConfig? = null

    // Constructor
    init {
        Sdk.addListener(this)
    }

    // Configuration
    fun configureButton(activity: FragmentActivity?, container: ViewGroup?) {
        // Stores the activity that is later used to resolve the default color.
        super.configure(activity)
        container?.let { container ->
            val button = container.findViewWithTag<ImageButton>(0x0DE0) ?: makeCastButton(activity, container)
            button?.let { button ->
                this.castButton = WeakReference(button)

                // A freshly inflated button has no parent because it is inflated without
                // attaching. Only that button gets the tag and click listener and is added; a
                // reused button already has both.
                if (button.parent == null) {
                    button.tag = 0x0DE0
                    button.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View?) {
                            // Reads the router's current reference when clicked, so a later
                            // configureButton call redirects clicks to the newest button.
                            val buttonRef = this@CastButtonViewRouter.castButton
                            onClickCastButton(buttonRef)
                        }
                    })
                    container.addView(button)
                }

                applyStyle(this.style)
            }
        }
    }

    fun applyStyle(style: GlobocastStyleConfig?) {
        this.style = style
        this.castButton?.get()?.let { button ->
            updateCastButtonImage(button)
            updateCastButtonVisibility(button)
            // Color is updated only while an activity is available, because the default color is a
            // resource that needs a context.
            this.activity?.get()?.let { activity ->
                updateCastButtonColor(activity, button)
            }
        }
    }

    // View manipulation
    private fun updateCastButtonImage(button: ImageButton?) {
        // Idle icon when playback has no device, casting icon otherwise. A style image replaces
        // both, so a custom image does not change with session state.
        var idResource = when (playback.device) {
            null -> R.drawable.ic_icon_chromecast_idle
            else -> R.drawable.ic_icon_chromecast_casting
        }
        this.style?.image?.let { idResource = it }
        button?.setImageResource(idResource)
    }

    private fun updateCastButtonColor(activity: FragmentActivity, button: ImageButton?) {
        var color = ContextCompat.getColor(activity, R.color.cast_button_collor)
        // A style color overrides the default, and SRC_ATOP tints the icon's drawn pixels with it.
        this.style?.color?.let { color = it }
        val colorFilter: ColorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        button?.colorFilter = colorFilter
    }

    private fun updateCastButtonVisibility(button: ImageButton?) {
        // Defaults to visible when there is no style or the style gives no visibility.
        val vibility = this.style?.visibility ?: View.VISIBLE
        button?.visibility = vibility
    }

    private fun makeCastButton(activity: FragmentActivity?, toolbar: ViewGroup): ImageButton? {
        var button: ImageButton? = null

        val view = activity?.let {
            LayoutInflater.from(it)
                .inflate(R.layout.button_globocast, toolbar, false)
        }

        // Returns null when the layout's root is not an ImageButton.
        if (view is ImageButton) {
            button = view
        }

        return button
    }

    // Logic
    private fun onClickCastButton(buttonRef: WeakReference<ImageButton?>?) {
        // Opens the list with no argument, so the device list router uses its own stored activity.
        if (buttonRef?.get() != null) {
            GlobocastViewRouter.shared.deviceListRouter.display()
        }
    }

    // Sdk.SessionListener
    override fun onCastSessionStarted(device: Device) {
        // Only the icon is refreshed; color and visibility change only through applyStyle.
        runOnUi {
            updateCastButtonImage(castButton?.get())
        }
    }

    override fun onCastSessionFailedToStart(error: GlobocastError) {
        runOnUi {
            updateCastButtonImage(castButton?.get())
        }
    }

    override fun onCastSessionEnded(info: PlaybackInfo?) {
        runOnUi {
            updateCastButtonImage(castButton?.get())
        }
    }
}
