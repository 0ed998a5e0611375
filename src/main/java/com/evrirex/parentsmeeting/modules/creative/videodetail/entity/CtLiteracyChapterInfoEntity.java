package com.evrirex.parentsmeeting.modules.creative.videodetail.entity;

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
    private String anthology_type;
    private boolean play;

    public String getAnthology_type() {
        return anthology_type;
    }

    public void setAnthology_type(String anthology_type) {
        this.anthology_type = anthology_type;
    }

    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }

    /**
     * The chapter list is graduated when its first chapter is.
     */
    public boolean isGraduateStatus() {
        return list != null && !list.isEmpty() && list.get(0).isGraduateStatus();
    }
}
