package lt.evtaro.commons

import android.app.Application
import android.content.Context
import android.content.res.Configuration

import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDexApplication

import kotlin.coroutines.Continuation
import kotlin.jvm.functions.Function4

import lt.evtaro.commons.helpers.LocaleHelper
import lt.evtaro.commons.utils.barcode.BarcodeListener
import lt.evtaro.commons.utils.barcode.DgsBarcodeBroadcastReceiver
import lt.evtaro.commons.utils.crash.DgsCrashManager

/**
 * Abstract application class with abstract getter functions
 */
abstract class ApplicationBase : MultiDexApplication() {
    /**
     * These fields are filled once in onCreate; reading a lateinit one before that throws, so
     * components must not touch them earlier.
     */
    companion object {
        lateinit var appContext: Application
        lateinit var licenseKey: String
        lateinit var licenseVersion: String
        lateinit var productKey: String
        var licenseActivityClass: Class<*>? = null
        lateinit var mainActivityClass: Class<*>
        var loginActivityClass: Class<*>? = null
        var isNeedsLogin: Boolean? = null
        lateinit var crashUploader: Function4<String, String?, String?, Continuation<Result<Any>>, Any>
        private var barcodeReceiver: DgsBarcodeBroadcastReceiver? = null
        /**
         * Function registers barcode listener from new broadcast receiver
         * when scan is finished broadcast listener is notified
         * @param listener receiver
         */
        fun registerBarcodeListener(listener: BarcodeListener?) {
            // Does nothing until onCreate has created the receiver, so registering earlier has no
            // effect.
            barcodeReceiver?.let {
                it.barcodeListener = listener
            }
        }
        /**
         * Functions unregisters barcode listener
         */
        fun unregisterBarcodeListener() {
            // Clearing sets the listener to null, leaving the receiver registered but with nobody
            // to notify.
            barcodeReceiver?.let {
                it.barcodeListener = null
            }
        }
    }

    /**
     * Whether login is needed or not
     */
    protected open val needsLogin = true
    /**
     * Getter for license activity
     */
    protected abstract fun getLicClass(): Class<*>
    /**
     * Getter for login activity
     */
    protected abstract fun getLogClass(): Class<*>
    /**
     * Getter for main activity
     */
    protected abstract fun getMainClass(): Class<*>
    /**
     * Getter for license key
     */
    protected abstract fun getLicKey(): String
    /**
     * Getter for application license version
     */
    protected abstract fun getLicVersion(): String
    /**
     * Getter for product key
     */
    protected abstract fun getProdKey(): String
    /**
     * Getter for crash uploading function
     */
    protected abstract fun getCrashUpl(): Function4<String, String?, String?, Continuation<Result<Any>>, Any>

    override fun onCreate() {
        // Installed before super.onCreate so that crashes during the rest of start-up also reach
        // the crash handler.
        Thread.setDefaultUncaughtExceptionHandler(DgsCrashManager.DgsCrashHandler())
        super.onCreate()
        //Dark mode is not supported.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        // Assigned before the getters run, so they and later code can use the application context.
        appContext = this
        licenseActivityClass = getLicClass()
        loginActivityClass = getLogClass()
        // Copied from the overridable property; it stays null only until onCreate reaches this
        // line.
        isNeedsLogin = needsLogin
        mainActivityClass = getMainClass()
        licenseKey = getLicKey()
        licenseVersion = getLicVersion()
        productKey = getProdKey()
        crashUploader = getCrashUpl()
        //initialize barcode broadcast receiver
        barcodeReceiver = DgsBarcodeBroadcastReceiver()
        // Only one receiver is created, for the whole application lifetime; listeners are swapped
        // on it rather than registering new receivers.
        DgsBarcodeBroadcastReceiver.registerReceiver(barcodeReceiver!!)
        //start crash manager periodic worker
        DgsCrashManager.startPeriodicWorker()
    }
    /**
     * Override functions sets application locale
     */
    override fun attachBaseContext(base: Context) {
        // The locale is applied to the base context before attaching so resources resolve in the
        // chosen language from the start.
        super.attachBaseContext(LocaleHelper.setLocale(base))
    }
    /**
     * Override function sets application locale also in this situation
     * @param newConfig new application configuration
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // A configuration change can reset the locale, so it is applied again after the system
        // update.
        LocaleHelper.setLocale(this@ApplicationBase)
    }
}
