/*
 * Binds one difficulty menu item: it loads the difficulty image with a placeholder chosen by
 * position, sets the title, and tints the title background black unless the item is selected. A
 * click sends the position and bean to the callback given by ChapterTopMemuAdapter.
 */
package com.garrora.publish.monkeybook.leap.chapterlist.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color

import androidx.recyclerview.widget.RecyclerView

import com.garrora.publish.lib.img.ImageLoadingUtil
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.databinding.LeapBookChapterTopCellBinding
import com.garrora.publish.monkeybook.leap.chapterlist.bean.ChapterTopMemuBean

class TMAdapter(val context: Context,
            val binding: LeapBookChapterTopCellBinding,
            private val clickAction: (Int,ChapterTopMemuBean) -> Unit
): RecyclerView.ViewHolder(binding.root) {

    // Placeholder image per position
    val drawMap = mutableMapOf<Int, Int>(
        1 to R.drawable.leap_top_memu_01,
        2 to R.drawable.leap_top_memu_02,
        3 to R.drawable.leap_top_memu_03,
        4 to R.drawable.leap_top_memu_04
    )

    fun bind(chapterTopBean: ChapterTopMemuBean,position: Int) {
        // For example, position 2 gives leap_top_memu_02, while positions 0 and 5 both give
        // leap_top_memu_04.
        val holderRes = drawMap[position] ?: R.drawable.leap_top_memu_04
        ImageLoadingUtil.loadImg(binding.ivLevelSignal,chapterTopBean.difficult_img, holderRes, holderRes,binding.ivLevelSignal)
        binding.tvLevelTitle.text = chapterTopBean.show_difficult
        if (chapterTopBean.isSelected) {
            // A null tint shows the background drawable with its own colours; unselected items get
            // a solid black tint instead.
            binding.tvLevelTitle.backgroundTintList = null
        } else {
            binding.tvLevelTitle.backgroundTintList = ColorStateList.valueOf(Color.BLACK)
        }
        // The listener is replaced on each bind and captures the position it was bound at;
        // resetDataArr rebinds all rows, so a new list refreshes it.
        binding.root.setOnClickListener {
            clickAction.invoke(position,chapterTopBean)
        }
    }
}
