/*
 * Holds a teacher's name, job and avatar as nullable read-only values.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity

data class TeacherInfoEntity(
        val name: String?,
        val job: String?,
        val avatar: String?
) {
}
