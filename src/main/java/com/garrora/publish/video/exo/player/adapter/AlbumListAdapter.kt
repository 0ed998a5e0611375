/*
 * Binds a numbered track list of AlbumMusic items and marks the playing row with an animated
 * indicator. Callers move the playing row with updatePlayingIndex and toggle pause with
 * updatePauseState; both rebind only the affected rows. The text and indicator colours come from
 * the colour type. Title widths are capped from the screen width read once at construction, and
 * the last row can get extra bottom space for a control bar.
 */
package com.garrora.publish.video.exo.player.adapter

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garrora.publish.common.adapter.BaseRecycleViewAdapter
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.video.exo.R
import com.garrora.publish.video.exo.player.AlbumPlayer
import com.garrora.publish.video.exo.player.model.AlbumMusic
import com.garrora.publish.video.exo.player.view.AudioPlayingView
import java.lang.ref.WeakReference
import org.libpag.PAGFile
import org.libpag.PAGView
import android.widget.TextView

class AlbumListAdapter(
    var context: WeakReference<Context>,
    var type: Int = 0
) : BaseRecycleViewAdapter() {

    var TAG = "AlbumListAdapter"

    /**
     * Read only for the row at playingIndex, where it chooses between stopping and starting the
     * indicator animation.
     */
    var isPause = false

    /**
     * 播放中的序号
     */
    var playingIndex = -1

    /**
     * pagColor, textColor and playAllResId are set together by initColor, which runs from init and
     * from setColorType.
     */
    var pagColor = -1
    var textColor = -1
    var playAllResId: Int = R.drawable.exo_album_play_all_red

    var pagFile: PAGFile? = null

    /**
     * Stays 0 if the context was already collected at construction, and then the title width caps
     * below go negative.
     */
    var screenWidth: Int = 0

    var mColorType: ColorType = ColorType.WHITE


    /**
     * mColorType is declared above this block, so initColor sees WHITE here.
     */
    init {
        initColor()
        context.get()?.let {
            pagFile = PAGFile.Load(
                it.assets, "classroomnative_loading/disney_audio_playing.pag"
            )
            screenWidth = ScreenUtil.getScreenWidth(it)
        }
    }

    /**
     * 初始化颜色以及播放按钮
     */
    fun initColor() {
        // Only WHITE gets the dark text and red palette; BLUE and GREEN both use white text and
        // indicator.
        if (mColorType == ColorType.WHITE) {
            textColor = Color.parseColor("#333333")
            pagColor = Color.parseColor("#ffFF6C5C")
            playAllResId = R.drawable.exo_album_play_all_red
        } else {
            textColor = Color.parseColor("#ffffff")
            pagColor = Color.parseColor("#ffffff")
            playAllResId = R.drawable.exo_album_play_all_white
        }
    }

    enum class ColorType {
        WHITE, BLUE, GREEN
    }

    /**
     * 切换色系类型
     */
    fun setColorType(colorType: ColorType) {
        mColorType = colorType
        initColor()
    }

    /**
     * 更新暂停状态
     */
    fun updatePauseState(isPause: Boolean) {
        this.isPause = isPause
        // Only the playing row is rebound, so the pause state is shown on that row alone.
        notifyItemChanged(playingIndex)
    }

    /**
     * 更新播放过程中的播放状态
     */
    fun updatePlayingIndex(index: Int) {
        // Returning early avoids rebinding the same row twice.
        if (playingIndex == index) return
        val lastPlayingIndex = this.playingIndex
        this.playingIndex = index
        // The old row is rebound so that it hides and stops its indicator.
        notifyItemChanged(lastPlayingIndex)
        notifyItemChanged(index)
    }

    override fun getItemLayout(viewType: Int): Int {
        return R.layout.exo_album_list_item
    }

    override fun onBindData(position: Int, viewHolder: ItemViewHolder?) {
        val bean = getList<Any>()[position] as AlbumMusic
        Log.e(TAG, "$position data = $bean")
        val tvNum = viewHolder?.convertView?.findViewById<TextView>(R.id.tv_num)
        val tvTitle = viewHolder?.convertView?.findViewById<TextView>(R.id.tv_title)
        val pagView = viewHolder?.convertView?.findViewById<PAGView>(R.id.pag_playing_view)
        val audioPlayingView = viewHolder?.convertView?.findViewById<AudioPlayingView>(R.id.audio_playing)
        audioPlayingView?.setColor(pagColor)
        val num = "${position + 1}"
        tvNum?.text = num
        tvTitle?.text = bean.title
        // Falls back to 0 when the view is missing, which gives the title the whole width minus
        // margins.
        val numWidth = tvNum?.paint?.measureText(num) ?: 0f
        tvNum?.setTextColor(textColor)
        tvTitle?.setTextColor(textColor)
        // The index check keeps the -1 "nothing playing" value from matching any row.
        if (playingIndex >= 0 && playingIndex == position) {
            audioPlayingView?.visibility = View.VISIBLE
            if (isPause) {
                audioPlayingView?.stop()
            } else {
                audioPlayingView?.start()
            }
            // leave room for the number, margins and the playing indicator
            tvTitle?.maxWidth =
                (screenWidth - numWidth.toInt() - ScreenUtil.dip2px(20f + 10 + 5 + 25))
        } else {
            audioPlayingView?.visibility = View.GONE
            audioPlayingView?.stop()
            // With screenWidth 1080, numWidth 30 and a density of 3, this is 1080 − 30 − 90 = 960,
            // compared with 870 for the playing row, which also leaves 25dp for the indicator.
            tvTitle?.maxWidth =
                (screenWidth - numWidth.toInt() - ScreenUtil.dip2px(20f + 10))
        }
        resetLayoutParams(position, viewHolder)
    }

    private fun resetLayoutParams(position: Int, viewHolder: ItemViewHolder?) {
        viewHolder?.convertView?.let { convertView ->
            val layoutParams = convertView.layoutParams as RecyclerView.LayoutParams
            // Rows are recycled, so every row other than the last resets to 0 and does not keep an
            // 85dp margin from an earlier position.
            if (type == 0 && AlbumPlayer.canShowControlBar && position == itemCount - 1) {
                layoutParams.bottomMargin = ScreenUtil.dip2px(85f)
            } else {
                layoutParams.bottomMargin = 0
            }
            // Assigning the params back makes the view pick up the changed margin.
            convertView.layoutParams = layoutParams
        }
    }
}
