package com.evrirex.parentsmeeting.modules.creative.videodetail.entity;

import java.util.List;

/**
 * Interaction block of the detail head (like, comment, download, share items).
 */
public class CtLiteracyInteractInfoEntity {
    private List<CtLiteracyInteractChildEntity> list;

    public List<CtLiteracyInteractChildEntity> getList() {
        return list;
    }

    public void setList(List<CtLiteracyInteractChildEntity> list) {
        this.list = list;
    }
}
