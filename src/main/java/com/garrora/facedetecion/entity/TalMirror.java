/*
 * Mirror modes, each holding an int code from 0 to 3 that getValue returns; the codes equal
 * declaration order.
 */
package com.garrora.facedetecion.entity;

public enum TalMirror {


    /**
     * 不变换
     */
    NO(0),

    /**
     * X轴镜像
     */
    X(1),

    /**
     * Y轴镜像
     */
    Y(2),

    /**
     * 中心对称镜像
     */
    CENTER(3);


    private final int value;

    TalMirror(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

}
