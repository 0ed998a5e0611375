/*
 * Holds request parameters that Gson writes with snake_case keys. create wraps the given AssessRef
 * and keeps the other defaults: mime type wav and a fresh ControlParam. Null wrapper fields such
 * as needUrl or userInfo are left out under Gson's default settings, so only values that were set
 * reach the output.
 */
package com.garrora.imonkey.mkai.eval.tal;

import com.google.gson.annotations.SerializedName;

public class TalParams {
    @SerializedName("assess_ref")
    public AssessRef assessRef;
    @SerializedName("need_url")
    public Boolean needUrl;
    @SerializedName("mime_type")
    public String mimeType = "wav";
    @SerializedName("control_param")
    public ControlParam controlParam = new ControlParam();
    @SerializedName("user_info")
    public String userInfo;
    public static TalParams create(AssessRef assessRef){
        TalParams talParams = new TalParams();
        talParams.assessRef = assessRef;
        return talParams;
    }
    
    /**
     * Only rank has a default, 100; every Boolean here, and gradeTight, stays null and unwritten
     * until set.
     */
    public static class AssessRef {
        @SerializedName("text")
        public String text;
        @SerializedName("rank")
        public Integer rank = 100;
        @SerializedName("support_phonics")
        public Boolean supportPhonics;
        @SerializedName("support_phninfo")
        public Boolean supportPhninfo;
        @SerializedName("is_pinyin")
        public Boolean isPinyin;
        @SerializedName("grade_tight")
        public Integer gradeTight;
        @SerializedName("support_repeat")
        public Boolean supportRepeat;
        @SerializedName("core_type")
        public String coreType;
    }
    /**
     * The float fields are primitives, so they are always serialized, -1 included; isConvertNumber
     * starts true.
     */
    public static class ControlParam {
        @SerializedName("vad_max_sec")
        public float vadMaxSec = -1;
        @SerializedName("vad_pause_sec")
        public float vadPauseSec = -1;
        @SerializedName("vad_st_sil_sec")
        public float vadStSilSec = -1;
        @SerializedName("suffix_penal_quick")
        public float suffixPenalQuick = -1;
        @SerializedName("is_convert_number")
        public Boolean isConvertNumber = true;
    }
}
