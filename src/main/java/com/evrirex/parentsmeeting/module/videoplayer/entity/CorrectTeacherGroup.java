/*
 * Splits one delimited string into teacher-group entities: tagOne separates records, tagTwo
 * separates fields, and the first three fields of each record feed the entity constructor.
 */
package com.evrirex.parentsmeeting.module.videoplayer.entity;

import java.util.ArrayList;
import java.util.List;

public class CorrectTeacherGroup {
    // 截取字段一
    static private final String tagOne = "<!:!>";
    // 截取字段二
    static private final String tagTwo = "#:#";

    public static List<VideoCourseEntity.TeacherGroupEntity> getlstCorrectTeacherGroup(String vCourseTeacherData) {
        if (vCourseTeacherData == null) return null;

        List<VideoCourseEntity.TeacherGroupEntity> list = new ArrayList<VideoCourseEntity.TeacherGroupEntity>();
        String[] teacherGroupData = vCourseTeacherData.split(tagOne);
        for (String eTeacherGroup : teacherGroupData) {
            String[] eTeacherData = eTeacherGroup.split(tagTwo);
            // Records with fewer than three fields are dropped, so empty input yields an empty
            // list rather than null.
            if (eTeacherData.length >= 3) {
                list.add(new VideoCourseEntity.TeacherGroupEntity(eTeacherData[0], eTeacherData[1], eTeacherData[2]));
            }

        }

        return list;
    }
}
