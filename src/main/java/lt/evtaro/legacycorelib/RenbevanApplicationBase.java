package lt.evtaro.legacycorelib;

import androidx.appcompat.app.AppCompatDelegate;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function4;

import lt.evtaro.commons.ApplicationBase;
import lt.evtaro.commons.utils.barcode.BarcodeListener;
import lt.evtaro.commons.utils.barcode.DgsBarcodeBroadcastReceiver;

/**
 * Application base that owns one barcode receiver; every licence, log, main-class, key and
 * crash-upload hook returns null here.
 */
public class RenbevanApplicationBase extends ApplicationBase {

    /* Initial login attempt flag */
    private boolean mIsInitialLoginAttempt = true;

    public boolean isIsInitialLoginAttempt() { return mIsInitialLoginAttempt; }

    public void setIsInitialLoginAttempt(boolean isInitialLoginAttempt) { mIsInitialLoginAttempt = isInitialLoginAttempt; }

    /* Private fields */
    private DgsBarcodeBroadcastReceiver mBarcodeScanner;

    @Override
    public void onCreate() {
        super.onCreate();
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // Created once per process; setBarcodeListener depends on this having run first.
        if (mBarcodeScanner == null) { mBarcodeScanner = new DgsBarcodeBroadcastReceiver(); }
    }

    /**
     * Replaces the listener on the shared receiver; calling this before onCreate would throw a
     * NullPointerException.
     */
    public void setBarcodeListener(BarcodeListener barcodeListener) {
        mBarcodeScanner.setBarcodeListener(barcodeListener);
    }

    @Override
    protected Class<?> getLicClass() { return null; }

    @Override
    protected Class<?> getLogClass() {
        return null;
    }

    @Override
    protected Class<?> getMainClass() {
        return null;
    }

    @Override
    protected String getLicKey() {
        return null;
    }

    @Override
    protected String getLicVersion() {
        return null;
    }

    @Override
    protected String getProdKey() {
        return null;
    }

    @Override
    protected Function4<String, String, String, Continuation<? super Result<? extends Object>>, Object> getCrashUpl() {
        return null;
    }
}
