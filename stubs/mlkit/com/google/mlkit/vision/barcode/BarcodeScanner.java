// Stand-in for Google ML Kit (com.google.mlkit.vision): a barcode scanner. The recognition model is not available here, so this plain stand-in finds no barcode in any image.
package com.google.mlkit.vision.barcode;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;

public class BarcodeScanner implements Closeable {
    private final BarcodeScannerOptions options;
    private boolean closed;

    BarcodeScanner(BarcodeScannerOptions options) {
        this.options = options;
    }

    /** A finished task holding the barcodes found: none. Fails once the scanner is closed. */
    public Task<List<Barcode>> process(InputImage image) {
        if (closed) {
            return Tasks.forException(new IllegalStateException("BarcodeScanner is closed"));
        }
        return Tasks.forResult(new ArrayList<>());
    }

    @Override
    public void close() {
        closed = true;
    }
}
