/*
 * Scans barcodes with the back camera using the Play Services vision detector and draws the
 * detected codes over the preview. onCreate checks the camera permission and Play Services, builds
 * the camera source and starts the preview; if a step throws, its message is shown in place of the
 * camera. Touching the overlay picks the barcode under or nearest the finger, sends its value
 * through DgsBarcodeBroadcastReceiver and closes the dialog.
 */
package lt.evtaro.legacycorelib.dialogs;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresPermission;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import java.io.IOException;

import lt.evtaro.commons.utils.barcode.DgsBarcodeBroadcastReceiver;
import lt.evtaro.legacycorelib.R;
import lt.evtaro.legacycorelib.utils.bcutils.utils.BarcodeGraphic;
import lt.evtaro.legacycorelib.utils.bcutils.utils.BarcodeGraphicTrackerFactory;
import lt.evtaro.legacycorelib.utils.bcutils.views.CameraSourcePreview;
import lt.evtaro.legacycorelib.utils.bcutils.views.GraphicOverlay;

public class RenbevanBarcodeScanDialog extends AlertDialog implements View.OnTouchListener {

    private CameraSource mCameraSource;
    private CameraSourcePreview mPreview;
    private GraphicOverlay<BarcodeGraphic> mGraphicOverlay;

    public RenbevanBarcodeScanDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        View container = LayoutInflater.from(getContext()).inflate(R.layout.dialog_barcode_scan, null, false);
        // The checks throw before anything is built, so a missing permission or Play Services
        // never reaches createCameraSource.
        try {
            mPreview = container.findViewById(R.id.preview);
            mGraphicOverlay = container.findViewById(R.id.graphicOverlay);

            mGraphicOverlay.setOnTouchListener(this);

            checkCameraPermission();
            checkGoogleServices();
            createCameraSource();
            startCameraSource();
        } catch (Exception e) {
            TextView txtError = container.findViewById(R.id.txt_error);
            txtError.setVisibility(View.VISIBLE);
            txtError.setText(e.getMessage());

            container.findViewById(R.id.ll_camera_container).setVisibility(View.GONE);
        }
        // The view is set before super.onCreate below, because AlertDialog installs its content
        // there.
        setView(container);

        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (mPreview != null) {
                    // Runs on every dismissal, whether after a successful tap, a cancel or any
                    // other close.
                    mPreview.release();
                }
            }
        });

        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                RenbevanBarcodeScanDialog.this.dismiss();
            }
        });
        super.onCreate(savedInstanceState);
    }

    private void createCameraSource() {
        // The application context keeps the detector and camera source from holding the dialog's
        // context.
        Context context = getContext().getApplicationContext();

        BarcodeDetector barcodeDetector = new BarcodeDetector.Builder(context).setBarcodeFormats(Barcode.ALL_FORMATS).build();

        BarcodeGraphicTrackerFactory factory = new BarcodeGraphicTrackerFactory(mGraphicOverlay);
        // MultiProcessor asks the factory for one tracker per detected barcode, so several codes
        // can be tracked and drawn at once.
        barcodeDetector.setProcessor(new MultiProcessor.Builder<>(factory).build());

        // Size and frame rate are only requests; the camera source picks the closest supported
        // values.
        mCameraSource = new CameraSource.Builder(context, barcodeDetector)
                .setFacing(CameraSource.CAMERA_FACING_BACK)
                .setAutoFocusEnabled(true)
                .setRequestedPreviewSize(1600, 1024)
                .setRequestedFps(60f).build();
    }

    @RequiresPermission(Manifest.permission.CAMERA)
    private void startCameraSource() throws SecurityException {
        if (mCameraSource != null) {
            try {
                mPreview.start(mCameraSource, mGraphicOverlay);
            } catch (IOException e) {
                // On a start failure the source is released and cleared, and no error text is
                // shown, unlike the failed checks in onCreate.
                mCameraSource.release();
                mCameraSource = null;
            }
        }
    }

    /**
     * Only checks and never asks for the permission, so it must already be granted before the
     * dialog opens.
     */
    private void checkCameraPermission() throws Exception {
        int rc = ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA);
        if (rc != PackageManager.PERMISSION_GRANTED) {
            throw new Exception("Failed to get camera permissions.");
        }
    }

    private void checkGoogleServices() throws Exception {
        int code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getContext().getApplicationContext());
        if (code != ConnectionResult.SUCCESS) {
            throw new Exception("Failed to get google services.");
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Every touch event, including down and move, goes through onTap, so the first contact
        // while barcodes are shown already selects one.
        return onTap(event.getRawX(), event.getRawY());
    }

    private boolean onTap(float rawX, float rawY) {
        int[] location = new int[2];
        mGraphicOverlay.getLocationOnScreen(location);

        // Converts screen pixels to the space of the bounding boxes: overlay at (0, 100), touch at
        // (300, 500), scale factors 1.5 and 2 give x 200 and y 200.
        float x = (rawX - location[0]) / mGraphicOverlay.getWidthScaleFactor();
        float y = (rawY - location[1]) / mGraphicOverlay.getHeightScaleFactor();

        Barcode best = null;
        float bestDistance = Float.MAX_VALUE;

        for (BarcodeGraphic graphic : mGraphicOverlay.getGraphics()) {
            Barcode barcode = graphic.getBarcode();
            // A hit inside a box wins at once, even if an earlier graphic had a closer centre.
            if (barcode.getBoundingBox().contains((int) x, (int) y)) {
                // Exact hit, no need to keep looking
                best = barcode;
                break;
            }

            float dx = x - barcode.getBoundingBox().centerX();
            float dy = y - barcode.getBoundingBox().centerY();
            // Squared distance ranks candidates the same way as true distance, without a square
            // root.
            float distance = (dx * dx) + (dy * dy);  // actually squared distance

            if (distance < bestDistance) {
                best = barcode;
                bestDistance = distance;
            }
        }

        if (best != null) {
            String bc = best.rawValue;
            // replace removes every occurrence, so "]C1AB]C1" becomes "AB", not "AB]C1".
            if (bc.startsWith("]C1")) {
                bc = bc.replace("]C1", "");
            }
            DgsBarcodeBroadcastReceiver.Companion.sendBarcodeBroadcast(bc);
            dismiss();
            return true;
        }

        // With no graphics on the overlay the event is not consumed and the dialog stays open.
        return false;
    }
}
