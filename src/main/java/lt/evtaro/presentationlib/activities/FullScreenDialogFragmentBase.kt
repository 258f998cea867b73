/*
 * Base for dialog fragments shown full screen: onStart stretches the window to match its parent
 * and paints the surface colour, and onCreate picks a no-title theme unless showEdges is set.
 * Helpers dismiss DialogFragments in the activity's fragment manager and refresh list or info
 * fragments by class across the whole fragment tree. setUpMenuItems builds menu entries from
 * menuItems, adding a barcode-input entry when the subclass implements BarcodeListener. Snackbars
 * are anchored to the view stored in onViewCreated.
 */
package lt.evtaro.presentationlib.activities

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import lt.evtaro.commons.utils.Utils
import lt.evtaro.commons.utils.barcode.BarcodeListener
import lt.evtaro.datalib.models.results.DgsResult
import lt.evtaro.presentationlib.R
import lt.evtaro.presentationlib.dialogs.BarcodeInputDialog
import lt.evtaro.presentationlib.fragments.info.InfoFragmentBase
import lt.evtaro.presentationlib.fragments.list.ListFragmentBase

abstract class FullScreenDialogFragmentBase : DialogFragment() {

    /**
     * Read in onCreate, so an override or assignment must take effect before then.
     */
    open var showEdges: Boolean = false
    /**
     * Maps a menu item id to a pair of a title string resource and the click action.
     */
    open var menuItems: HashMap<Int, Pair<Int, () -> Unit>>? = null
    private var addBarcodeInputMenuItem: Boolean = false

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.MATCH_PARENT
            // Done in onStart, once the dialog and its window exist.
            window?.setLayout(width, height)

            val colSurface = Utils.getAttributeColor(requireContext(), R.attr.colorSurface)
            window?.setBackgroundDrawable(ColorDrawable(colSurface))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!showEdges)
            // setStyle only takes effect before the dialog is created, which happens after
            // onCreate.
            setStyle(STYLE_NO_TITLE, R.style.Theme_Dgs_Main)

        // Computed once, and consumed later by setUpMenuItems.
        addBarcodeInputMenuItem = this is BarcodeListener
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // requestFeature must run before the dialog's content is set.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    private lateinit var rootView: View

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootView = view
    }

    val activityBase: ActivityBase
        get() = requireActivity() as ActivityBase

    /**
     * Dismisses every DialogFragment in the activity's top-level manager, this one included, and
     * leaves non-dialog fragments in place.
     */
    fun returnToMainFragment() {
        val fragments = activityBase.supportFragmentManager.fragments

        for (frag in fragments) {
            if (frag is DialogFragment)
                frag.dismiss()
        }

    }

    fun popOtherFragments(fragment: Fragment) {
        val fragments = activityBase.supportFragmentManager.fragments

        for (frag in fragments) {
            // The given fragment is kept, and all other dialogs are dismissed.
            if (frag is DialogFragment && frag != fragment)
                frag.dismiss()
        }

    }

    fun popFragmentByTag(tag: String) {
        val fragments = activityBase.supportFragmentManager.fragments

        for (frag in fragments) {
            // Every dialog with this tag is dismissed, so duplicate tags all close.
            if (frag is DialogFragment && frag.tag == tag)
                frag.dismiss()
        }
    }

    fun showChildDialogFragment(fragment: DialogFragment) {
        // canonicalName is null for anonymous or local classes, and the tag is then null.
        fragment.showNow(childFragmentManager, fragment.javaClass.canonicalName)
    }

    fun refreshFragments(vararg classes: Class<*>) {
        val fragments = activityBase.supportFragmentManager.fragments
        refreshFragments(fragments, *classes)
    }

    /**
     * Matches the exact runtime class, so subclasses do not match. It recurses into every
     * fragment's child manager whether or not that fragment matched, so a matching list fragment
     * nested inside a navbar is still refreshed. A match that is neither a list nor an info
     * fragment is ignored.
     */
    private fun refreshFragments(fragments: List<Fragment>, vararg classes: Class<*>) {
        for (frag in fragments) {
            if (classes.contains(frag.javaClass)) {
                when (frag) {
                    is ListFragmentBase<*> -> frag.refresh()
                    is InfoFragmentBase<*> -> frag.refresh()
                }
            }
            refreshFragments(frag.childFragmentManager.fragments, *classes)
        }
    }

    protected fun setUpMenuItems(menu: Menu?) {
        // The barcode entry is keyed by its title resource, so repeated calls overwrite it rather
        // than duplicating it. It is stored even when menu is null.
        if (addBarcodeInputMenuItem)
            addBarcodeInputMenuItem()

        // HashMap iteration order is unspecified, so the menu order is not fixed.
        menuItems?.forEach {
            menu?.add(Menu.NONE, it.key, Menu.NONE, it.value.first)?.apply {
                setOnMenuItemClickListener { _ ->
                    it.value.second()
                    true
                }
            }
        }
    }

    private fun addBarcodeInputMenuItem() {
        // Creates the map when the subclass left it null.
        this.menuItems = this.menuItems ?: HashMap()
        this.menuItems?.put(
            R.string.title_barcode_input, Pair(R.string.title_barcode_input) {
                BarcodeInputDialog(activityBase)
            })

    }

    fun showErrorSnackBar(result: DgsResult<*>) {
        // Results that are not DgsResult.Error show nothing.
        if (result is DgsResult.Error)
            showSnackBar(result.message)
    }

    /**
     * Like FragmentBase's version, this needs onViewCreated to have run first, and a null message
     * is ignored.
     */
    fun showSnackBar(message: Any?) {
        message ?: return
        val snackbar = Snackbar.make(
            rootView,
            Utils.getStringFromAny(message), Snackbar.LENGTH_INDEFINITE
        )
        snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).maxLines = 5
        snackbar.setAction(R.string.btn_ok) { snackbar.dismiss() }
        snackbar.show()
    }
}
