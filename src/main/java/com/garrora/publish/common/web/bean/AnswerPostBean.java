/*
 * Carries one answer submission. It has paper-level fields such as duration, start time,
 * signature, trace id and interaction type, plus a list of per-question Answer entries with
 * scores, chosen data and a judgement. The Integer and Long fields are boxed, so each reads as
 * null when the value is absent.
 */
package com.garrora.publish.common.web.bean;

import java.io.Serializable;
import java.util.List;

public class AnswerPostBean implements Serializable {


    public String paper_id;
    public Integer answer_type;
    public Integer ans_duration;
    public Long dot_start_time;
    public String answer_sign;
    public String traceid;

    /**
     * 1直播 2点播 3ai
     */
    public Integer interact_type;
    /**
     * union id
     */
    public String unionid;

    public List<Answer> answer;


    public static class Answer implements Serializable {
        /**
         * ansRes : 173482575
         * queId : 64248643
         * queScore : 0
         * data : ["A"]
         * stuScore : 0
         */


        public Integer ansRes;
        public String queId;
        public Integer queScore;
        public Integer stuScore;
        public String rootId;

        /**
         * 1m端 2pc端 3h5
         */
        public Integer source;

        /**
         * judge and data are untyped lists; in the sample above, data holds option strings such as
         * "A".
         */
        public List<Object> judge;
        public List<Object> data;
        public String type;
    }
}
