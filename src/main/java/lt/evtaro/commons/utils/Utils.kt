/*
 * Gathers app-wide helpers that read and write the default shared preferences, format numbers and
 * text for display, decode Base64 and gzip payloads, and build intents for email, dialing and
 * maps. All preference helpers share the one default store, and most reach it through appContext
 * from ApplicationBase. removeLoginData and removeLicenseData clear fixed key lists in that store.
 * performLicenseAction and performLoginAction clear that data first, then start the screen classes
 * held by ApplicationBase and finish the caller.
 */
package lt.evtaro.commons.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Base64
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.core.content.pm.PackageInfoCompat
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.ByteArrayInputStream
import java.io.IOException
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.zip.GZIPInputStream
import lt.evtaro.commons.ApplicationBase
import lt.evtaro.commons.ApplicationBase.Companion.appContext
import retrofit2.HttpException

object Utils {

    /*** Set values in Shared Preferences */
    fun setSharedPref(key: String, value: Any?) {
        // A null value writes nothing, so it cannot clear a key; removeSharedPref does that.
        if (value == null) return
        val prefs = PreferenceManager.getDefaultSharedPreferences(appContext).edit()
        // Only Boolean and String are stored; any other type reaches apply() with no change
        // queued.
        if (value is Boolean) prefs.putBoolean(key, value)
        else if (value is String) prefs.putString(key, value)
        prefs.apply()
    }

    /*** Get shared pref data */
    inline fun <reified T> getSharedPref(key: String, defVal: T): T {
        val prefs = PreferenceManager.getDefaultSharedPreferences(appContext)

        // T is reified so the stored type is chosen at run time; types other than Boolean and
        // String skip the store and return defVal.
        if (T::class == Boolean::class) {
            return when {
                // A missing key returns defVal as is, even when null, while a present key with a
                // null default reads with false as its fallback.
                !prefs.contains(key) -> defVal
                defVal == null -> prefs.getBoolean(key, false) as T
                else -> prefs.getBoolean(key, defVal as Boolean) as T
            }
        }
        else if (T::class == String::class) return prefs.getString(key, defVal as String?) as T

        return defVal
    }

