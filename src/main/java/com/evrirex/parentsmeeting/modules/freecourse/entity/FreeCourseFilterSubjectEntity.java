package com.evrirex.parentsmeeting.modules.freecourse.entity;

import com.evrirex.ui.widget.expandlayout.DataFilterImpl;

import java.io.Serializable;

/**
 * 免费课筛选中的一个学科：显示学科名，提交学科 id
 */
public class FreeCourseFilterSubjectEntity implements DataFilterImpl, Serializable {

    private String subjectID;
    private String subjectName;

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

    @Override
    public String getTitle() {
        return subjectName;
    }

    @Override
    public String getValue() {
        return subjectID;
    }
}
