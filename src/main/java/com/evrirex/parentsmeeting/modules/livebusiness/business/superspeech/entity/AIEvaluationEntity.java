package com.evrirex.parentsmeeting.modules.livebusiness.business.superspeech.entity;

/**
 * The speech evaluator's result for a show, as its socket sends it: each value a probability
 * from 0 to 1, -1 where the evaluator gave none.
 */
public class AIEvaluationEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private float fluentProbability;
        private float emotionProbability;
        private float contentProbability;
        private float wordUseScore;
        private float logicProbability;

        public float getFluentProbability() {
            return fluentProbability;
        }

        public float getEmotionProbability() {
            return emotionProbability;
        }

        public float getContentProbability() {
            return contentProbability;
        }

        public float getWordUseScore() {
            return wordUseScore;
        }

        public float getLogicProbability() {
            return logicProbability;
        }
    }
}
