package com.evrirex.parentsmeeting.modules.contentcenter.speech.entity;

/**
 * One search word (hot, history or recommended); the parsers number the words of a list from 1.
 */
public class HotWordEntity {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
