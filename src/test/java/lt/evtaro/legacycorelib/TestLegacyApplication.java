/*
 * Test application for the legacy library that gives the base class's hooks fixed values: plain
 * Activity for the licence, login and main screens, fixed licence and product keys, and a crash
 * uploader that returns null without sending anything. It sets up the test WorkManager before the
 * base class's onCreate runs.
 */
package lt.evtaro.legacycorelib;

import android.app.Activity;

import androidx.work.testing.WorkManagerTestInitHelper;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function4;

/**
 * A legacy application for tests: the hooks that RenbevanApplicationBase leaves null get values.
 */
public class TestLegacyApplication extends RenbevanApplicationBase {

    @Override
    public void onCreate() {
        WorkManagerTestInitHelper.initializeTestWorkManager(this);
        super.onCreate();
    }

    @Override protected Class<?> getLicClass() { return Activity.class; }
    @Override protected Class<?> getLogClass() { return Activity.class; }
    @Override protected Class<?> getMainClass() { return Activity.class; }
    @Override protected String getLicKey() { return "test-key"; }
    @Override protected String getLicVersion() { return "1"; }
    @Override protected String getProdKey() { return "test-product"; }

    @Override
    protected Function4<String, String, String, Continuation<? super Result<? extends Object>>, Object> getCrashUpl() {
        return (date, tag, content, continuation) -> null;
    }
}
