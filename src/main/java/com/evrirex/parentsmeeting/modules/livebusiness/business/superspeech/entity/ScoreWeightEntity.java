package com.evrirex.parentsmeeting.modules.livebusiness.business.superspeech.entity;

/**
 * Weights (in percent) of the AI scores that make the super speaker total score.
 */
public class ScoreWeightEntity {
    private int fluentAiScore;
    private int emotionAiScore;
    private int meanAiScore;
    private int vocabAiScore;
    private int logicAiScore;

    public int getFluentAiScore() {
        return fluentAiScore;
    }

    public void setFluentAiScore(int fluentAiScore) {
        this.fluentAiScore = fluentAiScore;
    }

    public int getEmotionAiScore() {
        return emotionAiScore;
    }

    public void setEmotionAiScore(int emotionAiScore) {
        this.emotionAiScore = emotionAiScore;
    }

    public int getMeanAiScore() {
        return meanAiScore;
    }

    public void setMeanAiScore(int meanAiScore) {
        this.meanAiScore = meanAiScore;
    }

    public int getVocabAiScore() {
        return vocabAiScore;
    }

    public void setVocabAiScore(int vocabAiScore) {
        this.vocabAiScore = vocabAiScore;
    }

    public int getLogicAiScore() {
        return logicAiScore;
    }

    public void setLogicAiScore(int logicAiScore) {
        this.logicAiScore = logicAiScore;
    }

}
