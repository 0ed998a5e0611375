// Stand-in for Google ML Kit (com.google.mlkit.vision): makes barcode scanners.
package com.google.mlkit.vision.barcode;

public class BarcodeScanning {
    public static BarcodeScanner getClient(BarcodeScannerOptions options) {
        return new BarcodeScanner(options);
    }
}
