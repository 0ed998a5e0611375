/*
 * Plain holder for a suggestion payload: a list of prefix words, a list of SearchThroughEntity
 * items and an ExpTag string, with no logic beyond getters and setters.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mode;

import com.evrirex.parentsmeeting.modules.contentcenter.search.model.SearchThroughEntity;

import java.util.List;

public class HotSugEntity {

    private List<String> prefixesWord;

    private List<SearchThroughEntity> throughEntities;

    /**
     * Stored under a capitalized field name; the setter assigns it directly, and nothing here
     * checks for null.
     */
    private String ExpTag;

    public List<String> getPrefixesWord() {
        return prefixesWord;
    }

    public void setPrefixesWord(List<String> prefixesWord) {
        this.prefixesWord = prefixesWord;
    }

    public List<SearchThroughEntity> getThroughEntities() {
        return throughEntities;
    }

    public void setThroughEntities(List<SearchThroughEntity> throughEntities) {
        this.throughEntities = throughEntities;
    }

    public String getExpTag() {
        return ExpTag;
    }

    public void setExpTag(String expTag) {
        ExpTag = expTag;
    }
}
