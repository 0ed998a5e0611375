/*
 * Pixel layouts mapped to int codes 0 through 5, returned by getValue in declaration order.
 */
package com.garrora.facedetecion.entity;

public enum  TalPixelFormat {
    RGBA_8888(0),
    BGRA_8888(1),
    RGB_888(2),
    BGR_888(3),
    NV12(4),
    NV21(5);

    private final int value;
    TalPixelFormat(int value) {
        this.value = value;
    }
    public int getValue() {
        return value;
    }
}
