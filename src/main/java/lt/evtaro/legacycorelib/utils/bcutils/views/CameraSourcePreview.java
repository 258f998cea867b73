/*
 * Hosts a SurfaceView for a CameraSource and starts the camera only when start was called, the
 * surface exists and a source is set. start, surfaceCreated and onLayout each try startIfReady, so
 * whichever comes last begins the preview. Once started, the overlay gets the preview size
 * oriented for the screen, and its old graphics are cleared. stop pauses the source, while release
 * frees it and forgets it.
 */
package lt.evtaro.legacycorelib.utils.bcutils.views;

import android.Manifest;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import androidx.annotation.RequiresPermission;

import com.google.android.gms.common.images.Size;
import com.google.android.gms.vision.CameraSource;

import java.io.IOException;

/**
 * Shows the camera source on a surface and tells the overlay the preview size, so the graphics
 * line up with the picture.
 */
public class CameraSourcePreview extends ViewGroup {

    private final SurfaceView mSurfaceView;
    /**
     * Set by start and cleared after a successful start, so later layouts or a recreated surface
     * do not start the camera again until start is called.
     */
    private boolean mStartRequested;
    private boolean mSurfaceAvailable;
    private CameraSource mCameraSource;
    private GraphicOverlay mOverlay;

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSurfaceView = new SurfaceView(context);
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                mSurfaceAvailable = true;
                try {
                    startIfReady();
                } catch (SecurityException | IOException e) {
                    // A failed start from the surface callback is not thrown; the source is
                    // released instead, and start must be called again with a new one.
                    release();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                mSurfaceAvailable = false;
            }
        });
        addView(mSurfaceView);
    }

    /**
     * The camera starts now if the surface exists, otherwise as soon as it is created.
     */
    @RequiresPermission(Manifest.permission.CAMERA)
    public void start(CameraSource cameraSource, GraphicOverlay overlay) throws IOException, SecurityException {
        mOverlay = overlay;
        mCameraSource = cameraSource;
        // A null source leaves the preview idle, though the overlay is still stored.
        if (mCameraSource != null) {
            mStartRequested = true;
            startIfReady();
        }
    }

    public void stop() {
        if (mCameraSource != null) {
            mCameraSource.stop();
        }
    }

    public void release() {
        if (mCameraSource != null) {
            mCameraSource.release();
            mCameraSource = null;
        }
    }

    @SuppressWarnings("MissingPermission")
    private void startIfReady() throws IOException, SecurityException {
        if (mStartRequested && mSurfaceAvailable && mCameraSource != null) {
            mCameraSource.start(mSurfaceView.getHolder());
            if (mOverlay != null) {
                Size size = mCameraSource.getPreviewSize();
                // In portrait the camera's width runs along the screen's height.
                if (isPortraitMode()) {
                    // Example: a 640x480 preview in portrait gives the overlay 480 wide by 640
                    // high.
                    mOverlay.setCameraInfo(size.getHeight(), size.getWidth(), mCameraSource.getCameraFacing());
                } else {
                    mOverlay.setCameraInfo(size.getWidth(), size.getHeight(), mCameraSource.getCameraFacing());
                }
                mOverlay.clear();
            }
            // Cleared only after a start without exception, so a failed start that kept its source
            // is tried again at the next layout.
            mStartRequested = false;
        }
    }

    private boolean isPortraitMode() {
        return getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); ++i) {
            // Every child, here the single surface view, fills the whole view.
            getChildAt(i).layout(0, 0, right - left, bottom - top);
        }
        try {
            startIfReady();
        } catch (SecurityException | IOException e) {
            release();
        }
    }
}
