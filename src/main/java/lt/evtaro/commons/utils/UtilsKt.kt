/*
 * Adds extension functions on Android and Kotlin types: keyboard hiding for fragments, activities
 * and contexts, LiveData updates that re-set the value so observers fire, MD5 hashing, ID and JSON
 * checks, and the exception message lookup that Utils.getStringFromAny uses. JvmName fixes the
 * Java class name to UtilsKt.
 */
@file:JvmName("UtilsKt")

package lt.evtaro.commons.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import java.math.BigInteger
import java.security.MessageDigest
import android.view.inputmethod.InputMethodManager

inline fun <K, V> HashMap<K, V>.getWithDefValue(key: K, defVal: V) = get(key) ?: defVal

inline fun <T> MutableList<T>.addIf(item: T, condition: Boolean) {
    if (condition) this += item
}

fun EditText.textString() = text.toString()

fun EditText.isTextEntered() = textString().let { !it.isNullOrEmpty() && !it.isBlank() }

fun String.md5(): String {
    val digest = MessageDigest.getInstance("MD5")
    val bytes = digest.digest(toByteArray(Charsets.UTF_8))
    // BigInteger with signum 1 reads the digest as positive, and toString(16) drops leading zeros,
    // so padStart restores all 32 hex digits.
    return BigInteger(1, bytes).toString(16).padStart(32, '0')
}

fun Fragment.hideKeyboard() {
    // Does nothing when the fragment has no view or no activity.
    view?.let { activity?.hideKeyboard(it) }
}

/**
 * Hide the keyboard.
 */
fun Activity.hideKeyboard() {
    // When nothing has focus, a new View is created so the Context overload still receives a view.
    hideKeyboard(currentFocus ?: View(this))
}

/**
 * Hide the keyboard.
 */
fun Context.hideKeyboard(view: View) {
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}

fun <T> MutableLiveData<T>.notifyObserver() {
    // Re-setting the same value notifies observers after the value was changed in place; setValue
    // must run on the main thread.
    this.value = this.value
}

fun <T> MutableLiveData<MutableList<T>>.add(item: T) {
    // The current value is cast to ArrayList, a null value starts a new list, and assigning it
    // back notifies observers.
    var updatedItems = this.value as ArrayList<T>? ?: arrayListOf()
    updatedItems.add(item)
    value = updatedItems
}

fun Boolean.toInt() = if (this) 1 else 0

fun Exception.getErrorMessage(): String = when {
    // localizedMessage is preferred, then message, then the fixed text "unknown_exception".
    !localizedMessage.isNullOrEmpty() -> localizedMessage!!
    !message.isNullOrEmpty() -> message!!
    else -> "unknown_exception"
}

/**
 * Unwraps ContextWrapper layers through baseContext until an Activity is found, returning null
 * when the chain ends without one.
 */
fun Context.getActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.getActivity()
    else -> null
}

fun String?.isValidId() = !(isNullOrEmpty())

/**
 * True only for the exact text "{}"; null gives false.
 */
fun String?.isEmptyJsonString() = equals("{}")

fun SpannableStringBuilder.appendNewLine() = append(System.getProperty("line.separator"))

/**
 * The !! throws when the window, the icon view or its drawable is missing, so the dialog must
 * already show an icon.
 */
fun AlertDialog.setIconColor(@ColorRes colorResId: Int) =
    DrawableCompat.setTint(
        window?.findViewById<ImageView>(android.R.id.icon)?.drawable!!,
        ContextCompat.getColor(context, colorResId)
    )
