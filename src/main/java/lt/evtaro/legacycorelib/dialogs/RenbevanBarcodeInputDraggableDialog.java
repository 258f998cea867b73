/*
 * Lets the user type a barcode in a floating panel that can be dragged around the screen, or
 * switch to the camera scan dialog. The dialog itself holds only an empty transparent view; the
 * real controls sit in a focusable PopupWindow shown over it, and dismissing the popup dismisses
 * the dialog. A confirmed, non-empty barcode is sent out through DgsBarcodeBroadcastReceiver
 * instead of being returned to a caller.
 */
package lt.evtaro.legacycorelib.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import lt.evtaro.commons.utils.barcode.DgsBarcodeBroadcastReceiver;
import lt.evtaro.legacycorelib.R;
import lt.evtaro.legacycorelib.views.RenbevanToolbar;

public class RenbevanBarcodeInputDraggableDialog extends Dialog {

    /**
     * Popup position passed to showAtLocation and update, starting at 0,0 and changed while
     * dragging.
     */
    private int mCurrentX = 0;
    private int mCurrentY = 0;

    public RenbevanBarcodeInputDraggableDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature has to be requested before setContentView below, which is why this step
        // runs first.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        final View container = new View(getContext());
        setContentView(container);

        // The transparent background keeps the placeholder dialog invisible, so only the popup is
        // seen.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        LayoutInflater inflater = LayoutInflater.from(getContext());

        final View controls = inflater.inflate(R.layout.dialog_lcl_barcode_input, null);
        controls.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_white));

        RenbevanToolbar toolBar = controls.findViewById(R.id.dbi_toolbar);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        final EditText etBarcode = controls.findViewById(R.id.et_barcode);

        View btnConfirm = controls.findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String barcode = etBarcode.getText().toString();
                // An empty field does nothing and leaves the panel open.
                if (!barcode.isEmpty()) {
                    DgsBarcodeBroadcastReceiver.Companion.sendBarcodeBroadcast(barcode);
                    RenbevanBarcodeInputDraggableDialog.this.dismiss();
                }
            }
        });

        View btnOpenScanner = controls.findViewById(R.id.btn_open_bc_scan);
        btnOpenScanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Open camera scan dialog
                RenbevanBarcodeScanDialog scanDialog = new RenbevanBarcodeScanDialog(getContext());
                scanDialog.show();
                RenbevanBarcodeInputDraggableDialog.this.dismiss();
            }
        });

        // The last argument makes the popup focusable, so the EditText can take keyboard input.
        final PopupWindow popupWindow = new PopupWindow(controls, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                RenbevanBarcodeInputDraggableDialog.this.dismiss();
            }
        });

        View.OnTouchListener movementListener = new View.OnTouchListener() {
            private float dx;
            private float dy;

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();

                if (action == MotionEvent.ACTION_DOWN) {
                    // Stores the offset between the popup corner and the finger: a popup at (100,
                    // 200) touched at (150, 260) gives dx -50 and dy -60.
                    dx = mCurrentX - motionEvent.getRawX();
                    dy = mCurrentY - motionEvent.getRawY();
                } else if (action == MotionEvent.ACTION_MOVE) {
                    // Moving the finger to (170, 300) then places the popup at (120, 240), so the
                    // grabbed point stays under the finger.
                    mCurrentX = (int) (motionEvent.getRawX() + dx);
                    mCurrentY = (int) (motionEvent.getRawY() + dy);

                    // Passing -1 for width and height keeps the popup's current size.
                    popupWindow.update(mCurrentX, mCurrentY, -1, -1);
                }
                // Every event is consumed, so the touched view's own touch handling does not run.
                return true;
            }
        };
        controls.setOnTouchListener(movementListener);
        controls.findViewById(R.id.dbi_toolbar).setOnTouchListener(movementListener);

        // Posting delays the popup until the container is attached, since showAtLocation needs its
        // window token.
        container.post(new Runnable() {
            @Override
            public void run() {
                popupWindow.showAtLocation(container, Gravity.NO_GRAVITY, mCurrentX, mCurrentY);
            }
        });
    }
}
