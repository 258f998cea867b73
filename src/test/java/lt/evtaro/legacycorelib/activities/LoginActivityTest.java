/*
 * With only the password filled in, a login tap is refused: the user-name field shows the
 * required-field message and no dialog appears.
 */
package lt.evtaro.legacycorelib.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import lt.evtaro.legacycorelib.R;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void emptyUserNameIsRefusedAndNothingIsSent() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_password)).setText("secret");

        activity.findViewById(R.id.btn_login_request).performClick();

        EditText username = activity.findViewById(R.id.et_username);
        // getError returns a CharSequence, so it is turned into a String to compare with the
        // resource text.
        assertEquals(activity.getString(R.string.msg_required), String.valueOf(username.getError()));
        // A sent request would have shown its progress dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
