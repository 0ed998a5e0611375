package com.evrirex.parentsmeeting.modules.contentcenter.speech.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Search word lists of the search page (hot words with the recommended ones, history) and the
 * default word. The lists start empty rather than null; the setters store what they are given.
 */
public class SearchKeyWordEntity {
    private List<HotWordEntity> lstHotWord = new ArrayList<>();
    private List<HotWordEntity> lstHistoryWord = new ArrayList<>();
    private String defaultWord;

    public List<HotWordEntity> getLstHotWord() {
        return lstHotWord;
    }

    public void setLstHotWord(List<HotWordEntity> lstHotWord) {
        this.lstHotWord = lstHotWord;
    }

    public List<HotWordEntity> getLstHistoryWord() {
        return lstHistoryWord;
    }

    public void setLstHistoryWord(List<HotWordEntity> lstHistoryWord) {
        this.lstHistoryWord = lstHistoryWord;
    }

    public String getDefaultWord() {
        return defaultWord;
    }

    public void setDefaultWord(String defaultWord) {
        this.defaultWord = defaultWord;
    }
}
