/*
 * One level of a filter tree: it has an id, a title and a list of items, and may link to a
 * following group.
 */
package com.evrirex.parentsmeeting.modules.xesmall.entity;

import java.util.ArrayList;

public class CourseFilterGroup {
   public String id,title;
    public CourseFilterGroup(){

    }
    public CourseFilterGroup(String id,String title){
        this.id = id;
        this.title = title;
    }
    public ArrayList<CourseFilterItem> courseFilterItems = new ArrayList<>();
    public CourseFilterGroup nextCourseFilterGroup;
    public int level;// 没有实际用途，便于现实多级分类
    public String alias;
    public int  firstSelect=0;

    /**
     * Also points the item's titleAndItem back at this group. Adding straight to courseFilterItems
     * skips that back-link.
     */
    public void addCourseFilterItem(CourseFilterItem filterItem) {
        courseFilterItems.add(filterItem);
        filterItem.titleAndItem = this;

    }

    public ArrayList<CourseFilterItem> getCourseFilterItems() {
        return courseFilterItems;
    }
}
