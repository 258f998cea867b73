/*
 * Shared helpers for presentation library screen tests: a themed host activity, opening a
 * DialogFragment on it, idling the main looper, and polling for a condition.
 */
package lt.evtaro.presentationlib

import android.os.Looper
import java.time.Duration
import androidx.fragment.app.DialogFragment
import lt.evtaro.presentationlib.activities.ActivityBase
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A bare host activity for the library screens, on the app theme. */
class TestHostActivity : ActivityBase()

fun hostActivity(): TestHostActivity {
    val controller = Robolectric.buildActivity(TestHostActivity::class.java)
    /**
     * The theme is set on the activity before setup creates its views, so they use the app theme.
     */
    controller.get().setTheme(R.style.Theme_Dgs_Main)
    return controller.setup().get()
}

/** Shows a screen the way the library does, and lets it settle. */
fun <T : DialogFragment> TestHostActivity.open(fragment: T): T {
    showDialogFragment(fragment)
    idle()
    return fragment
}

/** Runs the main looper, frame callbacks (pending bindings) included. */
fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

/** Runs the main looper until the condition holds; database and network work runs off it. */
fun waitUntil(condition: () -> Boolean) {
    // Up to 300 rounds of 50 ms looper time plus a 20 ms sleep: about 15 s of looper time and 6 s
    // of real waiting before the AssertionError.
    repeat(300) {
        idle()
        if (condition()) return
        // The real sleep gives background threads time to finish their work.
        Thread.sleep(20)
    }
    throw AssertionError("condition not reached")
}
