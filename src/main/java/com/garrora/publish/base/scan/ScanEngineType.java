/*
 * Int codes passed to ScanHelp to choose the scan engine.
 */
package com.garrora.publish.base.scan;

public final class ScanEngineType {
    public static final int TYPE_HW = 1;

    public static final int TYPE_ZXING = 2;

    public static final int TYPE_MLKIT = 3;
}
