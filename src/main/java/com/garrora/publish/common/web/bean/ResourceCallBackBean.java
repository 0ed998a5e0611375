/*
 * Returns picked resources to the page with from and sourceType fields like those in ResourceBean,
 * and gives each result's resource path and uri.
 */
package com.garrora.publish.common.web.bean;

import java.io.Serializable;

public class ResourceCallBackBean implements Serializable{


    /**
     * from : imageEditor
     * sourceType : 1
     * data : [{"resource":"file://Pictures/1573833467245.jpg","uri":"file://Pictures/1573833467245.jpg"}]
     */

    public String from;
    public String sourceType;
    public Data[] data;

    public ResourceCallBackBean(String from, String sourceType, Data[] data) {
        this.from = from;
        this.sourceType = sourceType;
        this.data = data;
    }

    public ResourceCallBackBean() {
    }

    /**
     * Data is an inner non-static class, so creating one in code needs an enclosing
     * ResourceCallBackBean instance, unlike the static nested classes elsewhere.
     */
    public class Data{
        public String resource;
        public String uri;
    }
}
