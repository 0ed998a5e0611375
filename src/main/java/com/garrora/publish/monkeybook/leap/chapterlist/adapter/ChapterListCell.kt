/*
 * Draws one row of the chapter list as either a chapter card or a week header, depending on the
 * bean type. A card shows the first label as a tag, the title and the cover image. It draws
 * timeline connectors that depend on the row's index and the total, and a progress bar whose width
 * comes from view_status. Its click forwards the index and bean to the callback. enableAnimatioin
 * pulses the wave images: it clears all three, starts ivWave0 at once and ivWave1 750 ms later,
 * and never starts ivWave2.
 */
package com.garrora.publish.monkeybook.leap.chapterlist.adapter

import android.content.Context
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation

import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView

import com.garrora.publish.lib.img.ImageLoadingUtil
import com.garrora.publish.monkeybook.databinding.LeapBookChapterListCellBinding
import com.garrora.publish.monkeybook.leap.chapterlist.bean.ChapterListBean
import com.garrora.publish.monkeybook.leap.chapterlist.bean.ChapterListBeanType
import com.garrora.publish.monkeybook.leap.ext.clickWithTrigger

class ChapterListCell(
    val context: Context,
    val binding: LeapBookChapterListCellBinding ,
    private val clickAction: (Int,ChapterListBean) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun updateCell(item: ChapterListBean, index: Int, total: Int) {
        if (item.type == ChapterListBeanType.CARD) {
            binding.viewCardContent.visibility = View.VISIBLE
            binding.viewWeekTitle.visibility = View.GONE
            // This covers a null labels list, an empty list and an empty first label; INVISIBLE
            // hides the tag but keeps its space in the layout.
            if (item.item?.labels?.firstOrNull().isNullOrEmpty()) {
                binding.viewTagBg.visibility = View.INVISIBLE
            } else {
                binding.viewTagBg.visibility = View.VISIBLE
                binding.tvTag.text = item.item?.labels?.firstOrNull()
            }
            binding.tvTitle.text = item.item?.column_title
            // The first row shows padding instead of the incoming line, and the last row hides the
            // outgoing line; with total 3, index 0 gets padding and index 2 has no ivLine.
            if (index == 0) {
                binding.ivLeftPadding.visibility = View.VISIBLE
                binding.ivLeftLine.visibility = View.INVISIBLE
            } else {
                binding.ivLeftLine.visibility = View.VISIBLE
                binding.ivLeftPadding.visibility = View.GONE
            }

            if (index == total - 1) {
                binding.ivLine.visibility = View.INVISIBLE
            } else {
                binding.ivLine.visibility = View.VISIBLE
            }

            ImageLoadingUtil.loadImg(context, item.item?.column_img, binding.ivCover)

            // Progress bar width follows the chapter's view status
            val per = when (item.item?.view_status) {
                "2" -> {
                    0.5f
                }
                "3" -> {
                    1f
                }
                else -> {
                    0f
                }
            }
            val layout = binding.progressContentView
            // The current constraints are copied from progressContentView, only viewProgress's
            // percent width is changed, and the result is applied back to the same layout.
            val set = ConstraintSet()
            set.clone(layout)
            set.constrainPercentWidth(binding.viewProgress.id, per)
            set.applyTo(layout)
            // The listener is set again on every bind, so it captures this bind's index and item
            // rather than those of a recycled row.
            binding.viewCoverBg.clickWithTrigger {
                clickAction.invoke(index,item)
            }

        } else {
            // Header rows only toggle visibility and set the week text; the hidden card views keep
            // whatever they showed last.
            binding.viewCardContent.visibility = View.GONE
            binding.viewWeekTitle.visibility = View.VISIBLE
            binding.tvWeekTitle.text = item.groupName
        }
    }

    fun enableAnimatioin(enabled: Boolean) {
        // Clearing first means a repeated call restarts the waves instead of stacking animations,
        // and a false argument only stops them.
        binding.ivWave0.clearAnimation()
        binding.ivWave1.clearAnimation()
        binding.ivWave2.clearAnimation()
        if (enabled) {
            startAni(binding.ivWave0, 0)
            // 750 ms is half of the 1500 ms cycle, so the two waves pulse out of phase.
            binding.ivWave1.postDelayed({ startAni(binding.ivWave1, 0) }, 750)
        }
    }

    private fun startAni(iv: View, index: Int) {
        // The view grows from 1.0 to 1.2 times its size, scaling around its own centre (0.5 of
        // width and height).
        val setAni = ScaleAnimation(1.0f, 1.2f,
            1.0f, 1.2f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f)
        setAni.duration = 1500
        // -1 is Animation.INFINITE, so the pulse repeats until clearAnimation is called.
        setAni.repeatCount = -1

        // The fade runs from 0.8 to fully transparent over the same 1500 ms, so each wave vanishes
        // as it reaches full size.
        val setAni2 = AlphaAnimation(0.8f,0f)
        setAni2.duration = 1500
        setAni2.repeatCount = -1

        // true makes both animations share the set's interpolator.
        val ani = AnimationSet(true)
        ani.addAnimation(setAni)
        ani.addAnimation(setAni2)

        iv.startAnimation(ani)
    }

}
