package br.com.alsavel.android.vsp.presentation.ui.main.profile

/**
 * A row of the settings list; the divider and switch rows are its kinds.
 */
open class SettingsItemViewModel(val title: String = "")

class SettingsDividerItemViewModel : SettingsItemViewModel()

class SettingsSwitchItemViewModel(val enabled: Boolean, title: String = "") : SettingsItemViewModel(title)
