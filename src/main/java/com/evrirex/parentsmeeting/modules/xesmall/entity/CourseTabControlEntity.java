/*
 * Reports whether a literacy tab should show and, if it does, its name and whether it opens a web
 * page. Every literacy getter falls back to a default, "" or false, when literacyInfo is missing.
 */
package com.evrirex.parentsmeeting.modules.xesmall.entity;

import android.text.TextUtils;

public class CourseTabControlEntity {

    /**
     * 是否有识字，1-有，0-无
     */
    private int isHaveLiteracyClass;
    /**
     * 识字信息
     */
    private LiteracyInfo literacyInfo;
    private String name;
    private String url;


    /**
     * Only the value 1 means yes; 0, a negative number or any other value reads as false.
     */
    public boolean isHaveLiteracyClass() {
        return this.isHaveLiteracyClass == 1;
    }

    public String getLiteracyTabName() {
        return literacyInfo != null ? literacyInfo.getName() : "";
    }

    public boolean isWebLiteracy() {
        return literacyInfo != null && literacyInfo.isWebLiteracy();
    }

    public String getLiteracyWebUrl() {
        return literacyInfo != null ? literacyInfo.getUrl() : "";
    }

    public static class LiteracyInfo {
        private String name;
        private String url;

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getName() {
            return name;
        }

        /**
         * True when url is neither null nor empty, which is what TextUtils.isEmpty checks.
         */
        public boolean isWebLiteracy() {
            return !TextUtils.isEmpty(url);
        }
    }
}
