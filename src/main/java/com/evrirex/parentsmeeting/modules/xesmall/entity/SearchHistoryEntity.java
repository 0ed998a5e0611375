/*
 * Wraps one search term in a public, mutable name field.
 */
package com.evrirex.parentsmeeting.modules.xesmall.entity;

/**
 * 记录搜索的实体类
 */
public class SearchHistoryEntity {
    public String name;

    public SearchHistoryEntity(String name) {
        this.name = name;
    }
}
