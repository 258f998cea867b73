/*
 * Builds and shows alert dialogs for errors and notifications through static helpers. Each helper
 * wraps its title and message in a private instance and calls createAlertDialog. The error
 * variants use the error title resource. The notification variant converts any title and message
 * object through RenbevanUtils.getStringFromObject and can add a confirm button. Every dialog gets
 * the alert icon and a cancel button, and only the Object-based error variant returns the shown
 * dialog.
 */
package lt.evtaro.legacycorelib.utils.viewutils;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

import androidx.appcompat.app.AlertDialog;

import lt.evtaro.legacycorelib.R;
import lt.evtaro.legacycorelib.models.system.RenbevanException;
import lt.evtaro.legacycorelib.utils.RenbevanUtils;

public class RenbevanNotificationDialog
{
    private Context mContext;
    private CharSequence mTitle;
    private CharSequence mMessage;
    /**
     * Null unless set by the notification constructor; it decides whether a confirm button
     * appears.
     */
    private DialogInterface.OnClickListener mOnConfirmClickListener;

    private RenbevanNotificationDialog(Context context, CharSequence title, CharSequence message)
    {
        mContext = context;
        mTitle = title;
        mMessage = message;
    }

    /**
     * Title and message may be any object accepted by RenbevanUtils.getStringFromObject.
     */
    private RenbevanNotificationDialog(Context context, Object title, Object message, DialogInterface.OnClickListener onConfirmClickListener)
    {
        mContext = context;
        mTitle = RenbevanUtils.getStringFromObject(context, title);
        mMessage = RenbevanUtils.getStringFromObject(context, message);
        mOnConfirmClickListener = onConfirmClickListener;
    }

    public static void showErrMessage(Context context, CharSequence err_msg)
    {
        RenbevanNotificationDialog notDialog = new RenbevanNotificationDialog(context, context.getString(R.string.title_error), err_msg);
        notDialog.createAlertDialog().show();
    }

    public static void showErrMessage(Context context, RenbevanException err_object)
    {
        // The exception formats its own message using the context.
        RenbevanNotificationDialog notDialog = new RenbevanNotificationDialog(context, context.getString(R.string.title_error), err_object.getMessage(context));
        notDialog.createAlertDialog().show();
    }

    /**
     * Unlike the other two overloads, this one returns the dialog, so a caller can dismiss it or
     * watch it later.
     */
    public static AlertDialog showErrMessage(Context context, Object err_object)
    {
        RenbevanNotificationDialog notDialog = new RenbevanNotificationDialog(context, context.getString(R.string.title_error), RenbevanUtils.getStringFromObject(context, err_object));
        AlertDialog dialog = notDialog.createAlertDialog();
        dialog.show();
        return dialog;
    }

    public static void showNotificationMessage(Context context, Object title, Object message, DialogInterface.OnClickListener onConfirmClickListener)
    {
        RenbevanNotificationDialog notDialog = new RenbevanNotificationDialog(context, title, message, onConfirmClickListener);
        notDialog.createAlertDialog().show();
    }

    private AlertDialog createAlertDialog()
    {
        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setTitle(mTitle);
        builder.setMessage(mMessage);

        // Without a listener the dialog has only the cancel button.
        if(mOnConfirmClickListener != null)
            builder.setPositiveButton(R.string.btn_confirm, mOnConfirmClickListener);

        builder.setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent keyEvent) {
                // Returns false, so the back key event is not marked as handled and still reaches
                // the dialog's default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                }
                return false;
            }
        });

        return builder.create();
    }
}
