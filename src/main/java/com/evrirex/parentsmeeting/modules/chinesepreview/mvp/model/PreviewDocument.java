package com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model;

import java.util.List;

/**
 * The preview's common resources: the zip (resource_url, resource_md5) and the tip texts shown
 * while it loads.
 */
public class PreviewDocument {
    private String resource_url;
    private String resource_md5;
    private List<String> documents;

    public String getResource_url() {
        return resource_url;
    }

    public String getResource_md5() {
        return resource_md5;
    }

    public List<String> getDocuments() {
        return documents;
    }
}
