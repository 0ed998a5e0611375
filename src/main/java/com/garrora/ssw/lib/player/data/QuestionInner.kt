/*
 * Holds one serializable answer string, and its companion packs a question's image, subject,
 * grade, teacher, session and message fields plus its video list into a GenieVideoEntity for the
 * player.
 */
package com.garrora.ssw.lib.player.data

import com.garrora.ssw.lib.player.entity.GenieResultEntity
import com.garrora.ssw.lib.player.entity.GenieVideoEntity
import java.io.Serializable

/**
 * 播放器回答类
 */
data class QuestionInner(val answer: String = "") : Serializable{
    companion object {
        /**
         * Maps each argument onto the matching GenieResultEntity field: knowledgeName becomes
         * question_txt, with null turned into an empty string, and index becomes position; points
         * passes through unchanged, so it may stay null.
         */
        fun convertEntity(
            imageUrl: String,
            imageId: String,
            questionId: String,
            subject: Int,
            grade: Int,
            videos: List<VideoDetail>,
            knowledgeName: String? = "",
            index: Int = 0,
            teacherImg: String = "",
            teacherId: String = "",
            sessionId: String = "",
            msgId: String = "",
            sType: Int = 0,
            points: String? = null): GenieVideoEntity {
            return GenieVideoEntity(
                videos, GenieResultEntity(
                    question_id = questionId,
                    image_url = imageUrl,
                    image_id = imageId,
                    question_txt = knowledgeName?: "",
                    subject_id = subject,
                    grade_id = grade,
                    points = points,
                    s_type = sType,
                    position = index,
                    teacher_img = teacherImg,
                    teacher_id = teacherId,
                    session_id = sessionId,
                    msg_id = msgId
                )
            )
        }
    }

}
