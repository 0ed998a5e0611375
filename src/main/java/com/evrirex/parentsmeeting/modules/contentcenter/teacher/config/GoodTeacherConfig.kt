/*
 * Holds the teacher-list request address; declared var, so it can be reassigned.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.teacher.config

object GoodTeacherConfig {
    var GOOD_TEACHER_LIST = "https://api.teacher-mall.example/mall/teacher/strong"
}
