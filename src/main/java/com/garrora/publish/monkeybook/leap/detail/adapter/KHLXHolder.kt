/*
 * Binds a ClassroomResourceBean row as a numbered tile: the background shows whether the row is
 * selected, a star view shows starNum, and a tap sends the position to the click callback.
 */
package com.garrora.publish.monkeybook.leap.detail.adapter

import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import com.garrora.publish.monkeybook.databinding.LeapItemKeHouLianXiBinding
import com.garrora.publish.monkeybook.main.bean.ClassroomResourceBean

class KHLXHolder(
    val binding: LeapItemKeHouLianXiBinding,
    val click: (idx: Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(position: Int, data: ClassroomResourceBean) {
        // Both branches set a color because a recycled holder would otherwise keep the previous
        // item's background.
        if (data.isSelected) {
            binding.ifvBg.setBackgroundColor(Color.parseColor("#fae339"))
        } else {
            binding.ifvBg.setBackgroundColor(Color.parseColor("#ffffff"))
        }

        binding.tsvStar.setStarNum(data.starNum)

        // Numbers start at one, so position 0 shows "1".
        binding.tvNumber.text = (position + 1).toString()

        binding.root.setOnClickListener { this.click(position) }
    }
}
