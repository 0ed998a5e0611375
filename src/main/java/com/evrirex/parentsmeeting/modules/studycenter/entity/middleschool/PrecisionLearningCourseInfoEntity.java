package com.evrirex.parentsmeeting.modules.studycenter.entity.middleschool;

import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.OpFunctionEntity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PlanCourseInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Secondary;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.TeacherInfo;
import java.util.List;

/**
 * The head of the middle school plan list: the course, its teachers, secondary entries, operation menu and the tabs of the list.
 */
public class PrecisionLearningCourseInfoEntity {
    private PlanCourseInfo courseInfo;
    private List<TeacherInfo> teachers;
    private List<Secondary> secondary;
    private List<OpFunctionEntity> functions;
    private List<TabEntity> tab;

    public PlanCourseInfo getCourseInfo() {
        return courseInfo;
    }

    public void setCourseInfo(PlanCourseInfo courseInfo) {
        this.courseInfo = courseInfo;
    }

    public List<TeacherInfo> getTeachers() {
        return teachers;
    }

    public void setTeachers(List<TeacherInfo> teachers) {
        this.teachers = teachers;
    }

    public List<Secondary> getSecondary() {
        return secondary;
    }

    public void setSecondary(List<Secondary> secondary) {
        this.secondary = secondary;
    }

    public List<OpFunctionEntity> getFunctions() {
        return functions;
    }

    public void setFunctions(List<OpFunctionEntity> functions) {
        this.functions = functions;
    }

    public List<TabEntity> getTab() {
        return tab;
    }

    public void setTab(List<TabEntity> tab) {
        this.tab = tab;
    }

}