    fun getAnyShPreference(context: Context, key: String, defVal: Boolean): Boolean =
        PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defVal)

    /**
     * The elvis operator covers a stored null string, so the result is never null.
     */
    fun getAppPreference(context: Context, key: String, defVal: String): String =
        PreferenceManager.getDefaultSharedPreferences(context).getString(key, defVal) ?: defVal

    fun getPreferenceValue(key: String, defVal: String): String = getAppPreference(appContext, key, defVal)

    /*** Remove shared pref data */
    private fun removeSharedPref(key: String) {
        PreferenceManager.getDefaultSharedPreferences(appContext).edit()
            .remove(key).apply()
    }

    /*** Get device ID */
    @SuppressLint("HardwareIds")
    fun getDeviceId(): String =
        Settings.Secure.getString(appContext.contentResolver, Settings.Secure.ANDROID_ID)

    /*** check permissions*/
    fun hasPermissions(permissions: Array<out String>): Boolean = permissions.all {
        // Every permission must be granted; an empty array gives true.
        ContextCompat.checkSelfPermission(appContext, it) == PackageManager.PERMISSION_GRANTED
    }

    fun getAppVersion(context: Context): String {
        val packInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        // For example versionName 1.4 with version code 12 gives "1.4 (12)".
        return packInfo.versionName + " (" + PackageInfoCompat.getLongVersionCode(packInfo) + ")"
    }

    fun getAppVersionCode(context: Context): Int {
        val packInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        // The long version code is narrowed to Int.
        return PackageInfoCompat.getLongVersionCode(packInfo).toInt()
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getAppVersionCode() =
        PackageInfoCompat.getLongVersionCode(
            appContext.packageManager.getPackageInfo(
                appContext.packageName,
                0
            )
        ).toInt()

    fun getAttributeColor(context: Context, colorId: Int): Int {
        val typedValue = TypedValue()
        // With resolveRefs true, references are followed, so data holds the final value, such as a
        // color int for a color attribute.
        context.theme.resolveAttribute(colorId, typedValue, true)
        return typedValue.data
    }

    /**
     * An Int is taken as a string resource ID, and HttpException is an Exception subclass, so its
     * branch must stay above the Exception one to keep using message.
     */
    fun getStringFromAny(any: Any?) = when (any) {
        is String -> any
        is Int -> appContext.getString(any)
        is Char -> any.toString()
        is HttpException -> any.message.toString()
        is Exception -> any.getErrorMessage()
        else -> "Unknown"
    }

    fun isSdkAvailableSdk(versionCode: Int) = Build.VERSION.SDK_INT >= versionCode

    /**
     * A null value is inserted as the text "null", e.g. addPrefix("ID:", null) gives "ID:null".
     */
    fun addPrefix(prefix: String, value: String?): String = "$prefix$value"

    /*** Decodes and unzips Base64 string */
    @Throws(IOException::class)
    fun decompressJSONString(base64String: String): String {
        // The input must be Base64 of gzip data; the bytes are unzipped and read as UTF-8 text,
        // and use closes the reader.
        val data = Base64.decode(base64String, Base64.DEFAULT)
        val inputStream = ByteArrayInputStream(data)
        return GZIPInputStream(inputStream).bufferedReader().use { it.readText() }
    }

    inline fun <reified T> getListFromJSONString(jsonString: String): T {
        val gson = Gson()
        // The anonymous TypeToken subclass keeps the full generic type of T, such as a List of a
        // data class, so Gson builds typed elements rather than maps.
        return gson.fromJson(jsonString, object : TypeToken<T>() {}.type)
    }

    /*** возвращает массив из коллекции значений */
    inline fun <reified T> getValuesAsArray(values: Collection<T>): Array<T> {
        val vals = arrayListOf<T>()

        // Copying into a list lets toTypedArray create an Array of the reified element type.
        values.forEach { vals.add(it) }

        return vals.toTypedArray()
    }

    fun filter(filter: String?, value: String?): Boolean {
        if (filter == null) return false
        if (value == null) return false
        // Matching ignores case, e.g. filter "ab" matches "xABy"; a null filter or value gives
        // false.
        return value.contains(filter, true)
    }

    fun getCommaSeparatedValue(vararg values: CharSequence?) =
        StringBuilder().apply {
            values.forEach {
                // Each non-empty value is followed by ", " and the last separator is cut after the
                // loop, so ("a", null, "b") gives "a, b" as a CharSequence.
                if (!it.isNullOrEmpty()) this.append("$it,").append(" ")
            }
        }.removeSuffix(", ")

    fun getNewLineSeparatedValues(vararg values: CharSequence?): CharSequence = StringBuilder().also {
        values.forEach { value ->
            if (!value.isNullOrEmpty()) {
                it.append(value)
                if (values.indexOf(value) != values.size - 1) it.append("\n")
            }
        }
    }.toString()

    fun performLicenseAction(activity: Activity?) {
        // Login data is cleared along with license data; with a null activity the data is still
        // cleared but nothing starts.
        removeLoginData()
        removeLicenseData()
        activity?.startActivity(Intent(activity, ApplicationBase.licenseActivityClass))
        activity?.finish()
    }

    fun removeLicenseData() {
        listOf(
            "key_license_name",
            "key_license_username",
            "key_license_issued_to",
            "key_license_is_demo",
            "key_license_api_url",
            "key_license_mvs_api_url",
            "key_license_modules",
            "key_license_admin_info"
        ).forEach { removeSharedPref(it) }
    }

    fun performLoginAction(activity: Activity?) {
        removeLoginData()
        activity?.startActivity(Intent(activity, ApplicationBase.loginActivityClass))
        activity?.finish()
    }

    fun removeLoginData() {
        listOf(
            "key_auth_session_token",
            "key_user_name",
            "key_user_surname",
            "key_user_avatar_path",
            "pref_enable_logging_action"
        ).forEach { removeSharedPref(it) }
    }

    /**
     * Rounds half up to decPoints, then drops trailing zeros: 2.345 gives "2.35", 2.0 gives "2",
     * and 100.0 gives "100" because toPlainString avoids exponent form. Zero is answered directly
     * as "0".
     */
    fun roundDownToDisplayString(value: Double, decPoints: Int = 2) = if (value == 0.0)
        BigDecimal.ZERO.toPlainString()
    else BigDecimal.valueOf(value).run {
        return@run this.setScale(decPoints, RoundingMode.HALF_UP).stripTrailingZeros()
            .toPlainString()
    }

    /**
     * Text that does not parse gives NaN instead of an exception, which isValidQuantity then
     * rejects.
     */
    fun parseDouble(value: String) = try {
        value.toDouble()
    } catch (e: Exception) {
        Double.NaN
    }

    fun isValidQuantity(qty: Double) = try {
        // NaN and values at or below zero are refused, so only positive numbers pass.
        if (qty.isNaN() || qty <= 0) throw Exception()
        true
    } catch (e: Exception) {
        false
    }

    /**
     * isBlank also covers the empty case, so null, "" and whitespace-only IDs are all invalid.
     */
    fun isValidId(id: String?) = !id.isNullOrEmpty() && !id.isBlank()

    fun restartApp(activity: Activity) {
        // Starts a new instance of the caller's own class; finishAffinity then closes this
        // activity and those below it with the same affinity.
        val intent = Intent(activity, activity::class.java)
        activity.startActivity(intent)
        activity.finishAffinity()
    }

    fun getColorFromRGB(color: String?) = try {
        // Null or empty input, and any text Color.parseColor rejects, give null instead of an
        // exception.
        if (color.isNullOrEmpty()) throw Exception("Invalid color")
        Color.parseColor(color)
    }
    catch (e: Exception) { null }

    fun getHtmlStringFromBase64(s: String?) = when {
        s.isNullOrEmpty() -> null
        else -> {
            val base64array = Base64.decode(s, Base64.DEFAULT)
            // Decoded text that is exactly "<br>" counts as no content and gives null, like null
            // or empty input.
            String(base64array, Charsets.UTF_8).takeIf { it != "<br>" }
        }
    }

    fun getEmailIntentChooser(vararg email: String): Intent {
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            // The addresses travel in EXTRA_EMAIL while the mailto URI carries none, so only email
            // apps match ACTION_SENDTO.
            putExtra(Intent.EXTRA_EMAIL, email)
        }
        return Intent.createChooser(intent, "")
    }

    fun getCallIntentChooser(phoneNo: String): Intent {
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNo"))
        return Intent.createChooser(intent, "")
    }

    fun getDirectionsMapsIntentChooser(lat: Double, lon: Double): Intent {
        // Uses the navigation URI scheme to start turn-by-turn directions to the coordinates; the
        // intent is returned without a chooser.
        val gmmIntentUri = Uri.parse("google.navigation:q=$lat,$lon")
        return Intent(Intent.ACTION_VIEW, gmmIntentUri)
    }

    fun getDisplayMapAddressIntentChooser(address: String?, name: String?): Intent {
        // The geo URI with 0,0 and a query asks a map app to search for the address, with name in
        // parentheses as the label.
        val gmmIntentUri = Uri.parse("geo:0,0?q=$address($name)")
        return Intent(Intent.ACTION_VIEW, gmmIntentUri)
    }

    fun getDisplayMapGpsIntentChooser(lat: Double, lon: Double, name: String?): Intent {
        val gmmIntentUri = Uri.parse("geo:0,0?q=$lat,$lon($name)")
        return Intent(Intent.ACTION_VIEW, gmmIntentUri)
    }

    /**
     * Uses the extension isValidId, which only rejects null or empty, so a blank ID passes here
     * while Utils.isValidId rejects it.
     */
    fun isValidOuterId(id: String?) = id.isValidId()

    /**
     * Removes every double quote in the string, not just surrounding ones.
     */
    fun removeQuotes(str: String) = str.replace("\"", "")

    fun nullableStringEquals(s1: String?, s2: String?) = s1 == s2
}
