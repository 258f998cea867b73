package lt.renbevan.pickerWHM;

/**
 * Build constants that the Android build would generate; this build makes release builds.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
}
