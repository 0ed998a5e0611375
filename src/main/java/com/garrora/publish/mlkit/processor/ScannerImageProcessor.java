/*
 * Specializes the base processor for QR codes: detection goes to an ML Kit BarcodeScanner limited
 * to FORMAT_QR_CODE, with zoom suggestions sent to the given callback. On the main thread, results
 * go to a ProcessListener, found codes are drawn as QRCodeGraphic items and the overlay's scanner
 * is stopped. A second round of listener calls follows after SCANNER_DELAY. Failures take the same
 * two-step path.
 */
package com.garrora.publish.mlkit.processor;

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
    /**
     * Delay in milliseconds between the immediate listener calls and the delayed ones.
     */
    private static final int SCANNER_DELAY = 30;
    private boolean isClosed;
    private BarcodeScanner scanner;
    private BarcodeScannerOptions scannerOptions;
    private ZoomSuggestionOptions mZoomSuggestionOptions;

    /**
     * Success order is onProcessing and onAnalysisSuccess at once, then onProcessEnd and
     * onDelaySuccess 30 ms later. Failure order is onProcessing, then onProcessEnd and
     * onAnalysisFail 30 ms later.
     */
    public interface ProcessListener {
        void onProcessing();
        void onAnalysisSuccess(List<Barcode> barcodeList, boolean fromAlbum);
        void onDelaySuccess(List<Barcode> barcodeList, boolean fromAlbum);
        void onProcessEnd();
        void onAnalysisFail(Exception e);
    }

    private ProcessListener mListener;
    /**
     * The zoom callback is wrapped in ZoomSuggestionOptions and passed to the scanner options
     * together with the QR-only format restriction.
     */
    public ScannerImageProcessor(boolean enablePreview, int widthSolution, int heightSolution, ProcessListener listener, ZoomSuggestionOptions.ZoomCallback callback) {
        super(enablePreview, widthSolution, heightSolution);
        this.mListener = listener;
        this.mZoomSuggestionOptions = new ZoomSuggestionOptions.Builder(callback).build();
        scannerOptions = new BarcodeScannerOptions.Builder()
                .setZoomSuggestionOptions(mZoomSuggestionOptions)
                .setBarcodeFormats(
                        Barcode.FORMAT_QR_CODE)
                .build();
        scanner =
                BarcodeScanning.getClient(scannerOptions);
        isClosed = false;
    }

    @Override
    protected Task<List<Barcode>> detectInImage(InputImage image) {
        return scanner.process(image);
    }

    @Override
    protected void onSuccess(@NonNull List<Barcode> barcodes, @NonNull GraphicOverlay graphicOverlay, boolean fromAlbum) {
        // A camera frame with no codes produces no listener call at all, while album input always
        // reports, even with an empty list; with a null listener nothing is reported or drawn.
        if(mListener != null && (!barcodes.isEmpty() || fromAlbum)) {
            mListener.onProcessing();
            mListener.onAnalysisSuccess(barcodes, fromAlbum);
            if (barcodes.size() > 0) {
                this.processGraphics(barcodes, graphicOverlay);
            }
            // Posted on the base class's main-looper handler; both delayed calls receive the same
            // list and album flag as the immediate ones.
            mHandler.postDelayed(() -> {
                mListener.onProcessEnd();
                mListener.onDelaySuccess(barcodes, fromAlbum);
            }, SCANNER_DELAY);
        }
    }

    private void processGraphics(@NonNull List<Barcode> barcodes, GraphicOverlay graphicOverlay) {
        for (Barcode barcode : barcodes) {
            graphicOverlay.add(new QRCodeGraphic(graphicOverlay, barcode));
        }
        if(!barcodes.isEmpty()) {
            graphicOverlay.postInvalidate();
        }
        graphicOverlay.stopScanner();
    }

    @Override
    protected void onFailure(@NonNull Exception e) {
        if(mListener != null) {
            mListener.onProcessing();
            mHandler.postDelayed(() -> {
                mListener.onProcessEnd();
                mListener.onAnalysisFail(e);
            }, SCANNER_DELAY);
        }
    }

    /**
     * Closes the ML Kit scanner and records this in isClosed; if close throws, the exception is
     * printed and isClosed stays false.
     */
    @Override
    public void stop() {
        try {
            scanner.close();
            isClosed = true;
            mZoomSuggestionOptions = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isClosed() {
        return isClosed;
    }
}
