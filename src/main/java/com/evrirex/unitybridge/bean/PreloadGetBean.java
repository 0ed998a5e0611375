/*
 * Preload configuration: a BaseConfig with zip url, md5 and version, and a list of per-subject
 * DependConfig entries, each with its bundles and a SubjectResConfig. Every list and nested object
 * is created up front, so the tree has no null links unless a field is explicitly set to null.
 */
package com.evrirex.unitybridge.bean;

import java.util.ArrayList;
import java.util.List;

//用于Json转换
public class PreloadGetBean {

    public List<DependConfig> dependConfig = new ArrayList<>();
    public BaseConfig baseConfig = new BaseConfig();


    public static class DependConfig {
        public int subjectId;
        public List<DependList> dependList = new ArrayList<>();
        public SubjectResConfig subjectResConfig = new SubjectResConfig();

    }

    public static class DependList {
        public int resourceId;
        public String name;
        public String bundleName;
        public String bundleUrl;
    }

    public static class SubjectResConfig {
        public String version;
        public String resUrl;
        public String md5;

    }

    public static class BaseConfig {
        public String urlZip;
        public String md5;
        public String version;
    }
}
