/*
 * Plain data holder pairing a list of prefix words with an ExpTag string; its setters store the
 * given references as they are, and its getters return them.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mode;

import java.util.List;

public class HotSugEntity {
    private List<String> prefixesWord;
    private String ExpTag;

    public List<String> getPrefixesWord() {
        return prefixesWord;
    }

    public void setPrefixesWord(List<String> prefixesWord) {
        this.prefixesWord = prefixesWord;
    }

    public String getExpTag() {
        return ExpTag;
    }

    public void setExpTag(String expTag) {
        ExpTag = expTag;
    }
}
