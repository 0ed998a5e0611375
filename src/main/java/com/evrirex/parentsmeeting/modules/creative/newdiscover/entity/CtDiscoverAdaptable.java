/*
 * Holds one discover section: a templateId and its list of items, each wrapping content whose type
 * the subclass fixes. The JsonAdapter annotation routes every Gson parse of this type through
 * CtDiscoverDeserializer, including list elements declared as CtDiscoverAdaptable.
 */
package com.evrirex.parentsmeeting.modules.creative.newdiscover.entity;

import com.google.gson.annotations.JsonAdapter;

import java.util.List;

/**
 * 描    述
 *  个模板都不一样。继承自该类。实现自己的业务模块
 *
 **/
@JsonAdapter(CtDiscoverDeserializer.class)
public class CtDiscoverAdaptable<T> {

    /**
     * Template ids 1 to 8, which CtDiscoverDeserializer switches on to pick a subclass.
     */
    public static final int DISCOVER_TYPE_LEARN_TOOL=1;
    public static final int DISCOVER_TYPE_CONTENT_AGGREGATION=2;
    public static final int DISCOVER_TYPE_OPERATIONAL_POSITION=3;
    public static final int DISCOVER_TYPE_LITERACY_CLASS=4;
    public static final int DISCOVER_TYPE_ENGLISH_BOOK=5;
    public static final int DISCOVER_TYPE_TITLE=6;
    public static final int DISCOVER_TYPE_SMALL_CLASS=7;
    public static final int DISCOVER_TYPE_BANNER=8;


    //模板类型
    protected int templateId;

    public int getTemplateId() {
        return templateId;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    public List<CtDiscoverGeneral<T>> getItemList() {
        return itemList;
    }

    public void setItemList(List<CtDiscoverGeneral<T>> itemList) {
        this.itemList = itemList;
    }

    //具体每个模板的对象
    protected List<CtDiscoverGeneral<T>>  itemList;



}
