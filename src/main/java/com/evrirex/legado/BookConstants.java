/*
 * Holds a shared string key naming the book cover field.
 */
package com.evrirex.legado;

public class BookConstants {

    /**
     * 封面
     */
    public static final String cover = "cover";
}
