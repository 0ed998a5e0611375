/*
 * Voice recognition reply: type and volume at the top level, then recResult with a finish flag,
 * error code and test id. Its asr_content holds scores, duration, integrity and volume, plus an
 * nbest list of score and word pairs.
 */
package com.evrirex.unitybridge.bean;

import java.util.ArrayList;

public class VoiceRecoginzeResp {
    /**
     * type : 0
     * volume : 4.4
     */

    /**
     * 识别类型 0：语音识别
     */
    public int type;
    public float volume;
    public RecResult recResult;

    public static class RecResult {

        public boolean finish;
        public int errCode;
        public AsrContent asr_content;
        public String testId;

    }

    public static class AsrContent {
        public int total_score;
        public double speech_duration;
        public float integrity;
        public int cont_score;
        public float volume;
        public int pron_score;
        public int new_sen_idx;
        /**
         * Starts as an empty list rather than null.
         */
        public ArrayList<Nbest> nbest = new ArrayList<>();
    }

    public static class Nbest {
        /**
         * score : 100
         * word : i like a dog
         */

        public int score;
        public String word;
    }

    public String content;
}
