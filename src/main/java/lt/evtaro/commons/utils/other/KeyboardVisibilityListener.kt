package lt.evtaro.commons.utils.other

import android.graphics.Rect
import android.view.View

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Tells whether the soft keyboard is shown, from how much of the root view it covers.
 */
class KeyboardVisibilityListener(private val root: View) {
    private val visible = MutableLiveData(false)

    init {
        root.viewTreeObserver.addOnGlobalLayoutListener {
            val frame = Rect()
            root.getWindowVisibleDisplayFrame(frame)
            val covered = root.rootView.height - frame.height()
            val isShown = covered > 200 * root.resources.displayMetrics.density
            if (visible.value != isShown) visible.value = isShown
        }
    }

    fun isKeyboardVisible(): LiveData<Boolean> = visible
}
