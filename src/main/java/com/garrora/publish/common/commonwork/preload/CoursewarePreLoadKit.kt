package com.garrora.publish.common.commonwork.preload

/**
 * @Description Cocos课件预加载工具类
 */
class CoursewarePreLoadKit
