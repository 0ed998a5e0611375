/*
 * Describes a request to pick media such as an image: media type, count limit, source type, the
 * requesting feature and a size limit.
 */
package com.garrora.publish.common.web.bean;

import java.io.Serializable;

public class ResourceBean implements Serializable {


    /**
     * type : image
     * maxCount : 1
     * sourceType : 1
     * from : imageEditor
     * maxSize : 1440
     */

    public String type;
    /**
     * Every field is a String, even numeric ones like maxCount and maxSize, so callers must parse
     * them before use; toString lists all five quoted.
     */
    public String maxCount;
    public String sourceType;
    public String from;
    public String maxSize;

    @Override
    public String toString() {
        return "ResourceBean{" +
                "type='" + type + '\'' +
                ", maxCount='" + maxCount + '\'' +
                ", sourceType='" + sourceType + '\'' +
                ", from='" + from + '\'' +
                ", maxSize='" + maxSize + '\'' +
                '}';
    }
}
