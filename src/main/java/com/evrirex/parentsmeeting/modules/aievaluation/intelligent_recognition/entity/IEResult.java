package com.evrirex.parentsmeeting.modules.aievaluation.intelligent_recognition.entity;

import java.util.HashMap;

/**
 * The material of an intelligent evaluation: the answer text to be read, and the audio address
 * of each word (by word).
 */
public class IEResult {
    private String answer;
    private final HashMap<String, String> audioHashMap = new HashMap<>();

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public HashMap<String, String> getAudioHashMap() {
        return audioHashMap;
    }
}
