package com.evrirex.parentsmeeting.modules.chineserecite.entity;

/**
 * 文本中一段要标出的范围 [start, end)
 */
public class ChineseReciteMarkEntity {
    private final int start;
    private final int end;

    public ChineseReciteMarkEntity(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }
}
