/*
 * Shows a live camera preview on a SurfaceView. The constructor registers the view as its own
 * surface callback. Each time the surface is created or changed, the camera is pointed at the
 * holder and the preview is started.
 */
package lt.renbevan.pickerWHM.utils.views;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

import lt.renbevan.pickerWHM.activities.LoggerActivity;

/**
 * Live preview of an open camera. The owner opens and releases the camera; this view only starts
 * the preview on its surface and restarts it when the surface changes.
 */
public class RenbevanCameraView extends SurfaceView implements SurfaceHolder.Callback {
    private static final String TAG = RenbevanCameraView.class.getSimpleName();

    private final Camera mCamera;

    public RenbevanCameraView(Context context, Camera camera) {
        super(context);
        mCamera = camera;
        // Without this registration none of the callbacks below would run, and the preview would
        // never start.
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        startPreview(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (holder.getSurface() == null)
            return;
        // surfaceCreated has already started the preview on this holder, so it is stopped before
        // being bound and started again.
        mCamera.stopPreview();
        startPreview(holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    private void startPreview(SurfaceHolder holder) {
        try {
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
        } catch (IOException e) {
            // A failed bind is only logged. The preview then stays off, and no error reaches the
            // caller.
            LoggerActivity.RenbevanLogger.logToConsole(TAG, e.getMessage());
        }
    }
}
