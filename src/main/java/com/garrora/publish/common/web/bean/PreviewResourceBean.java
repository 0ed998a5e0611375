/*
 * Lists resources to preview, each with a type, resource and title; initIndex, kept as a string,
 * picks the starting entry.
 */
package com.garrora.publish.common.web.bean;

import java.io.Serializable;
import java.util.List;

public class PreviewResourceBean implements Serializable {


    public String initIndex;
    public List<Data> data;

    public static class Data implements Serializable {

        public String type;
        public String resource;
        public String title;
    }
}
