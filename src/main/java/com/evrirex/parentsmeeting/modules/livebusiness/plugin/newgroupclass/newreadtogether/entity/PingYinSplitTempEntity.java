package com.evrirex.parentsmeeting.modules.livebusiness.plugin.newgroupclass.newreadtogether.entity;

/**
 * One cell of a text shown with pinyin: the text (a character, possibly with the punctuation
 * after it; "\n" breaks the line), its pinyin (may be empty) and how many cells it takes.
 */
public class PingYinSplitTempEntity {
    public String first;
    public String second;
    public int count;

    public PingYinSplitTempEntity(String first, String second, int count) {
        this.first = first;
        this.second = second;
        this.count = count;
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }
}
