/*
 * Checks that a login tap with only a password entered is refused on the user-name field, leaves
 * the binding's result unset and starts no activity.
 */
package lt.evtaro.loginlib

import androidx.databinding.DataBindingUtil
import lt.evtaro.commons.TestApplication
import lt.evtaro.loginlib.databinding.ActivityLlLoginBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class LoginActivityTest {

    @Test
    fun emptyUserNameIsRefusedAndNoLoginStarts() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The binding is looked up from the container view, its root; getBinding gives null for a
        // view that is not a binding root, hence the !!.
        val binding = DataBindingUtil.getBinding<ActivityLlLoginBinding>(activity.findViewById(R.id.container))!!
        binding.ptiPassword.textInputEditText.setText("secret")

        binding.btnLogin.performClick()

        // The error is read from the user-name field's text input layout, where the screen puts
        // it.
        assertEquals(activity.getString(R.string.msg_required), binding.ptiUsername.textInputLayout.error?.toString())
        assertNull(binding.result)
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
