/*
 * Binds one difficulty tab: it shows the name in a highlighted or dimmed style depending on
 * isSelected, and clicks report the bound position and difficulty.
 */
package com.garrora.publish.monkeybook.raz.chapterlist.adapter

import android.content.Context
import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.databinding.RazSelectLevelItemBinding
import com.garrora.publish.monkeybook.raz.chapterlist.bean.RazBookBean

class LevelHolder(val context: Context, val binding: RazSelectLevelItemBinding, private val clickAction: (Int, RazBookBean.Difficulty) -> Unit) : RecyclerView.ViewHolder(binding.root) {
    fun bind(difficulty: RazBookBean.Difficulty, position: Int) {
        binding.tvLevelTitle.text = difficulty.difficulty_name
        // A selected tab gets full opacity, orange text and the selected background. Otherwise the
        // tab drops to 60% alpha with black text and the unselected background.
        if (difficulty.isSelected) {
            binding.tvLevelTitle.alpha = 1f
            binding.tvLevelTitle.setTextColor(Color.parseColor("#EB713C"))
            binding.tvLevelTitle.background = context.resources.getDrawable(R.drawable.raz_level_sel_bg)
        } else {
            binding.tvLevelTitle.alpha = 0.6f
            binding.tvLevelTitle.setTextColor(Color.BLACK)
            binding.tvLevelTitle.background = context.resources.getDrawable(R.drawable.raz_level_unsel_bg)
        }
        // Set again on every bind, so the position is always the current one.
        binding.root.setOnClickListener {
            clickAction.invoke(position, difficulty)
        }
    }
}
