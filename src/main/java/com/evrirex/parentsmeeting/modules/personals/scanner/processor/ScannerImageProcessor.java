/*
 * Specialises the base processor to find QR codes with an ML Kit barcode scanner, which also sends
 * zoom suggestions to the caller's callback. On success it calls onProcessing and
 * onAnalysisSuccess at once, draws each code on the overlay, and calls onProcessEnd and
 * onDelaySuccess 30 ms later. On failure it calls onProcessing at once, and onProcessEnd and
 * onAnalysisFail after the same delay.
 */
package com.evrirex.parentsmeeting.modules.personals.scanner.processor;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.ZoomSuggestionOptions;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.garrora.publish.mlkit.graphic.GraphicOverlay;
import com.garrora.publish.mlkit.graphic.QRCodeGraphic;

import java.util.List;

public class ScannerImageProcessor extends BaseImageProcessor<List<Barcode>> {

    private static final String TAG = "ScannerImageProcessor";

    private ProcessListener mListener;

    private BarcodeScanner scanner;

    private ZoomSuggestionOptions mZoomSuggestionOptions;

    private BarcodeScannerOptions scannerOptions;

    /**
     * Milliseconds between the immediate listener calls and the delayed ones.
     */
    private static final int SCANNER_DELAY = 30;

    private boolean isClosed;

    public ScannerImageProcessor(boolean enablePreview, int widthSolution, int heightSolution,
                                 ProcessListener listener, ZoomSuggestionOptions.ZoomCallback zoomCallback) {
        super(enablePreview, widthSolution, heightSolution);
        mListener = listener;
        mZoomSuggestionOptions = new ZoomSuggestionOptions.Builder(zoomCallback).build();
        // Limited to the QR format, so other barcode types are not reported.
        scannerOptions = new BarcodeScannerOptions.Builder()
                .setZoomSuggestionOptions(mZoomSuggestionOptions)
                .setBarcodeFormats(Barcode.FORMAT_QR_CODE).build();
        scanner = BarcodeScanning.getClient(scannerOptions);
        isClosed = false;
    }

    @Override
    protected Task<List<Barcode>> detectInImage(InputImage image) {
        return scanner.process(image);
    }

    @Override
    protected void onSuccess(
            @NonNull List<Barcode> results,
            GraphicOverlay graphicOverlay,
            boolean fromAlbum) {
        // Without a listener the results are dropped and nothing is drawn.
        if (mListener == null) {
            return;
        }
        // An empty camera frame is ignored silently, so the listener hears only about frames that
        // contain a code; an empty album result is still reported, so the caller learns that the
        // picked image had none.
        if (results.isEmpty() && !fromAlbum) {
            return;
        }
        mListener.onProcessing();
        mListener.onAnalysisSuccess(results, fromAlbum);
        if (results.size() > 0) {
            Log.d(TAG, "onSuccess: " + results);
            processGraphics(results, graphicOverlay);
        }
        // These run on the main thread 30 ms later with the same results list, even if stop has
        // been called in between.
        mHandler.postDelayed(() -> {
            mListener.onProcessEnd();
            mListener.onDelaySuccess(results, fromAlbum);
        }, SCANNER_DELAY);

    }

    private void processGraphics(List<Barcode> barcodes, GraphicOverlay graphicOverlay) {
        // Adds one QRCodeGraphic per barcode on top of whatever the base class placed after
        // clearing the overlay.
        for (Barcode barcode : barcodes) {
            GraphicOverlay.Graphic barcodeGraphic = new QRCodeGraphic(graphicOverlay, barcode);
            graphicOverlay.add(barcodeGraphic);
        }
        if (!barcodes.isEmpty()) {
            graphicOverlay.postInvalidate();
        }
        graphicOverlay.stopScanner();
    }

    @Override
    protected void onFailure(@NonNull Exception e) {
        // Failures are reported only when a listener is set.
        if (mListener != null) {
            mListener.onProcessing();
            mHandler.postDelayed(() -> {
                mListener.onProcessEnd();
                mListener.onAnalysisFail(e);
            }, SCANNER_DELAY);
        }
    }

    @Override
    public void stop() {
        // The base stop runs first, so no new detection starts while the scanner closes; if close
        // throws, isClosed stays false.
        super.stop();
        try {
            scanner.close();
            isClosed = true;
            mZoomSuggestionOptions = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * True only after the scanner's close returned without an exception.
     */
    public boolean isClosed() {
        return isClosed;
    }

    /**
     * All of these callbacks are invoked on the main thread.
     */
    public interface ProcessListener {

        void onAnalysisSuccess(List<Barcode> results, boolean fromAlbum);

        void onDelaySuccess(List<Barcode> results, boolean fromAlbum);

        void onAnalysisFail(Exception e);

        void onProcessing();

        void onProcessEnd();

    }

}
