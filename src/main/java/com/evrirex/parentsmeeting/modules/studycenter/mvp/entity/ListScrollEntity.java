package com.evrirex.parentsmeeting.modules.studycenter.mvp.entity;

/**
 * Where a horizontal task list was scrolled to: the first visible item and its left offset, kept
 * per plan so a rebound row scrolls back there.
 */
public class ListScrollEntity {
    private final int position;
    private final int offset;

    public ListScrollEntity(int position, int offset) {
        this.position = position;
        this.offset = offset;
    }

    public int getPosition() {
        return position;
    }

    public int getOffset() {
        return offset;
    }
}
