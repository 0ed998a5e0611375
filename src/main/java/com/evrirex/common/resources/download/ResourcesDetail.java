/*
 * Pairs a module name with the relative file paths the detail file lists for it; both are set once
 * and returned as given.
 */
package com.evrirex.common.resources.download;

public class ResourcesDetail {
    private final String module;
    private final String[] files;

    public ResourcesDetail(String module, String[] files) {
        this.module = module;
        this.files = files;
    }

    public String getModule() {
        return module;
    }

    public String[] getFiles() {
        return files;
    }
}
