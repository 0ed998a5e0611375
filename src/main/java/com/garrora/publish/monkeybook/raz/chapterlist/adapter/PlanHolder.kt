/*
 * Binds one weekly-plan row. It shows the plan's count with a fixed suffix and styles the title as
 * selected or unselected from isSelected, then forwards row taps to the adapter's clickAction.
 */
package com.garrora.publish.monkeybook.raz.chapterlist.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.databinding.RazWeeklyPlanItemBinding

class  PlanHolder(
    val context: Context,
    val binding: RazWeeklyPlanItemBinding,
    private val clickAction: (position: Int, dataBean: PlanBean) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    @SuppressLint("UseCompatLoadingForDrawables")
    fun bind(dataBean : PlanBean, position: Int) {
        binding.tvLevelTitle.text = "${dataBean.count}本"
        // Both branches set alpha, text color and background, so a recycled holder never keeps the
        // previous row's selected look.
        if(dataBean.isSelected){
            binding.tvLevelTitle.alpha = 1f
            binding.tvLevelTitle.setTextColor(Color.parseColor("#FF7240"))
            binding.tvLevelTitle.background = context.resources.getDrawable(R.drawable.raz_level_sel_bg)
        }else{
            binding.tvLevelTitle.alpha = 0.6f
            binding.tvLevelTitle.setTextColor(Color.parseColor("#000000"))
            binding.tvLevelTitle.background = context.resources.getDrawable(R.drawable.raz_level_unsel_bg)
        }
        // The listener reports the position that was passed to bind, not the holder's current
        // adapter position.
        binding.root.setOnClickListener {
            clickAction(position, dataBean)
        }
    }

}
