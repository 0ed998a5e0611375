/*
 * Binds the game cell, which has two layouts. In star mode, up to three lock icons show, with
 * earned ones drawn unlocked. Game mode shows the start icon once all stars are earned or when
 * learn_mode is 2. onStarChanged animates the slot for the newly earned star, plays a sound at 2.5
 * s and, at 4 s, switches to the game start animation if the last star was earned. mGameChapter is
 * shared by the click handler and the 4 s check, so it must be set before either runs.
 */
package com.garrora.publish.monkeybook.raz.chapterlist.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.common.audio.player.AudioPlayerManager
import com.garrora.publish.monkeybook.databinding.RazChapterListCellGameBinding
import com.garrora.publish.monkeybook.leap.ext.clickWithTrigger
import com.garrora.publish.monkeybook.raz.chapterlist.bean.RazChapterBean
import com.garrora.publish.monkeybook.utils.SimpleAudioListener
import org.libpag.PAGFile

class GameCell(val context: Context, val binding: RazChapterListCellGameBinding, private val clickAction: (Int, RazChapterBean) -> Unit) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Latest chapter for this holder. Clicks report it, and the 4 s callback in onStarChanged
     * compares against it by reference to drop stale animations.
     */
    private var mGameChapter: RazChapterBean? = null
    fun updateCell(gameChapter: RazChapterBean, index: Int) {
        mGameChapter = gameChapter
        // 摘星
        if (gameChapter.star_num != gameChapter.total_star_num && gameChapter.learn_mode != 2) {
            binding.pag1.visibility = View.GONE
            binding.pag2.visibility = View.GONE
            binding.pag3.visibility = View.GONE
            binding.pagGame.visibility = View.INVISIBLE
            binding.ivStart.visibility = View.GONE
            // Sets how many lock slots show. A total of 1 shows one and 2 shows two; any other
            // total, including 0 or more than 3, shows all three.
            when(gameChapter.total_star_num) {
                1 -> {
                    binding.ivLock1.visibility = View.VISIBLE
                    binding.ivLock2.visibility = View.GONE
                    binding.ivLock3.visibility = View.GONE
                }
                2 -> {
                    binding.ivLock1.visibility = View.VISIBLE
                    binding.ivLock2.visibility = View.VISIBLE
                    binding.ivLock3.visibility = View.GONE
                }
                else -> {
                    binding.ivLock1.visibility = View.VISIBLE
                    binding.ivLock2.visibility = View.VISIBLE
                    binding.ivLock3.visibility = View.VISIBLE
                }
            }
            // Slots fill from the left. Example: star_num 1 with total 2 shows lock1 unlocked,
            // lock2 locked and lock3 gone. Any star_num other than 0, 1 or 2 marks all three
            // unlocked.
            when(gameChapter.star_num) {
                0 -> {
                    binding.ivLock1.setImageResource(R.drawable.raz_chapter_review_lock)
                    binding.ivLock2.setImageResource(R.drawable.raz_chapter_review_lock)
                    binding.ivLock3.setImageResource(R.drawable.raz_chapter_review_lock)
                }
                1 -> {
                    binding.ivLock1.setImageResource(R.drawable.raz_chapter_review_unlocked)
                    binding.ivLock2.setImageResource(R.drawable.raz_chapter_review_lock)
                    binding.ivLock3.setImageResource(R.drawable.raz_chapter_review_lock)
                }
                2 -> {
                    binding.ivLock1.setImageResource(R.drawable.raz_chapter_review_unlocked)
                    binding.ivLock2.setImageResource(R.drawable.raz_chapter_review_unlocked)
                    binding.ivLock3.setImageResource(R.drawable.raz_chapter_review_lock)
                }
                else -> {
                    binding.ivLock1.setImageResource(R.drawable.raz_chapter_review_unlocked)
                    binding.ivLock2.setImageResource(R.drawable.raz_chapter_review_unlocked)
                    binding.ivLock3.setImageResource(R.drawable.raz_chapter_review_unlocked)
                }
            }
        } else {//  游戏
            binding.ivLock1.visibility = View.INVISIBLE
            binding.ivLock2.visibility = View.INVISIBLE
            binding.ivLock3.visibility = View.INVISIBLE
            binding.pag1.visibility = View.INVISIBLE
            binding.pag2.visibility = View.INVISIBLE
            binding.pag3.visibility = View.INVISIBLE
            binding.pagGame.visibility = View.INVISIBLE
            binding.ivStart.visibility = View.VISIBLE
        }

        // Replaced on every bind, so the index comes from the latest bind.
        binding.ivGame.clickWithTrigger {
            clickAction.invoke(index, mGameChapter ?: gameChapter)
        }
    }

    /**
     * For star_num 1 to 3, the slot for that star hides its lock image and plays the unlock
     * animation in its own PAG view. Earlier slots are drawn unlocked and later ones locked. Any
     * other value animates nothing, but still replaces mGameChapter.
     */
    fun onStarChanged(chapter: RazChapterBean) {
        mGameChapter = chapter
        // Loaded before the when, so it is loaded even when no slot matches.
        val onePag =  PAGFile.Load(context.assets, "raz/game_unlock_one.pag")
        val pagView = when(chapter.star_num) {
            1 -> {
                binding.ivLock1.visibility = View.INVISIBLE
                binding.ivLock2.setImageResource(R.drawable.raz_chapter_review_lock)
                binding.ivLock3.setImageResource(R.drawable.raz_chapter_review_lock)
                binding.pag1
            }
            2 -> {
                binding.ivLock1.setImageResource(R.drawable.raz_chapter_review_unlocked)
                binding.ivLock2.visibility = View.INVISIBLE
                binding.ivLock3.setImageResource(R.drawable.raz_chapter_review_lock)
                binding.pag2
            }
            3 -> {
                binding.ivLock1.setImageResource(R.drawable.raz_chapter_review_unlocked)
                binding.ivLock2.setImageResource(R.drawable.raz_chapter_review_unlocked)
                binding.ivLock3.visibility = View.INVISIBLE
                binding.pag3
            }
            else -> null
        }
        pagView?.let { pag ->
            pag.composition = onePag
            pag.setRepeatCount(1)
            pag.play()
            pag.visibility = View.VISIBLE
            // Unlike the 4 s callback, this sound is not checked against mGameChapter, so it plays
            // even if the holder has been rebound.
            pag.postDelayed({
                AudioPlayerManager.getInstance().playRaw(context,R.raw.raz_game_unlock_one, SimpleAudioListener())
            }, 2500)
            pag.postDelayed({
                // Skipped if a different chapter object was stored after this call.
                if (mGameChapter !== chapter) return@postDelayed
                // Runs only when the last star was just earned, so 2 of 3 stops after the slot
                // animation. Every slot and lock view is hidden so that only the game start
                // animation remains.
                if (chapter.star_num == chapter.total_star_num) {
                    val gamePag = PAGFile.Load(context.assets, "raz/game_start.pag")
                    binding.pagGame.composition = gamePag
                    binding.pagGame.setRepeatCount(1)
                    binding.pagGame.play()
                    AudioPlayerManager.getInstance().playRaw(context,R.raw.raz_game_unlock_all, SimpleAudioListener())
                    binding.pagGame.visibility = View.VISIBLE
                    binding.pag1.visibility = View.INVISIBLE
                    binding.pag2.visibility = View.INVISIBLE
                    binding.pag3.visibility = View.INVISIBLE
                    binding.ivLock1.visibility = View.INVISIBLE
                    binding.ivLock2.visibility = View.INVISIBLE
                    binding.ivLock3.visibility = View.INVISIBLE
                }
            }, 4000)
        }

    }
}
