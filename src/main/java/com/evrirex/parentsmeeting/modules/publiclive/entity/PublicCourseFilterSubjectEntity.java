package com.evrirex.parentsmeeting.modules.publiclive.entity;

import com.evrirex.ui.widget.expandlayout.DataFilterImpl;

import java.io.Serializable;

/**
 * 公开课筛选中的一个学科：显示学科名，提交学科 id，记着是否选中
 */
public class PublicCourseFilterSubjectEntity implements DataFilterImpl, Serializable {

    private String subjectID;
    private String subjectName;
    private boolean select;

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

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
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
