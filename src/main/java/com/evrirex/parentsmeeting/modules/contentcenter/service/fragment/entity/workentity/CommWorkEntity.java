/*
 * Holds one page of WorkEntity items together with header data for that page: name, background
 * image, introduction, view count, topic info, an alumni-circle flag and filter options. Gson
 * fills the public fields from a JSON response by name, with the filter_list key mapped to
 * filterList. Every getter and setter only reads or writes one of those fields.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.entity.workentity;

import com.google.gson.annotations.SerializedName;
import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.entity.FilterEntity;

import java.util.ArrayList;

public class CommWorkEntity {

    public int offset;

    public ArrayList<WorkEntity> list;

    public long topicView;

    public ThemeTopicInfoEntity getThemeTopicInfo() {
        return themeTopicInfo;
    }

    public void setThemeTopicInfo(ThemeTopicInfoEntity themeTopicInfo) {
        this.themeTopicInfo = themeTopicInfo;
    }

    public ThemeTopicInfoEntity themeTopicInfo; //话题实体

    public String name;

    public String bgImg;

    public int isSchoolmate; //是否是校友圈

    public String introduction;

    /**
     * Only the JSON key filter_list fills this field; a key named filterList would be ignored.
     */
    @SerializedName("filter_list")
    public ArrayList<FilterEntity> filterList;

    public ArrayList<FilterEntity> getFilterList() {
        return filterList;
    }

    public void setFilterList(ArrayList<FilterEntity> filterList) {
        this.filterList = filterList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBgImg() {
        return bgImg;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    public String getIntroduction() {
        return introduction;
    }

    public long getTopicView() {
        return topicView;
    }

    public void setTopicView(long topicView) {
        this.topicView = topicView;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public ArrayList<WorkEntity> getList() {
        return list;
    }

    /**
     * Builds a page from an existing list by reference, so later changes to that list show up
     * here.
     */
    public CommWorkEntity(ArrayList<WorkEntity> list, int offset) {
        this.list = list;
        this.offset = offset;
    }

    /**
     * Used when Gson creates the object; fields stay null or 0 until they are set.
     */
    public CommWorkEntity() {
    }

    public void setList(ArrayList<WorkEntity> list) {
        this.list = list;
    }

    public int getIsSchoolmate() {
        return isSchoolmate;
    }

    public void setIsSchoolmate(int isSchoolmate) {
        this.isSchoolmate = isSchoolmate;
    }
}
