/*
 * Gives each new barcode its own BarcodeGraphic and a tracker that keeps it current. The graphic
 * joins the overlay on the first update and is refreshed on every update. It leaves the overlay
 * when the barcode is missing from a frame or tracking ends.
 */
package lt.evtaro.legacycorelib.utils.bcutils.utils;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.barcode.Barcode;

import lt.evtaro.legacycorelib.utils.bcutils.views.GraphicOverlay;

/**
 * Gives each barcode the detector starts following a tracker that shows it on the overlay while
 * it stays in view.
 */
public class BarcodeGraphicTrackerFactory implements MultiProcessor.Factory<Barcode> {

    private final GraphicOverlay<BarcodeGraphic> mGraphicOverlay;

    public BarcodeGraphicTrackerFactory(GraphicOverlay<BarcodeGraphic> graphicOverlay) {
        mGraphicOverlay = graphicOverlay;
    }

    @Override
    public Tracker<Barcode> create(Barcode barcode) {
        final BarcodeGraphic graphic = new BarcodeGraphic(mGraphicOverlay);
        return new Tracker<Barcode>() {
            @Override
            public void onNewItem(int id, Barcode item) {
                // Only stores the detection, and the graphic is not on the overlay yet, so it is
                // drawn only after onUpdate adds it.
                graphic.updateItem(item);
            }

            @Override
            public void onUpdate(Detector.Detections<Barcode> detections, Barcode item) {
                // This runs on every update, but the overlay holds a set, so the graphic stays
                // there once, and after onMissing this call puts it back.
                mGraphicOverlay.add(graphic);
                graphic.updateItem(item);
            }

            @Override
            public void onMissing(Detector.Detections<Barcode> detections) {
                mGraphicOverlay.remove(graphic);
            }

            @Override
            public void onDone() {
                mGraphicOverlay.remove(graphic);
            }
        };
    }
}
