/*
 * Describes an upload request: where it came from, a business type, and a list of items, each with
 * an index, a local file path and a media type.
 */
package com.garrora.publish.common.web.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UploadResourceBean implements Serializable {


    /**
     * from : video
     * biztype : mobile-face
     * data : [{"index":"0","resource":"/storage/emulated/0/DCIM/Camera/20180918_110537.mp4","type":"video"}]
     */

    public String from;
    /**
     * Gson reads and writes this field under the JSON key biztype, so renaming the Java field does
     * not change the key used on the wire.
     */
    @SerializedName("biztype")
    public String bizType;
    public List<Data> data;

    public static class Data implements Serializable {
        /**
         * index : 0
         * resource : /storage/emulated/0/DCIM/Camera/20180918_110537.mp4
         * type : video
         */

        public String index;
        public String resource;
        public String type;
    }
}
