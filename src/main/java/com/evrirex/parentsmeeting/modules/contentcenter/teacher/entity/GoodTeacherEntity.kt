/*
 * Data holder pairing a subject list with banner and title strings.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.teacher.entity

import java.util.ArrayList

data class GoodTeacherEntity(val subjectList: ArrayList<GoodTeacherSubject>, val banner: String, val title: String)
