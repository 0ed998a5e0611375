package com.cyranor.camera.camera;

/**
 * Buffers kept between frames by {@link ImageConvert}, so a frame of the same size is converted
 * without allocating: the output frame and one plane row.
 */
public class ImageDataCache {

    byte[] data;
    byte[] rowData;

    /** The output buffer, reallocated only when the size changes. */
    byte[] data(int size) {
        if (data == null || data.length != size) {
            data = new byte[size];
        }
        return data;
    }

    /** A row buffer at least size bytes long. */
    byte[] rowData(int size) {
        if (rowData == null || rowData.length < size) {
            rowData = new byte[size];
        }
        return rowData;
    }
}
