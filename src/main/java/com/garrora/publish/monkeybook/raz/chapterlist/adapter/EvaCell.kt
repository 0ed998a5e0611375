/*
 * Binds the evaluation cell: the start icon's artwork follows eva_opened, the star ring shows only
 * when it is opened, and clicks are forwarded. onStatusOpened stores a new chapter and, after 5.6
 * s, swaps the start icon for a one-shot eva_start animation, unless a different chapter has been
 * stored by then.
 */
package com.garrora.publish.monkeybook.raz.chapterlist.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.databinding.RazChapterListCellEvaBinding
import com.garrora.publish.monkeybook.leap.ext.clickWithTrigger
import com.garrora.publish.monkeybook.raz.chapterlist.bean.RazChapterBean
import org.libpag.PAGFile

class EvaCell(val context: Context, val binding: RazChapterListCellEvaBinding, private val clickAction: (Int, RazChapterBean) -> Unit) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Latest chapter seen by this holder. The click handler prefers it, so a chapter passed to
     * onStatusOpened is reported without a rebind. The delayed animation also checks it.
     */
    private var mEvaChapter: RazChapterBean? = null
    fun updateCell(evaChapter: RazChapterBean, index: Int) {
        mEvaChapter = evaChapter
        binding.ivStart.setImageResource(if (evaChapter.eva_opened) R.drawable.raz_chapter_eva_started else R.drawable.raz_chapter_eva_start_gray)
        binding.ivStart.visibility = View.VISIBLE
        binding.ivStarAround.visibility = if (evaChapter.eva_opened) View.VISIBLE else View.GONE
        // Every bind hides the animation view again, so a rebind clears an animation that has
        // already played.
        binding.pagEva.visibility = View.INVISIBLE
        binding.ivEva.clickWithTrigger {
            clickAction.invoke(index, mEvaChapter ?: evaChapter)
        }
    }

    fun onStatusOpened(chapter: RazChapterBean) {
        mEvaChapter = chapter
        binding.ivStart.postDelayed({
            // Reference comparison: any later updateCell or onStatusOpened call that stores a
            // different object cancels this animation.
            if (mEvaChapter !== chapter) return@postDelayed
            val evaPag = PAGFile.Load(context.assets, "raz/eva_start.pag")
            binding.pagEva.composition = evaPag
            binding.pagEva.setRepeatCount(1)
            binding.pagEva.play()
            binding.pagEva.visibility = View.VISIBLE
            binding.ivStart.visibility = View.INVISIBLE
        }, 5600)
    }
}
