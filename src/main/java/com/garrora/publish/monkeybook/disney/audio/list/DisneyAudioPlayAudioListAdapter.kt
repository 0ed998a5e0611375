/*
 * Shows the audio rows of the play list, each bound from a DisneyAudioResourceBean whose isPlaying
 * flag marks the highlighted row. Playing rows show a PAG animation and one text colour; other
 * rows hide and stop the animation and use another colour. The helper attaches the RecyclerView so
 * rows can be scrolled to, and it moves the highlight through locateWithTargetAudioModel.
 */
package com.garrora.publish.monkeybook.disney.audio.list

import android.content.Context
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garrora.publish.common.adapter.BaseRecycleViewAdapter
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.databinding.DisneyBookAudioListAudioItemBinding
import com.garrora.publish.monkeybook.disney.audio.bean.DisneyAudioResourceBean

import org.libpag.PAGFile
import org.libpag.PAGView

class DisneyAudioPlayAudioListAdapter(val context: Context) : BaseRecycleViewAdapter() {

    companion object {
        const val TAG = "DisneyAudioPlayAudioListAdapter"
    }

    private var recyclerView: RecyclerView? = null

    fun attachRecyclerView(recyclerView: RecyclerView?) {
        this.recyclerView = recyclerView
    }

    override fun getItemLayout(viewType: Int): Int {
        return R.layout.disney_book_audio_list_audio_item
    }

    /**
     * Both branches set visibility, colour and animation state, so a recycled holder never keeps
     * the previous row's look. The PAG file is loaded only while the view has no composition, so
     * each holder loads it once and reuses it.
     */
    override fun onBindData(position: Int, viewHolder: BaseRecycleViewAdapter.ItemViewHolder?) {
        val model = getItem(position) as DisneyAudioResourceBean
        viewHolder?.let {
            val view = DisneyBookAudioListAudioItemBinding.bind(it.itemView)
            view.titleKey.text = model.audioTitle
            if (model.isPlaying) {
                val playing: PAGView = view.pagPlayingView
                if (playing.composition == null) {
                    val pagFile: PAGFile = PAGFile.Load(context.assets, "classroomnative_loading/disney_audio_playing.pag")
                    playing.composition = pagFile
                    playing.repeatCount = 0
                    playing.setCacheEnabled(true)
                }
                playing.visibility = View.VISIBLE
                playing.play()
                view.titleKey.setTextColor(ContextCompat.getColor(context,R.color.mk_color_FD8A2E))
            } else {
                view.pagPlayingView.visibility = View.GONE
                view.titleKey.setTextColor(ContextCompat.getColor(context,R.color.mk_color_7E5222))
                view.pagPlayingView.stop()
            }
        }
    }

    /**
     * Finds the row by equals through indexOf, and an offset of 0 puts it at the top. An unknown
     * item, a missing RecyclerView or a layout manager that is not linear makes this a no-op.
     */
    fun scrollAtTargetAudioModel(audioBean: DisneyAudioResourceBean) {
        val position = getList<Any?>().indexOf(audioBean)
        if (position == -1) {
            return
        }
        val layoutManager: LinearLayoutManager? = recyclerView?.layoutManager as? LinearLayoutManager
        layoutManager?.scrollToPositionWithOffset(position, 0)
    }

    /**
     * Moves the playing flag. For rows [A, B, C] with B playing, locating C clears B and refreshes
     * row 1, then sets C and refreshes row 2. Items not in the list, or already playing, return at
     * once. Only the first playing row found is cleared.
     */
    fun locateWithTargetAudioModel(audioBean: DisneyAudioResourceBean) {
        val targetPosition = getList<Any?>().indexOf(audioBean)
        if (targetPosition == -1) {
            return
        }
        if (audioBean.isPlaying) {
            return
        }
        for (index in 0 until getList<Any?>().size) {
            val model = getList<Any?>()[index] as DisneyAudioResourceBean
            if (model.isPlaying) {
                model.isPlaying = false
                notifyItemChanged(index)
                break
            }
        }
        audioBean.isPlaying = true
        notifyItemChanged(targetPosition)
    }
}
