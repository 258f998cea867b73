/*
 * Helpers for driving screens under Robolectric: a themed host activity and a wait loop that runs
 * the main looper. The view lookups walk the whole view tree for visible text, list rows, form
 * inputs by hint and dialog buttons.
 */
package lt.evtaro.customerlib

import android.content.DialogInterface
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import lt.evtaro.presentationlib.activities.ActivityBase
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A bare host for the screens, with the app theme. */
class TestHostActivity : ActivityBase() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so that views inflated afterwards use it;
        // material input layouts need such a theme.
        setTheme(lt.evtaro.presentationlib.R.style.Theme_Dgs_Main)
        super.onCreate(savedInstanceState)
    }
}

/** Runs the main looper until [check] holds, while Room works on its own threads; fails after 10 s. */
fun waitUntil(check: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        // The check runs after each idle, so a check that is already true returns after one pass;
        // waitUntil { true } just flushes the looper.
        if (check()) return
        Thread.sleep(10)
    }
    throw AssertionError("condition not met in 10 s")
}

/**
 * A pre-order walk: the view itself first, then each child's subtree in child order.
 */
fun View.all(): Sequence<View> = sequence {
    yield(this@all)
    if (this@all is ViewGroup) for (i in 0 until childCount) yieldAll(getChildAt(i).all())
}

/**
 * isShown drops views that are hidden themselves or sit under a hidden parent.
 */
fun View.withText(text: String): View? = all().firstOrNull { it is TextView && it.text?.toString() == text && it.isShown }

/** The list row that shows [text]. */
fun View.row(text: String): View = also { v -> waitUntil { v.withText(text) != null } }.all().filterIsInstance<RecyclerView>()
    .flatMap { rv -> (0 until rv.childCount).asSequence().map { rv.getChildAt(it) } }
    .first { it.withText(text) != null }

/** Presses the positive button of the latest dialog, which must be showing. */
fun confirmLatestDialog() {
    waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
    when (val dialog = ShadowDialog.getLatestDialog()) {
        is androidx.appcompat.app.AlertDialog -> dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        else -> (dialog as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)
    }.performClick()
}

/** The edit text of the form input whose hint starts with [hint] (a required one is marked). */
fun View.input(hint: String): TextView {
    // The search is a lambda so it can be repeated once the layout has appeared.
    val find = { all().filterIsInstance<TextInputLayout>().firstOrNull { it.hint?.startsWith(hint) == true } }
    waitUntil { find() != null }
    return find()!!.editText!!
}
