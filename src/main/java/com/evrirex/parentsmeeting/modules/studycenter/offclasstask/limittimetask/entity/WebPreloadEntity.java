/*
 * Gson model for a preload list whose entries each pair a resource zip and a template zip, each
 * with its download URL and MD5 value.
 */
package com.evrirex.parentsmeeting.modules.studycenter.offclasstask.limittimetask.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WebPreloadEntity {

    /**
     * Stays null when the JSON has no "list" key, because Gson leaves unmatched fields at their
     * default.
     */
    @SerializedName("list")
    private List<ZipList> list;

    public List<ZipList> getList() {
        return list;
    }

    public void setList(List<ZipList> list) {
        this.list = list;
    }

    public static class ZipList {

        @SerializedName("resourceZipMd5")
        private String resourceZipMd5;
        @SerializedName("resourceZipUrl")
        private String resourceZipUrl;
        @SerializedName("templateZipMd5")
        private String templateZipMd5;
        @SerializedName("templateZipUrl")
        private String templateZipUrl;

        public String getResourceZipMd5() {
            return resourceZipMd5;
        }

        public void setResourceZipMd5(String resourceZipMd5) {
            this.resourceZipMd5 = resourceZipMd5;
        }

        public String getResourceZipUrl() {
            return resourceZipUrl;
        }

        public void setResourceZipUrl(String resourceZipUrl) {
            this.resourceZipUrl = resourceZipUrl;
        }

        public String getTemplateZipMd5() {
            return templateZipMd5;
        }

        public void setTemplateZipMd5(String templateZipMd5) {
            this.templateZipMd5 = templateZipMd5;
        }

        public String getTemplateZipUrl() {
            return templateZipUrl;
        }

        public void setTemplateZipUrl(String templateZipUrl) {
            this.templateZipUrl = templateZipUrl;
        }
    }
}
