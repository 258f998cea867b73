/*
 * Draws one barcode's bounding box as a green outline on the overlay, mapped from preview to view
 * coordinates. The tracker calls updateItem with each new detection, which stores it and asks the
 * overlay to redraw.
 */
package lt.evtaro.legacycorelib.utils.bcutils.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.google.android.gms.vision.barcode.Barcode;

import lt.evtaro.legacycorelib.utils.bcutils.views.GraphicOverlay;

/**
 * Draws a frame around one detected barcode and keeps its latest detection.
 */
public class BarcodeGraphic extends GraphicOverlay.Graphic {

    private final Paint mRectPaint;
    /**
     * Volatile because updateItem and draw may run on different threads.
     */
    private volatile Barcode mBarcode;

    public BarcodeGraphic(GraphicOverlay overlay) {
        super(overlay);
        mRectPaint = new Paint();
        mRectPaint.setColor(Color.GREEN);
        mRectPaint.setStyle(Paint.Style.STROKE);
        mRectPaint.setStrokeWidth(4.0f);
    }

    public Barcode getBarcode() {
        return mBarcode;
    }

    void updateItem(Barcode barcode) {
        mBarcode = barcode;
        postInvalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        // Read once, so the null check and the drawing use the same detection; before the first
        // update nothing is drawn.
        Barcode barcode = mBarcode;
        if (barcode == null) {
            return;
        }
        RectF rect = new RectF(barcode.getBoundingBox());
        rect.left = translateX(rect.left);
        rect.top = translateY(rect.top);
        rect.right = translateX(rect.right);
        rect.bottom = translateY(rect.bottom);
        canvas.drawRect(rect, mRectPaint);
    }
}
