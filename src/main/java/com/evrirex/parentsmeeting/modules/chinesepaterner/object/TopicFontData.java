/*
 * Pairs one character with its stroke data; queryFontStrokes finds entries by exact character
 * match.
 */
package com.evrirex.parentsmeeting.modules.chinesepaterner.object;

/**
 * 字与笔画数据
 */

public class TopicFontData {
    public final String font;
    public final String strokes;
    public TopicFontData(String _font, String _strokes){
        this.font = _font;
        this.strokes = _strokes;
    }

}
