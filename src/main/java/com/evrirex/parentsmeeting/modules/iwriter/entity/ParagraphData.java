/*
 * Immutable paragraph from composition_mark: its "paragraph_N" key, its text and the marks parsed
 * from its other keys.
 */
package com.evrirex.parentsmeeting.modules.iwriter.entity;

import java.util.List;

public class ParagraphData {
    public final String key;
    public final String text;

    public final List<ParagraphMark> marks;

    public ParagraphData(String key, String text, List<ParagraphMark> marks) {
        this.key = key;
        this.text = text;
        this.marks = marks;
    }
}
