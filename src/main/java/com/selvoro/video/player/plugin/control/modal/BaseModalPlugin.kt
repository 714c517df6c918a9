/*
 * Builds a modal option picker on top of ModalOverlayPlugin. A compact row view shows a label and
 * the current choice, and a detail view lists every option in a RecyclerView. Subclasses supply
 * the label resource, the row's id, the option set and the current choice, and the init block
 * reads them once to fill both views and wire the list. Picking an option calls onSelectOption and
 * then closePluginMainView, and the close button also calls closePluginMainView.
 */
package com.selvoro.video.player.plugin.control.modal

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvoro.video.player.R
import com.selvoro.video.player.plugin.control.modal.options.OptionsAdapter
import com.selvoro.video.player.util.LocaleWrapper
import io.meltaria.player.components.Core

abstract class BaseModalPlugin(core: Core, name: String) :
    ModalOverlayPlugin(core, name) {

    abstract val labelResId: Int

    abstract val idResource: Int

    abstract val options: Set<String>

    abstract val selectedOption: String

    /**
     * Inflated on first access with no parent; the label and selectedValue lookups below force
     * this inflation.
     */
    override val view: View? by lazy {
        LayoutInflater.from(applicationContext).inflate(R.layout.item_modal_plugin, null)
    }

    override val detailView: View? by lazy {
        LayoutInflater.from(applicationContext).inflate(R.layout.modal_plugin_content, null)
    }

    val label: TextView? by lazy {
        view?.findViewById<View>(R.id.label) as? TextView
    }

    val selectedValue: TextView? by lazy {
        view?.findViewById<View>(R.id.selected_value) as? TextView
    }

    val modalPluginLabel: TextView? by lazy {
        detailView?.findViewById<View>(R.id.modal_plugin_label) as? TextView
    }

    /**
     * Runs inside the constructor chain, before subclass constructors, so subclass overrides of
     * the abstract properties must be computable here. Zero or one option hides the plugin; for
     * example, a single subtitle track leaves nothing to choose.
     */
    init {
        if (options.size > 1) {
            show()
        } else {
            hide()
        }

        label?.text = applicationContext.resources?.getText(labelResId)
        label?.id = idResource
        selectedValue?.text = LocaleWrapper(applicationContext).displayLanguage(selectedOption)
        modalPluginLabel?.text = applicationContext.resources?.getText(labelResId)

        setupOptions()
    }

    abstract fun onSelectOption(language: String)

    private fun setupOptions() {
        (detailView?.findViewById<View>(R.id.modal_plugin_options) as? RecyclerView)?.apply {
            layoutManager = LinearLayoutManager(applicationContext)
            adapter = OptionsAdapter(options, selectedOption) { language ->
                onSelectOption(language)
                closePluginMainView()
            }
        }
        (detailView?.findViewById<View>(R.id.close_options) as? ImageButton)?.let {
            it.setOnClickListener {
                closePluginMainView()
            }
        }
    }
}
