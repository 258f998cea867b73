package lt.evtaro.legacycorelib;

import androidx.appcompat.app.AppCompatDelegate;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function4;

import lt.evtaro.commons.ApplicationBase;
import lt.evtaro.commons.utils.barcode.BarcodeListener;

/**
 * Application base that passes barcode listeners to the receiver of ApplicationBase; every licence, log, main-class, key and
 * crash-upload hook returns null here.
 */
public class RenbevanApplicationBase extends ApplicationBase {

    /* Initial login attempt flag */
    private boolean mIsInitialLoginAttempt = true;

    public boolean isIsInitialLoginAttempt() { return mIsInitialLoginAttempt; }

    public void setIsInitialLoginAttempt(boolean isInitialLoginAttempt) { mIsInitialLoginAttempt = isInitialLoginAttempt; }

    @Override
    public void onCreate() {
        super.onCreate();
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Replaces the listener on the barcode receiver that ApplicationBase registers in onCreate.
     */
    public void setBarcodeListener(BarcodeListener barcodeListener) {
        ApplicationBase.Companion.registerBarcodeListener(barcodeListener);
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
