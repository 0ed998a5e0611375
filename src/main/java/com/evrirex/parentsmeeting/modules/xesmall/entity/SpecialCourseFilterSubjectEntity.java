package com.evrirex.parentsmeeting.modules.xesmall.entity;

import com.evrirex.ui.widget.expandlayout.DataFilterImpl;

import java.io.Serializable;

/**
 * A subject of a grade in the theme course filter: shown by its name, valued by its id, and asked
 * for by its alias.
 */
public class SpecialCourseFilterSubjectEntity implements DataFilterImpl, Serializable {
    private String subjectID;
    private String subjectName;
    private String alias;

    public String getSubjectID() {
        return subjectID;
    }

    public void setSubjectID(String subjectID) {
        this.subjectID = subjectID;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    @Override
    public String getTitle() {
        return subjectName;
    }

    @Override
    public String getValue() {
        return subjectID;
    }
}
