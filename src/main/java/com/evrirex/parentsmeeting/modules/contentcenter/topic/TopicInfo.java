package com.evrirex.parentsmeeting.modules.contentcenter.topic;

import java.util.ArrayList;

/**
 * One page of a topic: the header (first page only), whether it is the last page (isBottom), the share page url, the sections and all items in order.
 */
public class TopicInfo {
    private HeaderInfo headerInfo;
    private int isBottom;
    private String h5Url;
    private ArrayList<TopicSection> sections = new ArrayList<>();
    private ArrayList<TopicItem> topicItems = new ArrayList<>();

    public HeaderInfo getHeaderInfo() {
        return headerInfo;
    }

    public void setHeaderInfo(HeaderInfo headerInfo) {
        this.headerInfo = headerInfo;
    }

    public int getIsBottom() {
        return isBottom;
    }

    public void setIsBottom(int isBottom) {
        this.isBottom = isBottom;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public ArrayList<TopicSection> getSections() {
        return sections;
    }

    public void setSections(ArrayList<TopicSection> sections) {
        this.sections = sections;
    }

    public ArrayList<TopicItem> getTopicItems() {
        return topicItems;
    }

    public void setTopicItems(ArrayList<TopicItem> topicItems) {
        this.topicItems = topicItems;
    }
}
