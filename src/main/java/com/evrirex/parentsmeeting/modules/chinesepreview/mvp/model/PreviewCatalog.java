package com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model;

import java.util.List;

/**
 * A catalog node of the preview: the resource package (zip URL and md5) shared by its topics and
 * the resources inside it.
 */
public class PreviewCatalog {
    private String resourcePackage;
    private String resourcePackageMd5;
    private List<TopicResource> catalogResource;

    public String getResourcePackage() {
        return resourcePackage;
    }

    public String getResourcePackageMd5() {
        return resourcePackageMd5;
    }

    public List<TopicResource> getCatalogResource() {
        return catalogResource;
    }
}
