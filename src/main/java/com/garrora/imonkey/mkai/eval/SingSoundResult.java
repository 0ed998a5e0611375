/*
 * Gson model of a full evaluation reply. It holds numeric fields such as overall, precision, pron
 * and rank, a version string, Fluency and Info sub-objects, and EvalResult lists for the final and
 * realtime details. Every mapped field is boxed, so keys absent from the reply read as null.
 */
package com.garrora.imonkey.mkai.eval;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SingSoundResult {

    /**
     * This field has no SerializedName, so Gson matches the JSON key by the field name itself.
     * Being a primitive, it stays 0 when the key is absent.
     */
    public int result_type;
    @SerializedName("delaytime")
    public Integer delaytime;
    @SerializedName("details")
    public List<EvalResult> details;
    @SerializedName("fluency")
    public Fluency fluency;
    @SerializedName("forceout")
    public Integer forceout;
    @SerializedName("info")
    public Info info;
    @SerializedName("overall")
    public Integer overall;
    @SerializedName("precision")
    public Integer precision;
    @SerializedName("pretime")
    public Integer pretime;
    @SerializedName("pron")
    public Integer pron;
    @SerializedName("rank")
    public Integer rank;
    @SerializedName("realtime_details")
    public List<EvalResult> realtimeDetails;
    @SerializedName("res")
    public String res;
    @SerializedName("systime")
    public Integer systime;
    @SerializedName("version")
    public String version;
    @SerializedName("wavetime")
    public Integer wavetime;

    public static class Fluency {
        @SerializedName("overall")
        public Integer overall;
        @SerializedName("pause")
        public Double pause;
        @SerializedName("speed")
        public Double speed;
    }

    public static class Info {
        @SerializedName("clip")
        public Double clip;
        @SerializedName("snr")
        public Double snr;
        @SerializedName("tipId")
        public Integer tipId;
        @SerializedName("volume")
        public Integer volume;
    }
}
