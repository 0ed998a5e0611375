/*
 * Binds one chapter row of the list: its number, title and rounded cover, plus PAG animations
 * picked by view_status and highlight. updateCell is the full rebind and can run many times on the
 * same holder as rows are recycled. onChapterDone plays a one-shot done label and a sound, then
 * calls updateCell again after 2.5 s. bindCount is the state that lets that delayed call tell
 * whether the holder was rebound in the meantime.
 */
package com.garrora.publish.monkeybook.raz.chapterlist.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.lib.img.ImageLoadingUtil
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.common.audio.player.AudioPlayerManager
import com.garrora.publish.monkeybook.databinding.RazChapterListCellBinding
import com.garrora.publish.monkeybook.leap.ext.clickWithTrigger
import com.garrora.publish.monkeybook.raz.chapterlist.bean.RazChapterBean
import com.garrora.publish.monkeybook.utils.SimpleAudioListener
import org.libpag.PAGFile

class ChapterListCell(val context: Context, val binding: RazChapterListCellBinding, private val clickAction: (Int, RazChapterBean) -> Unit) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Counts updateCell calls. onChapterDone saves this value so its delayed refresh is skipped
     * once the holder has been bound again, for example to another row.
     */
    private var bindCount = 0

    fun updateCell(chapter: RazChapterBean, index: Int) {
        bindCount++
        if (index % 2 == 0) {
            binding.spaceTop.visibility = View.GONE
        } else {
            binding.spaceTop.visibility = View.VISIBLE
        }
        binding.tvNo.text = "${chapter.column_no}"
        binding.tvTitle.text = chapter.column_title
        ImageLoadingUtil.loadRoundedCorners(context, chapter.raz_cover_img, binding.ivCover, ScreenUtil.dip2px(18f), 0)
        // Statuses "0", "1" and "2" hide the status image and loop the key label animation, while
        // "3" does the reverse. Any other value changes neither view, so both keep whatever the
        // previous bind left.
        when (chapter.view_status) {
            "0", "1", "2" -> {
                binding.ivStatus.visibility = View.GONE
                val pagFile = PAGFile.Load(context.assets, "raz/key_label.pag")
                binding.ivLabel.visibility = View.VISIBLE
                binding.ivLabel.composition = pagFile
                binding.ivLabel.setRepeatCount(-1)
                binding.ivLabel.play()
            }
            "3" -> {
                binding.ivStatus.visibility = View.VISIBLE
                binding.ivLabel.visibility = View.GONE
            }
        }
        // The listener is replaced on every bind, so a click always reports the index and chapter
        // from the latest bind.
        binding.ivBookBg.clickWithTrigger {
            clickAction.invoke(index, chapter)
        }
        // Only the exact string "1" turns the glow and star on. Any other value stops both
        // animations and frees their caches.
        if (chapter.highlight == "1") {
            val pagFileLight = PAGFile.Load(context.assets, "raz/book_guide_light.pag")
            val pagFileStar = PAGFile.Load(context.assets, "raz/book_guide_star.pag")
            binding.ivHighlight.composition = pagFileLight
            binding.ivHighlight.setRepeatCount(-1)
            binding.ivHighlight.play()
            binding.ivStar.composition = pagFileStar
            binding.ivStar.setRepeatCount(-1)
            binding.ivStar.play()
            binding.ivHighlight.visibility = View.VISIBLE
            binding.ivStar.visibility = View.VISIBLE
        } else {
            binding.ivHighlight.stop()
            binding.ivStar.stop()
            binding.ivHighlight.freeCache()
            binding.ivStar.freeCache()
            // INVISIBLE rather than GONE keeps the space these views take in the layout.
            binding.ivHighlight.visibility = View.INVISIBLE
            binding.ivStar.visibility = View.INVISIBLE
        }

    }

    /**
     * Hides the highlight, plays the done label once with its sound, then rebuilds the cell from
     * the same chapter and index.
     */
    fun onChapterDone(chapter: RazChapterBean, index: Int) {
        binding.ivHighlight.visibility = View.INVISIBLE
        binding.ivStar.visibility = View.INVISIBLE
        val pagFile = PAGFile.Load(context.assets, "raz/key_done.pag")
        binding.ivLabel.visibility = View.VISIBLE
        binding.ivLabel.composition = pagFile
        binding.ivLabel.setRepeatCount(1)
        binding.ivLabel.play()
        AudioPlayerManager.getInstance().playRaw(context,R.raw.raz_label_dismiss, SimpleAudioListener())
        // Example: bindCount is 5 here. If the adapter rebinds within 2.5 s, the count becomes 6
        // and the delayed updateCell is skipped, so it cannot overwrite another row's content.
        val boundAt = bindCount
        binding.ivLabel.postDelayed({
            if (bindCount == boundAt) {
                updateCell(chapter, index)
            }
        }, 2500)
    }
}
