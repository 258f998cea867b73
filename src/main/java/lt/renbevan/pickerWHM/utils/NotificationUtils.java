/*
 * Builds and shows the app's alert dialogs: error and result messages, a message with a checkbox,
 * and a network error dialog with a retry button. The notification helpers fill a string resource
 * template and pass the text to showMessage, which sets the shared alert title and icon, an
 * optional confirm button and a cancel button. Overloads that take a sound type play it through a
 * new SoundPlayer before the dialog appears. Every method shows its dialog at once; the ones that
 * return it let callers dismiss it later.
 */
package lt.renbevan.pickerWHM.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.interfaces.DataChangedListener;
import lt.renbevan.pickerWHM.models.system.ResultStatus;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationUtils {

    /**
     * Expects the response to hold a "ResultStatus" object, which Gson maps onto ResultStatus for
     * its message. Only JSONException is caught, so a missing key is printed and no dialog
     * appears.
     */
    public static void showWrongResultsMessage(Context context, JSONObject jsonObject) {
        try {
            Gson gson = new Gson();
            ResultStatus status = gson.fromJson(jsonObject.getJSONObject("ResultStatus").toString(), ResultStatus.class);
            notificationWrongResults(context, status.getMessage());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Both texts are string resource ids. The checkbox listener fires on every toggle, apart from
     * the buttons, so the caller tracks the choice there; without an OK listener only Cancel is
     * shown.
     */
    public static void showMessageWithCheckbox(Context context, int resIdMessage, int resIdChoices, CompoundButton.OnCheckedChangeListener onCheckedChangeListener, DialogInterface.OnClickListener onOkListener) {

        View checkBoxView = View.inflate(context, R.layout.controls_dialog_checkbox, null);
        CheckBox checkBox = checkBoxView.findViewById(R.id.cb_check_box);
        checkBox.setOnCheckedChangeListener(onCheckedChangeListener);
        checkBox.setText(resIdChoices);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(checkBoxView);
        builder.setMessage(resIdMessage);
        builder.setTitle(R.string.dialog_title_alert);
        builder.setIcon(android.R.drawable.ic_dialog_alert);

        if (onOkListener != null) {
            builder.setPositiveButton(R.string.dialog_button_confirm, onOkListener);
        }

        builder.setNegativeButton(R.string.dialog_button_cancel, (dialog, i) -> dialog.dismiss());
        // Back dismisses yet returns false, so the key still gets the dialog's default handling.
        builder.setOnKeyListener((dialog, i, keyEvent) -> {
            if (i == KeyEvent.KEYCODE_BACK) {
                dialog.dismiss();
            }
            return false;
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Plays the sound first, then delegates; any value other than SoundPlayer.SUCCESS plays the
     * error sound.
     */
    public static AlertDialog showMessage(Context context, String message, DialogInterface.OnClickListener onOkListener, DialogInterface.OnClickListener onCancelListener, int soundType) {
        new SoundPlayer(context).playSound(soundType);
        return showMessage(context, message, onOkListener, onCancelListener);
    }

    /**
     * A null onCancelListener falls back to a plain dismiss; a null onOkListener drops the confirm
     * button and the Enter shortcut.
     */
    public static AlertDialog showMessage(Context context, String message, DialogInterface.OnClickListener onOkListener, DialogInterface.OnClickListener onCancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setTitle(R.string.dialog_title_alert);
        builder.setIcon(android.R.drawable.ic_dialog_alert);

        if (onOkListener != null)
            builder.setPositiveButton(R.string.dialog_button_confirm, onOkListener);

        builder.setNegativeButton(R.string.dialog_button_cancel, (onCancelListener != null) ? onCancelListener : (dialog, i) -> dialog.dismiss());

        builder.setOnKeyListener((dialog, i, keyEvent) -> {
            if(i == KeyEvent.KEYCODE_BACK){
                dialog.dismiss();

                return false;
            }
            return false;

        });

        builder.setOnKeyListener((dialog, keyCode, event) -> {
            // Enter key-up acts like OK and closes the dialog, as the button does.
            // Enter is consumed here so a focused button does not click again.
            if (keyCode == KeyEvent.KEYCODE_ENTER && onOkListener != null) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    onOkListener.onClick(dialog,DialogInterface.BUTTON_POSITIVE);
                    dialog.dismiss();
                }
                return true;
            } else {
                // Without an OK listener, and for any other key, false leaves the dialog's default
                // key handling in place.
                return false;
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();

        return alertDialog;
    }

    /**
     * Fills msg_wrong_results with the server message; with both listeners null only Cancel is
     * shown.
     */
    public static void notificationWrongResults(Context context, String message) {
        showMessage(context, context.getResources().getString(R.string.msg_wrong_results, message), null, null);
    }

    /**
     * Same Cancel-only dialog with the msg_error template; the overload below plays a sound first.
     */
    public static void notificationError(Context context, String err) {
        showMessage(context, context.getResources().getString(R.string.msg_error, err), null, null);
    }

    public static void notificationError(Context context, String err, int soundType) {
        new SoundPlayer(context).playSound(soundType);

        showMessage(context, context.getResources().getString(R.string.msg_error, err), null, null);
    }

    /**
     * Uses the msg_exception template, otherwise like notificationError.
     */
    public static void notificationException(Context context, String err) {
        showMessage(context, context.getResources().getString(R.string.msg_exception, err), null, null);

    }

    /**
     * AlertDialog buttons close the dialog after their handler runs, so the empty positive handler
     * simply closes it.
     */
    public static AlertDialog newtorkError(Context context) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(R.string.msg_network_error);
        builder.setTitle(R.string.dialog_title_alert);
        builder.setIcon(android.R.drawable.ic_dialog_alert);

        builder.setNegativeButton(R.string.dialog_button_cancel, (dialog, i) -> dialog.dismiss());
        builder.setOnKeyListener((dialog, i, keyEvent) -> {
            if (i == KeyEvent.KEYCODE_BACK) {
                dialog.dismiss();
                return false;
            }
            return false;
        });

        builder.setPositiveButton("Positive", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        builder.setNeutralButton("Retry", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                // notify class that has to re-load data
                if (context instanceof DataChangedListener)
                    ((DataChangedListener) context).onDataChanged();

                dialog.dismiss();

            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();

        return alertDialog;
    }

}
