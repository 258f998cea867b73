/*
 * Fragment base that stores its root view in onViewCreated so that showSnackBar can anchor
 * snackbars to it; getActivityBase casts the host activity to ActivityBase.
 */
package lt.evtaro.presentationlib.activities

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import lt.evtaro.commons.utils.Utils

open class FragmentBase : Fragment() {
    private lateinit var rootView: View

    fun getActivityBase(): ActivityBase {
        return requireActivity() as ActivityBase
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootView = view
    }

    /**
     * rootView is lateinit, so calling this before onViewCreated throws. A null message is
     * ignored, and the snackbar stays until OK is tapped, with text wrapping to five lines.
     */
    fun showSnackBar(message: Any?) {
        message ?: return
        val snackbar = Snackbar.make(
            rootView,
            Utils.getStringFromAny(message), Snackbar.LENGTH_INDEFINITE
        )
        snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).maxLines =
            5
        snackbar.setAction(lt.evtaro.presentationlib.R.string.btn_ok) { snackbar.dismiss() }
        snackbar.show()
    }
}
