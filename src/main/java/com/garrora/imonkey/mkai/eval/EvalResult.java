/*
 * Gson model of the detail for one scored unit of an evaluation reply: its start and end, score,
 * text, chn_char, dur, dp_type and accent fields, plus nested phone and stress lists.
 * SingSoundResult holds lists of these for both its final and realtime details.
 */
package com.garrora.imonkey.mkai.eval;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EvalResult {
    /**
     * Fields are boxed Integer, so a key missing from the reply reads as null rather than 0, and
     * callers must check for null before unboxing.
     */
    @SerializedName("start")
    public Integer start;
    @SerializedName("end")
    public Integer end;
    @SerializedName("score")
    public Integer score;
    @SerializedName("char")
    public String charX;
    @SerializedName("chn_char")
    public String chnChar;
    @SerializedName("dur")
    public Integer dur;
    @SerializedName("dp_type")
    public String dp_type;
    @SerializedName("accent")
    public String accent;
    @SerializedName("phone")
    public List<Phone> phone;
    @SerializedName("stress")
    public List<Stress> stress;

    public static class Phone {
        @SerializedName("start")
        public Integer start;
        @SerializedName("end")
        public Integer end;
        @SerializedName("score")
        public Integer score;
        @SerializedName("char")
        public String charX;
    }

    public static class Stress {
        @SerializedName("score")
        public Integer score;
        @SerializedName("char")
        public String charX;
        @SerializedName("ref")
        public Integer ref;
    }
}
