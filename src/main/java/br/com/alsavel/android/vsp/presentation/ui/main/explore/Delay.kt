/*
 * Long delay values for the explore screen, one per constant; two of them share 400.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.explore

enum class Delay(val value: Long) {
  CHANNELS_DELAY(400),
  FEATURED_DELAY(700),
  CONTINUE_DELAY(1000),
  EDITORIAL_NAME_DELAY(400),
  EDITORIAL_DELAY(1000),
  APP_REVIEW(300)
}
