/*
 * View that draws a set of Graphic objects over a camera preview, scaled from the preview size to
 * its own size. Trackers add and remove graphics under mLock, and each change posts a redraw.
 * setCameraInfo sets the preview size and facing, and onDraw turns them into scale factors before
 * drawing every graphic under the same lock.
 */
package lt.evtaro.legacycorelib.utils.bcutils.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.gms.vision.CameraSource;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * View drawn over the camera preview; it holds one graphic per detected item and maps the
 * camera preview coordinates onto its own size.
 */
public class GraphicOverlay<T extends GraphicOverlay.Graphic> extends View {

    private final Object mLock = new Object();
    /**
     * A HashSet, so adding a graphic twice keeps one copy and the drawing order is not fixed.
     */
    private final Set<T> mGraphics = new HashSet<>();
    private int mPreviewWidth;
    private int mPreviewHeight;
    /**
     * These stay 1.0 until a draw sees a nonzero preview size, and a zero width or height keeps
     * the last factors.
     */
    private float mWidthScaleFactor = 1.0f;
    private float mHeightScaleFactor = 1.0f;
    private int mFacing = CameraSource.CAMERA_FACING_BACK;

    /**
     * One item drawn on the overlay, in preview coordinates that it scales with the helpers below.
     */
    public abstract static class Graphic {
        private final GraphicOverlay mOverlay;

        public Graphic(GraphicOverlay overlay) {
            mOverlay = overlay;
        }

        public abstract void draw(Canvas canvas);

        public float scaleX(float horizontal) {
            return horizontal * mOverlay.mWidthScaleFactor;
        }

        public float scaleY(float vertical) {
            return vertical * mOverlay.mHeightScaleFactor;
        }

        /**
         * The front camera image is mirrored, so its x axis is flipped.
         */
        public float translateX(float x) {
            // Example: on a view 1080 wide with factor 2.25, x 100 gives 225 for the back camera
            // and 855 for the front.
            return mOverlay.mFacing == CameraSource.CAMERA_FACING_FRONT ? mOverlay.getWidth() - scaleX(x) : scaleX(x);
        }

        public float translateY(float y) {
            return scaleY(y);
        }

        public void postInvalidate() {
            mOverlay.postInvalidate();
        }
    }

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void clear() {
        synchronized (mLock) {
            mGraphics.clear();
        }
        // postInvalidate lets these methods be called from any thread; onDraw runs later on the UI
        // thread.
        postInvalidate();
    }

    public void add(T graphic) {
        synchronized (mLock) {
            mGraphics.add(graphic);
        }
        postInvalidate();
    }

    public void remove(T graphic) {
        synchronized (mLock) {
            mGraphics.remove(graphic);
        }
        postInvalidate();
    }

    /**
     * A copy, so callers can walk it while the detector thread changes the set.
     */
    public List<T> getGraphics() {
        synchronized (mLock) {
            return new ArrayList<>(mGraphics);
        }
    }

    public float getWidthScaleFactor() {
        return mWidthScaleFactor;
    }

    public float getHeightScaleFactor() {
        return mHeightScaleFactor;
    }

    public void setCameraInfo(int previewWidth, int previewHeight, int facing) {
        synchronized (mLock) {
            mPreviewWidth = previewWidth;
            mPreviewHeight = previewHeight;
            mFacing = facing;
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (mLock) {
            if (mPreviewWidth != 0 && mPreviewHeight != 0) {
                // Example: a 480x640 preview on a 1080x1440 view gives 2.25 for both factors.
                mWidthScaleFactor = (float) getWidth() / (float) mPreviewWidth;
                mHeightScaleFactor = (float) getHeight() / (float) mPreviewHeight;
            }
            // Drawing under the lock keeps add, remove and clear from changing the set while it is
            // walked.
            for (T graphic : mGraphics) {
                graphic.draw(canvas);
            }
        }
    }
}
