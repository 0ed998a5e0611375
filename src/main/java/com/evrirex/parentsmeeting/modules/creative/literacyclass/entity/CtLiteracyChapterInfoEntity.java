package com.evrirex.parentsmeeting.modules.creative.literacyclass.entity;

import java.util.List;

/**
 * Chapter block of the detail page: its title and chapter list.
 */
public class CtLiteracyChapterInfoEntity {
    private CtLiteracyChapterChildTitleEntity title;
    private List<CtLiteracyChapterDetailEntity> list;

    public CtLiteracyChapterChildTitleEntity getTitle() {
        return title;
    }

    public void setTitle(CtLiteracyChapterChildTitleEntity title) {
        this.title = title;
    }

    public List<CtLiteracyChapterDetailEntity> getList() {
        return list;
    }

    public void setList(List<CtLiteracyChapterDetailEntity> list) {
        this.list = list;
    }
}
