/*
 * Turns language codes from audio and subtitle tracks into display labels. The special ORIGINAL
 * and OFF values map to their own strings, and a fixed set of three-letter codes map to string
 * resources. Any other code is named by the JDK in Brazilian Portuguese.
 */
package com.selvoro.video.player.util

import android.content.Context
import com.selvoro.video.player.R
import io.meltaria.player.components.AudioLanguage
import io.meltaria.player.components.SubtitleLanguage
import java.util.Locale

class LocaleWrapper(private val context: Context) {

    fun defaultDisplayLanguage(): String {
        // Builds language-country from the default locale, for example pt and BR give "pt-BR". A
        // locale with no country leaves a trailing hyphen, as in "en-".
        return Locale.getDefault().run { "$language-$country" }
    }

    fun displayLanguage(initials: String): String {
        return when (initials) {
            // The special values are checked before the code table, so they take precedence over a
            // code with the same text.
            AudioLanguage.ORIGINAL.value -> context.resources.getString(R.string.audio_original)
            SubtitleLanguage.OFF.value -> {
                context.resources.getString(R.string.subtitle_off)
            }
            else -> {
                // The table uses ISO 639-2 bibliographic forms such as "ger", "fre", "dut", "chi"
                // and "wel". The terminology forms like "deu" or "fra" miss it and go to the JDK
                // fallback.
                when (initials) {
                    "ger" -> context.resources.getString(R.string.audio_de)

                    "ara" -> context.resources.getString(R.string.audio_ara)

                    "chi" -> context.resources.getString(R.string.audio_chi)

                    "kor" -> context.resources.getString(R.string.audio_kor)

                    "dan" -> context.resources.getString(R.string.audio_dan)

                    "spa" -> context.resources.getString(R.string.audio_spa)

                    "fin" -> context.resources.getString(R.string.audio_fin)

                    "fre" -> context.resources.getString(R.string.audio_fre)

                    "heb" -> context.resources.getString(R.string.audio_heb)

                    "dut" -> context.resources.getString(R.string.audio_dut)

                    "hin" -> context.resources.getString(R.string.audio_hin)

                    "ind" -> context.resources.getString(R.string.audio_ind)

                    "eng" -> context.resources.getString(R.string.audio_en)

                    "ita" -> context.resources.getString(R.string.audio_ita)

                    "jpn" -> context.resources.getString(R.string.audio_jpn)

                    "nor" -> context.resources.getString(R.string.audio_nor)

                    "por" -> context.resources.getString(R.string.audio_pt)

                    "rus" -> context.resources.getString(R.string.audio_rus)

                    "swe" -> context.resources.getString(R.string.audio_swe)

                    "tha" -> context.resources.getString(R.string.audio_tha)

                    "tur" -> context.resources.getString(R.string.audio_tur)

                    "wel" -> context.resources.getString(R.string.audio_wel)

                    else -> {
                        // capitalize upper-cases only the first character of the name the JDK
                        // returns.
                        Locale(initials).getDisplayLanguage(Locale("pt", "BR")).capitalize()
                    }
                }
            }
        }

    }

}
