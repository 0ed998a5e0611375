/*
 * Holds one compile-time constant, the endpoint address for courseware preload requests.
 */
package com.evrirex.common.cocos_download.impl

interface CourseConfig {

    companion object {
        const val COURSE_GET = "https://api.example/v1/student/courseware/preload"
    }
}
