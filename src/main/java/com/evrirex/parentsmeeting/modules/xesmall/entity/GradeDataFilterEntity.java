package com.evrirex.parentsmeeting.modules.xesmall.entity;

import com.evrirex.ui.widget.expandlayout.DataFilterEntity;

/**
 * A grade of the theme course filter: id as value, name as title, and the alias the course list is
 * asked with; its subjects are the next level of filters.
 */
public class GradeDataFilterEntity extends DataFilterEntity {
    private String alias;

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }
}
