/*
 * One mark inside a paragraph: its JSON key and the integer positions listed under it.
 */
package com.evrirex.parentsmeeting.modules.iwriter.entity;

public class ParagraphMark {
    public final String key;

    public final int[]  pos;

    public ParagraphMark(String key, int[] pos) {
        this.key = key;
        this.pos = pos;
    }
}
