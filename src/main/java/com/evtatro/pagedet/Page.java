/*
 * Holds one page detection result as filled by native code: a status code, a flag and parallel x
 * and y float coordinate arrays. DetectPageTask logs it through toString.
 */
package com.evtatro.pagedet;

import java.util.Arrays;

public class Page {
    public int statusCode;
    public int flag;

    public float[] x;
    public float[] y;

    @Override
    public String toString() {
        return "Page{" +
                "statusCode=" + statusCode +
                ", flag=" + flag +
                ", x=" + Arrays.toString(x) +
                ", y=" + Arrays.toString(y) +
                '}';
    }
}
