/*
 * Checks that a value written through one RenbevanSecurePreferences instance can be read through
 * another. The web-service URL is read back via getBaseWSUrl and a boolean via a fresh instance. A
 * removed URL reads back as empty.
 */
package lt.evtaro.legacycorelib.utils.security;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import lt.evtaro.legacycorelib.utils.RenbevanUtils;
import lt.evtaro.legacycorelib.webservices.RenbevanWSUtils;

@RunWith(RobolectricTestRunner.class)
public class RenbevanSecurePreferencesTest {

    @Test
    public void valueSavedByOneInstanceIsReadByTheNext() {
        Context context = RuntimeEnvironment.getApplication();
        // Each helper below opens its own RenbevanSecurePreferences.
        RenbevanUtils.setSecurePref(context, "pref_ws_url_key", "http://ws.example");
        RenbevanUtils.setSecurePref(context, "pref_lic_is_demo", true);

        assertEquals("http://ws.example", RenbevanWSUtils.getBaseWSUrl(context));
        // The default false would come back if the stored true were not read.
        assertEquals(true, new RenbevanSecurePreferences(context).getBoolean("pref_lic_is_demo", false));

        RenbevanUtils.removeSecurePref(context, "pref_ws_url_key");
        assertEquals("", RenbevanWSUtils.getBaseWSUrl(context));
    }
}
