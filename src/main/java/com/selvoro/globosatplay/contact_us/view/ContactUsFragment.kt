/*
 * Runs a contact form screen whose email, subject and message checks are reported back through
 * three Boolean observers, and whose send button is enabled only while all three checks hold.
 * Typed email and message text is debounced through one Timer per field before the controller is
 * asked to validate it. The subject is validated from spinner selection instead. Sending hands all
 * field values to the controller, which then drives the loading, error, invalid-field and success
 * callbacks that lock, unlock or close the form.
 */
package com.selvoro.globosatplay.contact_us.view

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.selvoro.globosatplay.contact_us.ContactUsController
import com.selvoro.globosatplay.contact_us.ContactUsInjection
import com.selvoro.globosatplay.contact_us.R
import com.selvoro.globosatplay.core.CustomTextWatcher
import com.selvoro.globosatplay.core.extensions.runOnUI
import com.selvoro.globosatplay.core.extensions.setScreenOrientation
import kotlinx.android.synthetic.main.fragment_contact_us.*
import java.util.Timer
import java.util.TimerTask

class ContactUsFragment : Fragment(), ContactUsView, View.OnClickListener {

    internal var controller: ContactUsController? = null
    private var emailTimer = Timer()
    private var messageTimer = Timer()

    /**
     * Stores the email result, updates the inline error line and text, then recomputes the send
     * button state from all three flags.
     */
    private val emailObserver = Observer<Boolean> {
        VALID_EMAIL_FLAG = it
        if (VALID_EMAIL_FLAG) {
            hideInvalidEmail()
        } else {
            showInvalidEmail()
        }
        onFieldChanged()
    }

    private val subjectObserver = Observer<Boolean> {
        VALID_SUBJECT_FLAG = it
        onFieldChanged()
    }

    private val messageObserver = Observer<Boolean> {
        VALID_MESSAGE_FLAG = it
        onFieldChanged()
    }

    /**
     * The validity flags live in the companion object, so they outlive a single fragment instance
     * and are shared by every instance.
     */
    companion object {
        private const val DELAY = 500L
        private const val ANIMATION_DURATION = 400L
        const val CONTACT_US_INTENT_REQUEST_CODE = 8235
        private var VALID_EMAIL_FLAG = false
        private var VALID_SUBJECT_FLAG = false
        private var VALID_MESSAGE_FLAG = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_contact_us, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null bundle means a fresh form, so flags left by an earlier instance are cleared. On
        // recreation they keep their values, so the button matches the restored fields.
        if (savedInstanceState == null) {
            VALID_EMAIL_FLAG = false
            VALID_SUBJECT_FLAG = false
            VALID_MESSAGE_FLAG = false
        }

        // The controller is built with the observers before anything that may call it. Text
        // listeners are attached last, after the controller has run its view-created step.
        controller = ContactUsInjection(this)
                .setEmailObserver(emailObserver)
                .setSubjectObserver(subjectObserver)
                .setMessageObserver(messageObserver)
                .build()
        setScreenOrientation()
        setSendButton()

        controller?.onViewCreated()
        setFieldListeners()
    }

    override fun onResume() {
        super.onResume()
        controller?.onViewResumed()
    }

    override fun onDestroyView() {
        // Cancelling both timers drops any pending debounced validation so it cannot run after the
        // view is gone.
        emailTimer.cancel()
        messageTimer.cancel()
        super.onDestroyView()
    }

    private fun setSendButton() {
        sendButton.setOnClickListener(this)
    }

    private fun setFieldListeners() {
        emailEditText.apply {
            addTextChangedListener(CustomTextWatcher {
                handleEmailChanged(text.toString())
            })
        }

        messageEditText.apply {
            addTextChangedListener(CustomTextWatcher {
                handleMessageChanged(text.toString())
            })
        }
    }

    // Restarts the timer on every change so validation only runs once typing pauses
    internal fun handleEmailChanged(email: String) {
        // A cancelled java.util.Timer cannot schedule again, so each change needs a new Timer. The
        // task runs on that timer's own thread, not the UI thread.
        emailTimer.cancel()
        emailTimer = Timer()
        emailTimer.schedule(object : TimerTask() {
            override fun run() {
                controller?.validateEmail(email)
            }
        }, DELAY)
    }

    /**
     * Same debounce as email. For example, typing "a" at 0 ms and "ab" at 300 ms cancels the first
     * task, and only "ab" is validated, at 800 ms.
     */
    internal fun handleMessageChanged(message: String) {
        messageTimer.cancel()
        messageTimer = Timer()
        messageTimer.schedule(object : TimerTask() {
            override fun run() {
                controller?.validateMessage(message)
            }
        }, DELAY)
    }

    override fun onClick(view: View) {
        runOnUI {
            when (view.id) {
                // The subject is passed both as its displayed text and as its position in the
                // spinner.
                R.id.sendButton -> {
                    val productId = getString(R.string.zapier_product_id)
                    val email = emailEditText.text.toString()
                    val message = messageEditText.text.toString()
                    val subject = subjectSpinner.selectedItem.toString()
                    val subjectPosition = subjectSpinner.selectedItemPosition
                    controller?.sendContactUs(
                            productId,
                            email,
                            subject,
                            message,
                            subjectPosition
                    )
                }

                else -> {
                }
            }
        }
    }

