/*
 * Lists the states a lecture can be in, with NONE meaning no state.
 */
package com.garrora.publish.monkeybook.leap.detail.bean

/**
 * 课程状态
 */
enum class LectureStatus {
    NONE,
    UnStart,
    Learning,
    Finished,
}
