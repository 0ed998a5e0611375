/*
 * RecyclerView adapter over `AudioData` rows, where type 1 is an audio row and any other type is a
 * section title row. Audio rows show a zero-padded running number, and the row marked playing
 * shows a looping PAG animation in bold. Title rows show an arrow and forward clicks to
 * `OnExpandClickListener`. `attachRecyclerView` loads the animation and stores the view that
 * scrolling needs. `locateWithTargetAudioModel` keeps `selectIndex` so that switching rows clears
 * the old playing flag.
 */
package com.garrora.publish.monkeybook.disney.audio.list

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garrora.publish.common.adapter.BaseRecycleViewAdapter
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.disney.audio.bean.AudioData
import com.garrora.publish.monkeybook.disney.audio.bean.DisneyAudioChapterTreeBean
import com.garrora.publish.monkeybook.disney.audio.bean.DisneyAudioResourceBean

import org.libpag.PAGFile
import org.libpag.PAGView

class CustomThemeAudioListAdapter(val context: Context) : BaseRecycleViewAdapter() {

  /**
   * 22dp in pixels, applied to the number label only once `hasTitle` is true.
   */
  private var leftMargin = ScreenUtil.dip2px(context, 22f)
  var pagFile: PAGFile? = null
  private var recyclerView: RecyclerView? = null
  private var onExpandClickListener: OnExpandClickListener? = null
  private var selectIndex = -1
  /**
   * Set when a title layout is chosen and never reset, so once set, every later audio bind is
   * indented.
   */
  private var hasTitle = false

  interface OnExpandClickListener {
    fun onExpandClick(position: Int)
  }

  fun setOnExpandClickListener(onExpandClickListener: OnExpandClickListener) {
    this.onExpandClickListener = onExpandClickListener
  }

  fun attachRecyclerView(recyclerView: RecyclerView?) {
    this.recyclerView = recyclerView
    // Until this runs, `pagFile` is null and a playing row gets a null composition.
    pagFile = PAGFile.Load(context.assets, "classroomnative_loading/disney_audio_playing.pag")
  }

  override fun getItemViewType(position: Int): Int {
    val itemData = getItem<Any?>(position)
    // Every item must be an `AudioData`, or this cast throws.
    return (itemData as AudioData).type
  }

  override fun getItemLayout(viewType: Int): Int {
    // 1 为音频条目，其余为标题条目
    return if (viewType == 1) {
      R.layout.custom_theme_audio_helper_item_content
    } else {
      hasTitle = true
      R.layout.custom_theme_audio_helper_item_title
    }
  }

  override fun onBindData(position: Int, viewHolder: BaseRecycleViewAdapter.ItemViewHolder?) {
    val itemData = getItem<Any?>(position)
    val itemViewType = getItemViewType(position)
    val data = (itemData as AudioData)
    if (itemViewType == 1) {
      val bindData = data.data as DisneyAudioResourceBean
      val tvLeft = viewHolder?.findViewById<TextView>(R.id.tv_left)
      val tvItemName = viewHolder?.findViewById<TextView>(R.id.tv_item_name)
      val pagPlayingView = viewHolder?.findViewById<PAGView>(R.id.pag_playing_view)

      tvItemName?.text = bindData.audioTitle
      tvLeft?.text = getIndex(position)
      // `leftMargin` is only ever set, never restored, which matches `hasTitle` never returning to
      // false.
      if (hasTitle) {
        tvLeft?.let {
          val layoutParams: RelativeLayout.LayoutParams = tvLeft.layoutParams as RelativeLayout.LayoutParams
          layoutParams.leftMargin = leftMargin
          tvLeft.invalidate()
        }
      }
      if (bindData.isPlaying) {
        if (pagPlayingView != null) {
          // The composition is attached once per view, and recycled views keep it. A repeat count
          // of 0 makes libpag loop indefinitely.
          if (pagPlayingView.composition == null) {
            pagPlayingView.composition = pagFile
            pagPlayingView.setRepeatCount(0)
            pagPlayingView.setCacheEnabled(true)
          }
          pagPlayingView.visibility = View.VISIBLE
          pagPlayingView.play()
        }

        tvItemName?.isSelected = true
        tvLeft?.isSelected = true
        tvItemName?.typeface = Typeface.DEFAULT_BOLD
        tvLeft?.typeface = Typeface.DEFAULT_BOLD
      } else {
        pagPlayingView?.visibility = View.GONE
        tvLeft?.isSelected = false
        tvItemName?.isSelected = false
        tvItemName?.typeface = Typeface.DEFAULT
        tvLeft?.typeface = Typeface.DEFAULT
        pagPlayingView?.stop()
      }
    } else {
      val bindData = data.data as DisneyAudioChapterTreeBean
      val tvTitle = viewHolder?.findViewById<TextView>(R.id.tv_title)
      tvTitle?.text = bindData.title
      val itemTitleExpand = viewHolder?.findViewById<ImageView>(R.id.item_title_expand)
      // 0° when expanded, 180° when collapsed.
      itemTitleExpand?.rotation = if (data.expand) 0f else 180f
      itemTitleExpand?.setOnClickListener {
        // Reports the position captured at bind time.
        onExpandClickListener?.onExpandClick(position)
      }
    }
  }

  // 返回从1开始、不计标题、补足三位的序号
  fun getIndex(position: Int): String {
    // Counts type-0 rows before `position`. Example: for rows [title, audio, audio, title, audio]
    // at position 4, there are 2 titles, so the number is 5 - 2 = 3, giving "003".
    var titleCount = 0
    var count = position
    (0 until position).forEach {
      if ((getItem(it) as AudioData).type == 0) {
        titleCount++
      }
    }
    count = (count + 1) - titleCount
    var str = count.toString()
    // Pads to at least three digits; 1000 and above are returned as is.
    while (str.length < 3) {
      str = "0$str"
    }
    return str
  }

  fun scrollAtTargetAudioModel(audioBean: DisneyAudioResourceBean) {
    // Matches by `equals` and takes the last matching row.
    val position = getList<AudioData>().indexOfLast { audioBean == it.data }
    if (position == -1) return
    (recyclerView?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0)
  }

  fun locateWithTargetAudioModel(audioBean: DisneyAudioResourceBean) {
    val pos = getList<AudioData>().indexOfLast { audioBean == it.data }
    // Reselecting the same row, or a row that is not found, leaves the current selection
    // untouched.
    if (pos == selectIndex) return
    if (pos < 0) return
    if (selectIndex >= 0) {
      // Clears the previous row's playing flag and redraws it before the new row is marked.
      selectItem(selectIndex, false)
    }
    selectIndex = pos
    selectItem(pos, true)
  }

  private fun selectItem(position: Int, select: Boolean) {
    // `position` must be an audio row, or the second cast throws.
    val audioBean = (getItem(position) as AudioData).data as DisneyAudioResourceBean
    audioBean.isPlaying = select
    // The rebind starts or stops the PAG animation and updates the bold and selected styling.
    notifyItemChanged(position)
  }

  companion object {
    const val TAG = "CustomThemeAudioListAdapter"
  }

}
