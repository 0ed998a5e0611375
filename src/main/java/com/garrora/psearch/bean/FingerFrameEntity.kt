/*
 * Turns the four corner points of a frame into an axis-aligned rectangle, after first rotating the
 * points clockwise in 90-degree steps. transform rotates item_position in place and widens the
 * stored bounds over every point. It also saves the points in auto_select as a comma-joined
 * string, then clamps the bounds to the image.
 */
package com.garrora.psearch.bean

import android.graphics.RectF
import java.io.Serializable

data class FingerFrameEntity(
    var item_position: List<List<Int>>? = null,
    var left: Int = Integer.MAX_VALUE,
    var top: Int = Integer.MAX_VALUE,
    var right: Int = 0,
    var bottom: Int = 0,
    var transformed: Boolean = false,
    var auto_select: String = ""
) : Serializable {

    fun transform(rotate: Int, imageWidth: Int, imageHeight: Int): RectF? {
        if (item_position.isNullOrEmpty()) return null
        if (item_position!!.size != 4) return null

        roteIfNeed(rotate, imageWidth, imageHeight)
        val sb = StringBuilder()

        for ((index, ints) in item_position!!.withIndex()) {
            try {
                if (left > ints[0]) left = ints[0]

                if (right < ints[0]) right = ints[0]

                if (top > ints[1]) top = ints[1]

                if (bottom < ints[1]) bottom = ints[1]

                sb.append(ints[0].toString() + "," + ints[1].toString())
                if (index != item_position!!.size - 1) sb.append(",")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        auto_select = sb.toString()

        left = Math.max(0, left)
        top = Math.max(0, top)
        right = Math.min(imageWidth, right)
        bottom = Math.min(imageHeight, bottom)

        if (left == 0 && top == 0 && right == 0 && bottom == 0) return null

        val rectF = RectF(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())
        // RectF.isEmpty is true when left >= right or top >= bottom, so a frame with no width or
        // no height also yields null.
        return if (rectF.isEmpty) null else rectF
    }


    /**
     * 顺时针，按90的整数倍旋转
     */
    private fun roteIfNeed(rotate: Int, imageWidth: Int, imageHeight: Int) {
        if (item_position == null) return
        if (item_position!!.size != 4) return

        if (rotate == 0) return

        item_position = if (rotate == 90 || rotate == 270) {
            //旋转90度，宽高互换
            rotatePosition(rotate, imageHeight, imageWidth, item_position!!)
        } else {
            rotatePosition(rotate, imageWidth, imageHeight, item_position!!)
        }
    }

    /**
     * 顺时针，按90的整数倍旋转
     */
    private fun rotatePosition(
        rotate: Int,
        width: Int,
        height: Int,
        positionList: List<List<Int>>
    ): List<List<Int>> {
        if (rotate <= 0) return positionList

        val tempPositions = ArrayList<List<Int>>()

        for (index in positionList.indices) {
            // Each step shifts the point order by one and maps (x, y) to (y, width - x); with
            // width 100, the point (10, 20) becomes (20, 90). The recursive call swaps width and
            // height and subtracts 90, so 180 takes two steps.
            val item = positionList[(index + 1) % positionList.size]
            val itemPosition = listOf(item[1], width - item[0])
            tempPositions.add(itemPosition)
        }

        return rotatePosition(rotate - 90, height, width, tempPositions)
    }

}
