/*
 * Rotation choices whose int value is the angle in degrees rather than the ordinal, so ANGLE_90
 * gives 90.
 */
package com.garrora.facedetecion.entity;

public enum  TalRotate {
    ANGLE_0(0),
    ANGLE_90(90),
    ANGLE_180(180),
    ANGLE_270(270);

    private final int value;

    TalRotate(int value) {
        this.value = value;
    }
    public int getValue() {
        return value;
    }

}
