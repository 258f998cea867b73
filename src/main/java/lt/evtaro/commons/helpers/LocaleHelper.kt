/*
 * Stores the chosen app language in default shared preferences and applies it by building a
 * configuration with that locale. setLocale reads the stored value and returns the context
 * untouched if none is saved, while the setNewLocale variants save first and then apply. toLocale
 * splits stored strings on underscores, and getSavedLocale falls back to the current resource
 * locale.
 */
package lt.evtaro.commons.helpers

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import androidx.preference.PreferenceManager
import java.util.Locale

class LocaleHelper {
    companion object {
        private const val LANGUAGE_KEY = "key_dev_language_code_key"

        fun setLocale(c: Context): Context {
            return getLanguage(c)?.let { updateResources(c, it) } ?: c
        }

        fun setNewLocale(c: Context, language: String): Context {
            persistLanguage(c, language)
            return updateResources(c, language)
        }

        /**
         * Unlike the String variant, this does not change the JVM default locale, since it calls
         * the Locale overload of updateResources directly.
         */
        fun setNewLocale(c: Context, newLocale: Locale): Context {
            persistLanguage(c, newLocale.toString())
            return updateResources(c, newLocale)
        }

        /**
         * Returns null only when the key is absent, which is how callers tell "nothing saved" from
         * a saved value.
         */
        private fun getLanguage(c: Context): String? {
            val pref = PreferenceManager.getDefaultSharedPreferences(c)
            val currentLocale = getLocale(c.resources)
            return if (!pref.contains(LANGUAGE_KEY)) null
            else pref.getString(LANGUAGE_KEY, currentLocale.toString())
        }

        fun getLanguageCode(c: Context): String {
            return getLocale(c.resources).language
        }

        private fun persistLanguage(c: Context, language: String) {
            val pref = PreferenceManager.getDefaultSharedPreferences(c)
            pref.edit().putString(LANGUAGE_KEY, language).apply()
        }

        @Suppress("DEPRECATION")
        private fun updateResources(context: Context, language: String): Context {
            // Builds a locale from the stored string, so a persisted value like "en_US" keeps
            // both its language and its region.
            val locale = toLocale(language)
            Locale.setDefault(locale)
            return updateResources(context, locale)
        }

        @Suppress("DEPRECATION")
        private fun updateResources(oldCont: Context, locale: Locale): Context {
            val res = oldCont.resources
            val config = Configuration(res.configuration)
            config.setLocale(locale)
            // The new context carries the locale, and updating res in place also changes what
            // existing holders of these resources see.
            val context = oldCont.createConfigurationContext(config)
            res.updateConfiguration(config, res.displayMetrics)
            return context
        }

        @Suppress("DEPRECATION")
        private fun getLocale(res: Resources): Locale {
            val config = res.configuration
            // On API 24 and later the first entry of the locale list is used; below that, the
            // single deprecated locale field.
            return if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) config.locales[0] else config.locale
        }

        fun getSavedLocale(c: Context): Locale {
            return getLanguage(c)?.let { toLocale(it) } ?: getLocale(c.resources)
        }

        /**
         * Example: "en" gives Locale("en"), "en_US" gives language en and country US, and
         * "ja_JP_JP" keeps the last JP as the variant; limit 3 leaves further underscores inside
         * the variant.
         */
        private fun toLocale(language: String): Locale {
            val parts = language.split("_", limit = 3)
            return when (parts.size) {
                1 -> Locale(language)
                2 -> Locale(parts[0], parts[1])
                else -> Locale(parts[0], parts[1], parts[2])
            }
        }
    }
}
