/*
 * Groups a list of frames with a clockwise rotation in degrees.
 */
package com.garrora.psearch.bean

import java.io.Serializable

data class FingerSearchEntity(
    var rotate: Int = 0,            //0位正方向，顺时针旋转度数
    var single: List<FingerFrameEntity>? = null,
) : Serializable
