/*
 * Drives the barcode input dialog under Robolectric. A listener set on the test application
 * collects each barcode. A code typed into the dialog and confirmed must reach that listener
 * exactly once, and the dialog must then be closed. The test then checks the scroll flags a
 * RenbevanToolbar gets when it is created in code and placed in an AppBarLayout. The main looper
 * is idled after each UI step so that posted work has run before views are read.
 */
package lt.evtaro.legacycorelib.dialogs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.appbar.AppBarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import lt.evtaro.legacycorelib.R;
import lt.evtaro.legacycorelib.TestLegacyApplication;
import lt.evtaro.legacycorelib.views.RenbevanToolbar;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestLegacyApplication.class)
public class RenbevanBarcodeInputDraggableDialogTest {

    @Test
    public void typedCodeArrivesAsAScanAtTheApplicationListener() {
        TestLegacyApplication app = (TestLegacyApplication) RuntimeEnvironment.getApplication();
        List<String> scans = new ArrayList<>();
        app.setBarcodeListener((barcode, gs1info) -> { scans.add(barcode); return; });

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RenbevanBarcodeInputDraggableDialog dialog = new RenbevanBarcodeInputDraggableDialog(activity);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        // The typed-code field and the confirm button are looked up in the latest popup window,
        // where the shown dialog puts its controls.
        View controls = shadowOf(app).getLatestPopupWindow().getContentView();
        ((EditText) controls.findViewById(R.id.et_barcode)).setText("4770001234567");
        controls.findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("4770001234567"), scans);
        assertEquals(false, dialog.isShowing());

        // the dialog's toolbar built in code with a style argument scrolls with its app bar
        AppBarLayout bar = new AppBarLayout(activity);
        // Null attributes and a zero default style, so the flags checked below come from the
        // toolbar itself rather than from XML.
        RenbevanToolbar toolbar = new RenbevanToolbar(activity, null, 0);
        bar.addView(toolbar);
        activity.setContentView(bar);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS,
                ((AppBarLayout.LayoutParams) toolbar.getLayoutParams()).getScrollFlags());
    }
}
