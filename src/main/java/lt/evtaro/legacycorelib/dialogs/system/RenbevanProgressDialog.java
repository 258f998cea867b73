/*
 * Progress dialog preset to an indefinite spinner with cancelling turned off, so it stays up until
 * code dismisses it.
 */
package lt.evtaro.legacycorelib.dialogs.system;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Spinner dialog shown while a request runs; it cannot be cancelled by the user, only dismissed
 * by its owner.
 */
public class RenbevanProgressDialog extends ProgressDialog {

    public RenbevanProgressDialog(Context context) {
        super(context);
        setCancelable(false);
        setProgressStyle(ProgressDialog.STYLE_SPINNER);
    }
}
