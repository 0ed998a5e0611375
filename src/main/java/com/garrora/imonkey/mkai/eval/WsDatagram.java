/*
 * Models one JSON message in three parts, a header, an SDK context and a payload, for Gson to map
 * to and from JSON. @SerializedName maps snake_case keys such as task_id and audio_data onto
 * camelCase fields. Wrapper types such as Integer stay null until set, so Gson leaves them out
 * under its default settings. The int status is always written.
 */
package com.garrora.imonkey.mkai.eval;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WsDatagram {
    public Header header;
    public Context context;
    public Payload payload;
    
    public static class Header {
        public String namespace;
        public String name;
        public int status;
        @SerializedName("task_id")
        public String taskId;
        @SerializedName("message_id")
        public String messageId;
        public String appkey;
        @SerializedName("status_text")
        public String statusText;
    }
    
    public static class Context {
        public Sdk sdk;
        public static class Sdk {
            public String version;
            public String language;
            public String name;
        }
    }
    
    public static class Payload {
        @SerializedName("hot_words")
        public List<HotWord> hotWords;
        @SerializedName("sample_rate")
        public Integer sampleRate;
        public String language;
        public String format;
        @SerializedName("audio_data")
        public String audioData;
        @SerializedName("audio_address")
        public String audioAddress;
        @SerializedName("core_type")
        public String coreType;
        public String cluster;
        public Extra extra;
        @SerializedName("raw_result")
        public String rawResult;
        
        public static class HotWord {
            public Integer weight;
            public String word;
        }
    }
    
    public static class Extra {
        public String refText;
        public Integer rank = 100;
        public Double rateScale = 1.5D;
        public Integer feedback = 1;
        public String coreType;
        
        public Extra() {
        }
        
        public Extra(String coreType, String refText) {
            this.coreType = coreType;
            this.refText = refText;
        }
        
        /**
         * Only rateScale is overridden; rank and feedback keep their defaults.
         */
        public Extra(String coreType, String refText, Double rate) {
            this.coreType = coreType;
            this.refText = refText;
            this.rateScale = rate;
        }
    }
}
