package com.evrirex.parentsmeeting.modules.livebusiness.plugin.newgroupclass.flashmoment.entity;

/**
 * One scored word of a read-aloud text: the word and whether it was read wrong.
 */
public class WrongWord {
    private final String word;
    private final boolean wrong;

    public WrongWord(String word, boolean wrong) {
        this.word = word;
        this.wrong = wrong;
    }

    public String getWord() {
        return word;
    }

    public boolean isWrong() {
        return wrong;
    }
}
