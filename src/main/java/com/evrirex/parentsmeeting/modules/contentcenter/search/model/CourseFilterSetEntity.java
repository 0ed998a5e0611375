package com.evrirex.parentsmeeting.modules.contentcenter.search.model;

import com.evrirex.ui.entity.coursecard.OrderFilterItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Description : 一组筛选条件（标题 + 选项），筛选面板里一个标题行和它的选项网格
 */
public class CourseFilterSetEntity implements Serializable {
    /** 标题 */
    private String title;
    /** 请求参数名 */
    private String paramKeyName;
    /** 选项 */
    private List<OrderFilterItemEntity> orderFilterItemEntities;
    /** 收起时显示的选项个数 */
    private int limitItemCount;
    /** 是否显示展开按钮 */
    private boolean showExpand;
    /** 当前是否展开 */
    private boolean expand;
    /** 是否可以多选 */
    private boolean enableMultiSelect;
    /** 每行的选项个数，0 及以下按 3 */
    private int spanCount;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getParamKeyName() {
        return paramKeyName;
    }

    public void setParamKeyName(String paramKeyName) {
        this.paramKeyName = paramKeyName;
    }

    public List<OrderFilterItemEntity> getOrderFilterItemEntities() {
        return orderFilterItemEntities;
    }

    public void setOrderFilterItemEntities(List<OrderFilterItemEntity> orderFilterItemEntities) {
        this.orderFilterItemEntities = orderFilterItemEntities;
    }

    public int getLimitItemCount() {
        return limitItemCount;
    }

    public void setLimitItemCount(int limitItemCount) {
        this.limitItemCount = limitItemCount;
    }

    public boolean isShowExpand() {
        return showExpand;
    }

    public void setShowExpand(boolean showExpand) {
        this.showExpand = showExpand;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public boolean isEnableMultiSelect() {
        return enableMultiSelect;
    }

    public void setEnableMultiSelect(boolean enableMultiSelect) {
        this.enableMultiSelect = enableMultiSelect;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }
}
