/*
 * One page of discover data as Gson parses it: the page's shared data, the sections, each built
 * through CtDiscoverDeserializer, and whether more pages follow.
 */
package com.evrirex.parentsmeeting.modules.creative.newdiscover.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CtDiscoverResponse {

    /**
     * Filled from the JSON key "other", not "shared".
     */
    @SerializedName("other")
    protected CtDiscoverShared shared;
    protected List<CtDiscoverAdaptable> sectionList;
    protected boolean hasMore;

    /**
     * Returns the same field as isHasMore.
     */
    public boolean hasMore() {
        return hasMore;
    }

    public CtDiscoverShared getShared() {
        return shared;
    }

    public void setShared(CtDiscoverShared shared) {
        this.shared = shared;
    }

    public List<CtDiscoverAdaptable> getSectionList() {
        return sectionList;
    }

    public void setSectionList(List<CtDiscoverAdaptable> sectionList) {
        this.sectionList = sectionList;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
