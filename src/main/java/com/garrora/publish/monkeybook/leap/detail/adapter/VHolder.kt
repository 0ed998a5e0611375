/*
 * Binds one chapter child row: vTop is hidden on the first row and vBottom on the last,
 * column_content_type picks an icon from drawMap, and isSelect sets the background and text color.
 * A finished or placeholder status image is shown, and a tap sends the row position to the click
 * callback. maxPos must be the last index of the list, as LeftLectureAdapter passes it.
 */
package com.garrora.publish.monkeybook.leap.detail.adapter

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.databinding.LeapItemDetailLectureBinding
import com.garrora.publish.monkeybook.leap.detail.bean.LectureStatus
import com.garrora.publish.monkeybook.mobiaids.bean.MkDetailUnitBean

class VHolder(
    val binding: LeapItemDetailLectureBinding,
    val click: (index: Int) -> Unit) : RecyclerView.ViewHolder(binding.root) {

    // column_content_type -> icon
    val drawMap = mutableMapOf<Int, Int>(
        1 to R.drawable.leap_couese_icon_hdkt,
        2 to R.drawable.leap_course_icon_khlx,
        3 to R.drawable.leap_course_icon_kzyd,
        4 to R.drawable.leap_course_icon_khdh,
        5 to R.drawable.leap_course_icon_kqdx,
        6 to R.drawable.leap_course_icon_pindu,
        7 to R.drawable.leap_course_icon_rendu,
        8 to R.drawable.leap_course_icon_shuxie,
        9 to R.drawable.leap_course_icon_report,
        10 to R.drawable.leap_course_icon_danci
    )

    fun bind(position: Int, maxPos: Int, data: MkDetailUnitBean.ChapterInfo.Child?) {

        // Both views are made visible first, because a recycled holder may have hidden them for an
        // earlier position.
        binding.vTop.visibility = View.VISIBLE
        binding.vBottom.visibility = View.VISIBLE

        if (position == 0) {
            binding.vTop.visibility = View.GONE
        }

        // With a single child, position 0 equals maxPos, so both views are hidden.
        if (position == maxPos) {
            binding.vBottom.visibility = View.GONE
        }

        data?.let {
            // Any type outside 1 to 10 falls back to the type 1 icon.
            binding.ivLectureType.setImageResource(drawMap[data.column_content_type] ?: R.drawable.leap_couese_icon_hdkt)
            if (data.isSelect) {
                binding.tvLectureName.setTextColor(Color.WHITE)
                binding.clMainLecture.setBackgroundResource(R.drawable.leap_shape_f8b535_15)
            } else {
                binding.clMainLecture.setBackgroundResource(R.drawable.common_shape_ffffff_15)
                binding.tvLectureName.setTextColor(Color.BLACK)
            }

            // view_status is compared with the Finished ordinal, so reordering the LectureStatus
            // constants changes which value counts as finished.
            binding.ivStatus.setImageResource(
                if (data.view_status == LectureStatus.Finished.ordinal) R.drawable.leap_course_img_finish
                else R.drawable.leap_class_img_place
            )

            binding.tvLectureName.text = data.title

            binding.tvLectureAttr.visibility = View.GONE
        }

        binding.root.setOnClickListener { this.click(position) }
    }
}
