/*
 * Supplies the base application class with what it asks for: the licence, login and main screens,
 * the licence key, version and product key, and the crash report uploader. It also gives
 * WorkManager its configuration, with every setting left at its default.
 */
package lt.renbevan.pickerWHM;

import androidx.annotation.NonNull;
import androidx.work.Configuration;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function4;

import lt.evtaro.datalib.usecases.concrete.UploadCrashReport;
import lt.evtaro.legacycorelib.RenbevanApplicationBase;
import lt.evtaro.loginlib.LicenseActivity;
import lt.evtaro.loginlib.LoginActivity;
import lt.renbevan.pickerWHM.activities.MainActivity;

/**
 * The app: licence and login screens, main screen, the licence key and version that requests carry,
 * and the crash report upload.
 */
public class PickerWHMApplication extends RenbevanApplicationBase implements Configuration.Provider {

    @Override
    protected Class<?> getLicClass() { return LicenseActivity.class; }

    @Override
    protected Class<?> getLogClass() { return LoginActivity.class; }

    @Override
    protected Class<?> getMainClass() { return MainActivity.class; }

    /** With the version it makes "PickerLight#1.0.0.0", the key WSRequest sends. */
    @Override
    protected String getLicKey() { return "PickerLight"; }

    @Override
    protected String getLicVersion() { return "#1.0.0.0"; }

    /**
     * The product key has the same value as the licence key.
     */
    @Override
    protected String getProdKey() { return "PickerLight"; }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    protected Function4<String, String, String, Continuation<? super Result<? extends Object>>, Object> getCrashUpl() {
        // A Kotlin suspend function of three Strings appears to Java as a Function4 whose fourth
        // argument is the Continuation, so the uploader is returned through a raw Function4 cast.
        return (Function4) UploadCrashReport.INSTANCE.getUploader();
    }

    /** WorkManager starts on demand with this configuration. */
    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }
}
