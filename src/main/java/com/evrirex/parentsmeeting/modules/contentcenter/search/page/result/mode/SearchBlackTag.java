package com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mode;

import java.io.Serializable;

/**
 * One recommended word tag of the search result page: its name, the word shown (set from the
 * name for related words), its colour and jump.
 */
public class SearchBlackTag implements Serializable {
    private String name;
    private String word;
    private String color;
    private String jumpUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
