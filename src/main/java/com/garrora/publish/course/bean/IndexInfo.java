/*
 * Holds one x/y point as floats; the empty constructor leaves both at 0.
 */
package com.garrora.publish.course.bean;

import java.io.Serializable;

public class IndexInfo implements Serializable {
    public float indexX;
    public float indexY;

    public IndexInfo(float indexX, float indexY) {
        this.indexX = indexX;
        this.indexY = indexY;
    }

    public IndexInfo() {

    }
}
