package com.evrirex.parentsmeeting.modules.chineserecite.widget.filter;

/**
 * 年级筛选的一项：分组标题（isTitle）或一个年级（id、name）
 */
public class ChineseFilterItem {
    public boolean isTitle;
    private String id;
    private String name;
    private boolean select;

    public void setTitle(boolean title) {
        isTitle = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
