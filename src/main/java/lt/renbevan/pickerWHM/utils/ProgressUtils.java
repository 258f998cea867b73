/*
 * Creates a non-cancelable spinner dialog with the loading message and returns it unshown, so the
 * caller must show it and later dismiss it.
 */
package lt.renbevan.pickerWHM.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import lt.renbevan.pickerWHM.R;

public class ProgressUtils {

    /**
     * Chosen when the argument's static type is Activity; both overloads build the same dialog.
     */
    public static ProgressDialog getProgressDialog(Activity context) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(context.getString(R.string.msg_loading));
        return progressDialog;
    }

    public static ProgressDialog getProgressDialog(Context context) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(context.getString(R.string.msg_loading));
        return progressDialog;
    }

}
