/*
 * Host answers per lecture detail key name; true means vertical.
 */
package com.garrora.publish.framework.hostAbility.stage

/**
 * 图片原始尺寸是竖屏还是横屏
 */
interface IPBStageMKOrientation : IPBStageAbility{
    fun isVertical(lectureDetailKeyName: String):Boolean
}
