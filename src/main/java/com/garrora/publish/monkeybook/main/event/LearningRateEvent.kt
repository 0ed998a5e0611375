package com.garrora.publish.monkeybook.main.event

/**
 * 学习率事件
 *
 */
class LearningRateEvent(var lectureId:String = "",var resourceId:String = "")
