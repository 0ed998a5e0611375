/*
 * Binds a ClassroomResourceBean row by loading its video_cover_img into the cover image and
 * sending taps to the shared click callback.
 */
package com.garrora.publish.monkeybook.leap.detail.adapter

import androidx.recyclerview.widget.RecyclerView
import com.garrora.publish.lib.img.ImageLoadingUtil
import com.garrora.publish.monkeybook.databinding.LeapItemKeHouDongHuaBinding
import com.garrora.publish.monkeybook.main.bean.ClassroomResourceBean

class Holder(
    val binding: LeapItemKeHouDongHuaBinding,
    val click: (idx: Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(position: Int, data: ClassroomResourceBean) {
        ImageLoadingUtil.loadImg(itemView.context, data.video_cover_img, binding.ivCover)
        // The callback receives the position captured at bind time, and the caller uses it to
        // index its own list.
        binding.root.setOnClickListener { this.click(position) }
    }
}
