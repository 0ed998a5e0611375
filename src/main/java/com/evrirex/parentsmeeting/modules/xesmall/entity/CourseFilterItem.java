/*
 * One filter option with an id, alias and title. It reports its title and id through
 * DataFilterImpl, links back to its group and may link to a further group.
 */
package com.evrirex.parentsmeeting.modules.xesmall.entity;

import com.evrirex.ui.widget.expandlayout.DataFilterImpl;

/**
 * 名称 CourseFilterItem
 */

public class CourseFilterItem implements DataFilterImpl{
    /**
     * Package-private and not used elsewhere in this class.
     */
    String  TAG = "CourseFilterItem";
    public String  id,title;
    public CourseFilterGroup  titleAndItem;
    public String  alias;
    private boolean isCheck = false;

    public CourseFilterItem(String id,String alias,String title){
        this.id = id;
        this.alias = alias;
        this.title = title;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getValue() {
        // The value reported through DataFilterImpl is the id.
        return id;
    }

    /**
     * Always returns false, whatever isCheck holds. The checked state is kept in isCheck.
     */
    public boolean isSelect() {
        return false;
    }

    public CourseFilterGroup nextCourseFilterGroup ;


    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    /**
     * Returns early when the value is unchanged.
     */
    public void setCheck(boolean isCheck){
        if(this.isCheck == isCheck){
            return;
        }
        this.isCheck = isCheck ;
    }
    public boolean isCheck(){
        return  isCheck;
    }
    @Override
    public String toString(){
        // Joins id, title and alias with spaces, so null fields print as "null".
        return id+" "+title+" "+alias;
    }
}
