package com.garrora.publish.common.commonwork.preload

/**
 * 课件预加载状态
 */
enum class ZYCocosCoursewarePreloadStatus(val value: Int) {
    /**
    * 开始
    */
    Start(0),

    /**
    * 暂停
    */
    Pause(1);
}
