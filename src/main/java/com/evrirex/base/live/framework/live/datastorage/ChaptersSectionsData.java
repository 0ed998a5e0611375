package com.evrirex.base.live.framework.live.datastorage;

import com.evrirex.base.live.framework.live.entity.ChaptersEntity;
import com.evrirex.base.live.framework.live.entity.SectionsEntity;

import java.util.List;

/**
 * Chapters and sections of a recorded drama (the dramaInfo of the enter response, or the sections
 * list response), with the chapter and section being played now.
 */
public class ChaptersSectionsData {

    private int dramaId;
    /**
     * All chapters; may be null when the response has none.
     */
    private List<ChaptersEntity> chapters;
    /**
     * The chapter being played, set by the chapters plugin.
     */
    private ChaptersEntity chaptersEntity;
    /**
     * The section being played, set by the chapters plugin.
     */
    private SectionsEntity sectionsEntity;

    public int getDramaId() {
        return dramaId;
    }

    public void setDramaId(int dramaId) {
        this.dramaId = dramaId;
    }

    public List<ChaptersEntity> getChapters() {
        return chapters;
    }

    public void setChapters(List<ChaptersEntity> chapters) {
        this.chapters = chapters;
    }

    public ChaptersEntity getChaptersEntity() {
        return chaptersEntity;
    }

    public void setChaptersEntity(ChaptersEntity chaptersEntity) {
        this.chaptersEntity = chaptersEntity;
    }

    public SectionsEntity getSectionsEntity() {
        return sectionsEntity;
    }

    public void setSectionsEntity(SectionsEntity sectionsEntity) {
        this.sectionsEntity = sectionsEntity;
    }
}
