/*
 * Holds search suggestion data: four lists of HotWordEntity for hot, history, prefix and
 * recommended words, plus a default word. Every list starts as an empty ArrayList, so each getter
 * returns a non-null list unless its setter was passed null.
 */
package com.evrirex.parentsmeeting.modules.xesmall.entity;

import com.evrirex.parentsmeeting.modules.contentcenter.speech.entity.HotWordEntity;
import java.util.ArrayList;
import java.util.List;

public class SearchKeyWordEntity{
    /**
     * Getters hand out this same list and setters keep the reference they are given, so changes
     * made through any holder are seen by all of them.
     */
    private List<HotWordEntity> lstHotWord = new ArrayList<>();
    private List<HotWordEntity> lstHistoryWord = new ArrayList<>();
    private List<HotWordEntity> lsPrefixesWord = new ArrayList<>();
    private List<HotWordEntity> lsRecommendWord = new ArrayList<>();
    /**
     * This starts as null; there is no default until setDefaultWord is called.
     */
    private String defaultWord;

    public List<HotWordEntity> getLsRecommendWord() {
        return lsRecommendWord;
    }

    public void setLsRecommendWord(List<HotWordEntity> lsRecommendWord) {
        this.lsRecommendWord = lsRecommendWord;
    }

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

    public List<HotWordEntity> getLsPrefixesWord() {
        return lsPrefixesWord;
    }

    public void setLsPrefixesWord(List<HotWordEntity> lsPrefixesWord) {
        this.lsPrefixesWord = lsPrefixesWord;
    }

    public String getDefaultWord() {
        return defaultWord;
    }

    public void setDefaultWord(String defaultWord) {
        this.defaultWord = defaultWord;
    }

}
