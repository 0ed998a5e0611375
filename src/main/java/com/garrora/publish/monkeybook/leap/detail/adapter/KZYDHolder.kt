/*
 * Binds a CreatorItemBean row: the cover comes from pic_img, score_average and upload_time appear
 * as text, and a tap sends the position to the click callback.
 */
package com.garrora.publish.monkeybook.leap.detail.adapter

import androidx.recyclerview.widget.RecyclerView
import com.garrora.publish.lib.img.ImageLoadingUtil
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.databinding.LeapFragmentKuoZhanYueDuCreatorItemBinding
import com.garrora.publish.monkeybook.leap.detail.bean.CreatorItemBean

class KZYDHolder(
    val binding: LeapFragmentKuoZhanYueDuCreatorItemBinding,
    val click: (idx: Int) -> Unit) : RecyclerView.ViewHolder(binding.root) {

    fun bind(position: Int, data: CreatorItemBean) {
        val imageView = binding.ivBookCover
        // The ImageView itself goes first, where Holder passes a Context. The empty-data icon
        // fills both drawable arguments.
        ImageLoadingUtil.loadImg(imageView, data.pic_img,
            R.drawable.common_data_empty_icon,
            R.drawable.common_data_empty_icon, imageView)

        // toString shows the raw value with no formatting.
        binding.tvScore.text = data.score_average.toString()

        binding.tvTime.text = data.upload_time.toString()

        binding.root.setOnClickListener { this.click(position) }
    }
}