    /**
     * The dialog is created with the fragment's context and shown on the UI thread. The form state
     * is left to hideLoading.
     */
    override fun showSendError() {
        runOnUI {
            ContactUsDialog(requireContext()).getErrorDialog().show()
        }
    }

    /**
     * Success returns RESULT_OK to the hosting activity and closes it, ending this screen.
     */
    override fun showSendSuccess() {
        requireActivity().apply {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * Shows the dialog and forces the send button off, whatever the current flags are.
     */
    override fun showInvalidFields() {
        ContactUsDialog(requireContext()).getInvalidFieldsDialog().show()
        disableSendButton()
    }

    /**
     * The loading stripe slides in while disableForm locks every input and the send button.
     */
    override fun showLoading() {
        runOnUI {
            val slideUpAnimation = AnimationUtils.loadAnimation(context, R.anim.set_translate_vertical_up)
            slideUpAnimation.duration = ANIMATION_DURATION
            loadingStripe.visibility = View.VISIBLE
            loadingStripe.startAnimation(slideUpAnimation)
            disableForm()
        }
    }

    /**
     * The stripe is hidden only when the slide-down ends, so the animation stays visible. The form
     * is re-enabled at once.
     */
    override fun hideLoading() {
        runOnUI {
            val slideDownAnimation = AnimationUtils.loadAnimation(context, R.anim.set_translate_vertical_down)
            slideDownAnimation.duration = ANIMATION_DURATION
            slideDownAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}

                override fun onAnimationEnd(animation: Animation?) {
                    loadingStripe.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })

            loadingStripe.startAnimation(slideDownAnimation)
            enableForm()
        }
    }

    /**
     * Installs the subject adapter, then validates the subject on every selection, which feeds
     * subjectObserver.
     */
    override fun buildSpinner(subjectsArray: Array<String>) {
        runOnUI {
            context?.let {
                subjectSpinner?.adapter = ContactUsSubjectsAdapter(
                        it, R.layout.item_subject_spinner, subjectsArray)
            }
            subjectSpinner?.let {
                it.onItemSelectedListener = ContactUsSubjectsAdapter.ContactUsSubjectsSelectedListener {
                    controller?.validateSubject(it.selectedItemPosition)
                }
            }
        }
    }

    /**
     * Skips only the line colour when the fragment has no context. The error text is still shown.
     */
    private fun showInvalidEmail() {
        runOnUI {
            context?.let { context ->
                emailLine.background = ContextCompat.getDrawable(context, R.color.invalid_field_color)
            }
            invalidEmailText.visibility = View.VISIBLE
        }
    }

    private fun hideInvalidEmail() {
        runOnUI {
            context?.let { context ->
                emailLine.background = ContextCompat.getDrawable(context, R.color.gray_accent)
            }
            invalidEmailText.visibility = View.GONE
        }
    }

    private fun onFieldChanged() {
        when {
            shouldEnableSendButton() -> enableSendButton()
            else -> disableSendButton()
        }
    }

    /**
     * All three flags must be true. A single false check keeps the button disabled.
     */
    private fun shouldEnableSendButton(): Boolean {
        return VALID_EMAIL_FLAG && VALID_SUBJECT_FLAG && VALID_MESSAGE_FLAG
    }

    private fun enableSendButton() {
        runOnUI {
            sendButton.apply {
                // Background and enabled state change only on an actual transition, and only when
                // a context is available.
                if (!isEnabled) {
                    context?.let { context ->
                        background = ContextCompat.getDrawable(context, R.drawable.ripple_rounded_button_white)
                        isEnabled = true
                    }
                }
            }
        }
    }

    private fun disableSendButton() {
        runOnUI {
            sendButton.apply {
                // Mirrors enableSendButton: it acts only when the button is currently enabled.
                if (isEnabled) {
                    context?.let { context ->
                        background = ContextCompat.getDrawable(context, R.drawable.shape_disabled_button)
                        isEnabled = false
                    }
                }
            }
        }
    }

    /**
     * Unlocks the inputs but restores the send button only if every check already passes.
     * Otherwise it stays disabled from disableForm.
     */
    internal fun enableForm() {
        loadingOverlay.visibility = View.INVISIBLE
        emailEditText.apply {
            isEnabled = true
            isFocusable = true
            isFocusableInTouchMode = true
        }

        messageEditText.apply {
            isEnabled = true
            isFocusable = true
            isFocusableInTouchMode = true
        }

        subjectSpinner.isEnabled = true

        if (shouldEnableSendButton())
            enableSendButton()
    }

    /**
     * Shows the overlay and removes focus and input from every field, so values cannot change
     * while a send is in progress.
     */
    private fun disableForm() {

        loadingOverlay.visibility = View.VISIBLE
        emailEditText.apply {
            isEnabled = false
            isFocusable = false
        }

        messageEditText.apply {
            isEnabled = false
            isFocusable = false
        }
        subjectSpinner.isEnabled = false
        disableSendButton()
    }

}
