/*
 * Base activity that applies LocaleHelper.setLocale both to the incoming context in
 * attachBaseContext and to the activity in onCreate. It owns a main-thread coroutine scope that
 * onDestroy cancels, and offers helpers for showing dialogs, sharing files and picking files.
 * browseFile stores its callback in fileListener, and onActivityResult delivers the picked Uri
 * under REQUEST_FILE_IMPORT. Scanner input wrapped in DgsReceivedData goes through
 * notifyCurrentFragment to the fragment that getCurrentVisibleFragment finds, and only if that
 * fragment implements the matching listener.
 */
package lt.evtaro.presentationlib.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import java.io.File
import java.net.URLConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import lt.evtaro.commons.ApplicationBase
import lt.evtaro.commons.helpers.LocaleHelper
import lt.evtaro.commons.interfaces.NfcTagListener
import lt.evtaro.commons.interfaces.RfidTagListener
import lt.evtaro.commons.utils.DgsReceivedData
import lt.evtaro.commons.utils.barcode.BarcodeListener
import lt.evtaro.commons.utils.other.DataChangedHandler
import lt.evtaro.presentationlib.R
import lt.evtaro.presentationlib.fragments.main.MainFragmentBase
import lt.evtaro.presentationlib.fragments.navbar.NavbarFragmentBase

abstract class ActivityBase : AppCompatActivity() {

    /**
     * SupervisorJob keeps one failing child coroutine from cancelling its siblings, and
     * Dispatchers.Main runs launched work on the UI thread.
     */
    protected val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    fun showDialogFragment(
        frag: DialogFragment,
        tag: String? = null,
        dataChangedHandler: DataChangedHandler<*>? = null
    ) {
        // Existing arguments are kept and the handler is added to them; a new bundle is created
        // only when the fragment has none. The handler must be Parcelable, because it is cast for
        // putParcelable.
        val bundle = frag.arguments

        dataChangedHandler?.let {
            if (bundle != null) {
                bundle.putParcelable("args_data_changed_handler", it as Parcelable)
            } else {
                frag.arguments = bundleOf("args_data_changed_handler" to it)
            }
        }

        // showNow commits synchronously, so the fragment is added before this method returns.
        frag.showNow(supportFragmentManager, tag)
    }

    fun shareFile(file: File) {
        // The plain file Uri is used only below API 24. From N on, a FileProvider content Uri is
        // built under the authority packageName + ".fileprovider", and getUriForFile throws if no
        // provider or path is configured for that authority.
        var fileUri: Uri = Uri.fromFile(file)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val auth =
                ApplicationBase.appContext.applicationContext.packageName + ".fileprovider"
            fileUri = FileProvider.getUriForFile(
                ApplicationBase.appContext,
                auth,
                file
            )
        }

        val shareIntent = Intent(Intent.ACTION_SEND).apply {

            // guessContentTypeFromName returns null for unknown extensions, which leaves the type
            // unset.
            type = URLConnection.guessContentTypeFromName(file.name)
            putExtra(Intent.EXTRA_STREAM, fileUri)
            // The read grant lets the receiving app open the content Uri.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        // Start the activity using the intent.
        startIntentChooser(shareIntent)
    }

    /**
     * Only one callback is held at a time. A second browseFile before a result arrives replaces
     * the first, and the callback is not cleared after it runs.
     */
    private var fileListener: ((Uri?) -> Unit)? = null

    fun browseFile(listener: (Uri?) -> Unit) {
        fileListener = listener

        val browseFilesIntent = Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "*/*"
        }

        val intent = Intent.createChooser(browseFilesIntent, getString(R.string.title_choose_file))

        startActivityForResult(intent, REQUEST_FILE_IMPORT)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (REQUEST_FILE_IMPORT == requestCode) {
            // A cancelled pick or a missing result intent never invokes the listener, and a
            // delivered data.data can still be null.
            if (resultCode == Activity.RESULT_OK && data != null) {
                fileListener?.invoke(data.data)
            }
        } else {
            // Other request codes go to super, which passes results on to the fragments that
            // requested them.
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LocaleHelper.setLocale(this)
    }

    override fun onDestroy() {
        scope.cancel()
        // The scope is cancelled before the activity's own teardown runs.
        super.onDestroy()
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.setLocale(newBase))
    }

    /**
     * Searches only the top-level fragments, not child managers, and returns the first
     * MainFragmentBase or null.
     */
    fun getMainMenuFragment(): MainFragmentBase? {
        val fragments = supportFragmentManager.fragments

        for (frag in fragments) {
            if (frag is MainFragmentBase)
                return frag
        }

        return null
    }

    /**
     * Inspects only the last top-level fragment. A NavbarFragmentBase yields its first visible
     * child, and a DialogFragment is returned only while its dialog is showing. Any other
     * fragment, or a hidden dialog, gives null. For example, with [main, navbar] the result is the
     * navbar's visible child.
     */
    private fun getCurrentVisibleFragment(): Fragment? {
        val fragments = supportFragmentManager.fragments
        // Null when no fragment is attached.
        val frag = fragments.lastOrNull() ?: return null

        if (frag is NavbarFragmentBase<*>) {
            val fragments = frag.childFragmentManager.fragments
            return fragments.firstOrNull { it.isVisible }
        } else if (frag is DialogFragment) {
            val dialog = frag.dialog
            if (dialog?.isShowing == true) {
                return frag
            }
        }

        return null
    }

    /**
     * Data is delivered only when both the fragment's interface and the data variant match;
     * otherwise it is dropped silently.
     */
    protected fun notifyCurrentFragment(data: DgsReceivedData) {
        val frag = getCurrentVisibleFragment()

        if (frag is NfcTagListener && data is DgsReceivedData.NfcTag) {
            frag.onNfcTagReceived(data.nfcTag)
        } else if (frag is RfidTagListener && data is DgsReceivedData.RfidTags) {
            frag.onScanFinished(data.rfidTags)
        } else if (frag is BarcodeListener && data is DgsReceivedData.Barcode) {
            frag.onReceiveBarcode(data.barcode, null)
        }
    }

    fun startIntentChooser(intent: Intent) {
        try {
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Identifies results from the file picker in onActivityResult.
         */
        private const val REQUEST_FILE_IMPORT = 80
    }
}
