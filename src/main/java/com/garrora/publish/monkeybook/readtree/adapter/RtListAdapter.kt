/*
 * Adapts a list of reading columns into a horizontal row of cards in which at most one card is
 * expanded at a time. A full bind draws each card from its data and its `expand` flag: wide with
 * the back panel showing when expanded, narrow with it hidden when folded. Tapping a folded card
 * refreshes the expanded one and calls `startExpand`, which scrolls the target near the centre,
 * marks it as the only expanded item and sends a `Payload`. The payload either animates the card's
 * MotionLayout or jumps straight to the end state. `isExpanding` is true from the start of that
 * animation until its completion callback, and `setLayoutManager` must be called before scrolling
 * or view lookup can take effect.
 */
package com.garrora.publish.monkeybook.readtree.adapter

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.lib.img.ImageLoadingUtil
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.common.audio.player.AudioPlayerListen
import com.garrora.publish.monkeybook.common.audio.player.AudioPlayerManager
import com.garrora.publish.monkeybook.readtree.bean.ReadingTreeListBean
import com.garrora.publish.monkeybook.track.ReadingTreeTrackUtil
import com.garrora.publish.monkeybook.utils.SimpleAudioListener

class RtListAdapter(private val context: Context, private val mDataList: ArrayList<ReadingTreeListBean.ColumnList>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var mLayoutInflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Index of the expanded item, or -1 when none is expanded; only `expandItem` changes it.
     */
    @Volatile
    var expandIndex: Int = -1
    /**
     * Index last marked by `selectedAnim`, or -1 before any selection.
     */
    @Volatile
    var selectedIndex = -1
    private var listener: OnItemClickListener? = null
    /**
     * Zero means unset; `getItemViewExpandWidth` then falls back to `defaultExpandWidth`, and
     * `checkWidthForExpand` never widens anything.
     */
    internal var itemViewExpandWidth = 0//最终展开的宽度
    private var itemViewFoldWidth = 0//最终缩小的宽度
    var firstExpanded = false
    /**
     * Sent as `key_level_id` to the detail route and passed to both tracking calls.
     */
    var levelUnionId: String = ""//点击列表读回传数据
    var bookName: String = ""//点击列表读回传数据
    var firstExpand = true

    /**
     * Both widths are dp values scaled by density; at density 2 they give 940 px expanded and 410
     * px folded.
     */
    var metrics: DisplayMetrics = context.resources.displayMetrics
    var defaultExpandWidth: Int = (470 * metrics.density).toInt()//展开状态下所显示的宽度
    var defaultWidth: Int = (205 * metrics.density).toInt()//缩小状态下所显示的宽度

    /**
     * Left gap that centres an expanded card; with a 1080 px screen and a 940 px card: 540 - 470 =
     * 70.
     */
    var leftMargin = metrics.widthPixels / 2f - defaultExpandWidth / 2f

    fun getItemViewExpandWidth(): Int {
        return if (itemViewExpandWidth == 0) defaultExpandWidth else itemViewExpandWidth
    }

    /**
     * Set when an EXPAND payload starts the transition and cleared on completion; `selectedAnim`
     * and `onTouchUp` do nothing while it is true.
     */
    @Volatile
    private var isExpanding = false   //是否处在展开的动画过程中
    /**
     * Null until `setLayoutManager` is called; until then scrolling and view lookup in
     * `startExpand` are skipped.
     */
    private var layoutManager: LinearLayoutManager? = null

    //列表滚动的模式
    val scrollType = SCROLL_TO_CENTER


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = mLayoutInflater.inflate(R.layout.rt_item_list, parent, false)
        val motionBox = view.findViewById<MotionLayout>(R.id.motionContainer)
        val mLp = view.layoutParams
        val mGridLp = if (mLp is RecyclerView.LayoutParams) mLp
        else RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Registered once per created holder, so every recycled view reports its own transition
        // completion.
        motionBox.addTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {

            }

            override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {

            }

            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                isExpanding = false
                // Posting defers the callback until after the completion handler returns, and it
                // sends whatever `expandIndex` holds at that moment.
                motionBox.post {
                    listener?.onExpandFinish(expandIndex, mDataList.size)
                }
            }

            override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {

            }

        })
        return RvViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    /**
     * Full bind; whether the card is expanded comes only from `dataBean.expand`, so this path and
     * `expandItem` must agree.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val dataBean = mDataList[position]
        val motionLayout = holder.itemView.findViewById<MotionLayout>(R.id.motionContainer)
        val connBackRoot = holder.itemView.findViewById<ConstraintLayout>(R.id.back_card_root)
        val imageCover = holder.itemView.findViewById<ImageView>(R.id.image_cover)
        val ivHlBg = holder.itemView.findViewById<ImageView>(R.id.iv_hl_bg)
        val tvCategory = holder.itemView.findViewById<TextView>(R.id.text_category)
        val tvRead = holder.itemView.findViewById<TextView>(R.id.text_read)
        val tvWordNum = holder.itemView.findViewById<TextView>(R.id.text_read_number)
        val tvReadStatus = holder.itemView.findViewById<TextView>(R.id.text_read_status)
        val tvChars = holder.itemView.findViewById<TextView>(R.id.tv_chars)
        val imgBtnqwhz = holder.itemView.findViewById<ImageView>(R.id.imgBtn_qwhz)
        val imgBtnydhb = holder.itemView.findViewById<ImageView>(R.id.imgBtn_ydhb)

        ImageLoadingUtil.loadImg(context, dataBean.column_img, imageCover)
        tvRead.text = dataBean.learn_content
        tvWordNum.text = dataBean.word_num
        // Each point is followed by a space, so ["a", "b"] shows as "a b ".
        val chars = StringBuilder()
        val knowledgePoint = dataBean.knowledge_point
        if (knowledgePoint != null) {
            knowledgePoint.forEach {
                chars.append(it).append(" ")
            }
            tvChars.text = chars
        }
        tvCategory.text = dataBean.theme
        // `is_selected == 1` means last read; otherwise `view_status` 3 means finished; any other
        // status clears the text, background and icon so a recycled holder shows no badge.
        if (dataBean.is_selected == null || dataBean.is_selected != 1) {    //未学过
            if (dataBean.view_status == 3) {
                tvReadStatus.text = "已完成"
                tvReadStatus.setBackgroundResource(R.drawable.rt_shape_2b2b1e_ra14)
                ContextCompat.getDrawable(context, R.drawable.rt_icon_read_status_done)?.let {
                    tvReadStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(it, null, null, null)
                }
            } else {//全未学
                tvReadStatus.text = ""
                tvReadStatus.background = null
                tvReadStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
            }
        } else {
            tvReadStatus.text = "上次阅读"
            tvReadStatus.setBackgroundResource(R.drawable.rt_shape_2b2b1e_ra14)
            ContextCompat.getDrawable(context, R.drawable.rt_icon_read_status)?.let {
                tvReadStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(it, null, null, null)
            }
        }
        var adapterLp = holder.itemView.layoutParams as? RecyclerView.LayoutParams
        // Falls back to wrap-content width and match-parent height when the view lacks
        // RecyclerView params; the width is overwritten below anyway.
        adapterLp = adapterLp ?: RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.MATCH_PARENT)

        //扩展
        if (dataBean.expand) {
            // A full bind of the expanded item jumps to finished progress, so it appears without
            // animating. Animation is left to the payload path.
            if (firstExpand) {//第一次展开时直接设置为完成状态
                motionLayout.progress = 1f
                firstExpand = false
            }
            connBackRoot.visibility = View.VISIBLE
            // Set on every expanded bind, so `firstExpand` only records that the first expanded
            // bind has happened.
            motionLayout.progress = 1f
            if (adapterLp.width != defaultExpandWidth) {
                adapterLp.width = defaultExpandWidth
            }
        } else {//收缩状态
            // Folded cards hide the back panel and rest at MotionLayout's start state.
            connBackRoot.visibility = View.GONE
            adapterLp.width = defaultWidth
            motionLayout.progress = 0f
        }
        // Assigning the params back is what makes the new width take effect in layout.
        holder.itemView.layoutParams = adapterLp
        // Tapping the cover forwards to the card's click only when this bound position is not the
        // expanded one.
        imageCover.setOnClickListener {
            if (expandIndex != position)
                holder.itemView.callOnClick()
        }
        imgBtnqwhz.setOnClickListener {
            // `card_type` 0 opens the character page and 1 (below) opens the picture-book page;
            // both pass the level id and this column's id.
            ARouter.getInstance().build("/mk/ReadingTreeDetailsActivity")
                .withInt("card_type", 0)//点击进入 趣玩汉字 的页面
                .withString("key_level_id", levelUnionId)
                .withString("key_lecture_id", dataBean.unionid)
                .navigation()
            playAudioOnce(R.raw.rt_click_quwan)
            ReadingTreeTrackUtil.wordLearnClick(levelUnionId, bookName, dataBean.unionid, dataBean.column_title)
        }
        imgBtnydhb.setOnClickListener {
            ARouter.getInstance().build("/mk/ReadingTreeDetailsActivity")
                .withInt("card_type", 1)//点击 绘本 的页面
                .withString("key_level_id", levelUnionId)
                .withString("key_lecture_id", dataBean.unionid)
                .navigation()
            playAudioOnce(R.raw.rt_click_quwan)
            ReadingTreeTrackUtil.pictureBookLearnClick(levelUnionId, bookName, dataBean.unionid, dataBean.column_title)
        }
        // Clicking a card that is already expanded does nothing.
        holder.itemView.setOnClickListener {
            /**
             *  1.如果点击的是未展开状态，重置其他所有Item
             *  2.展开当前Item
             */
            if (!dataBean.expand) {
                // Each currently expanded item gets a full rebind, which folds it because its flag
                // is cleared later in `expandItem`.
                for (itemIx in 0 until itemCount) {
                    if (mDataList[itemIx].expand) {
                        connBackRoot.visibility = View.GONE
                        notifyItemChanged(itemIx)
                    }
                }
                startExpand(position)
            }
        }
    }

    /**
     * Non-empty payloads never fall back to a full bind; only `Payload` entries change the view,
     * and others leave it as it is.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }
        val motionLayout = holder.itemView.findViewById<MotionLayout>(R.id.motionContainer)
        payloads.forEach {
            if (it is Payload) {
                //调用展开动画
                if (it.type == Payload.EXPAND) {
                    // The width is set before the transition so the card already has room while it
                    // animates.
                    val mLp = holder.itemView.layoutParams
                    mLp.width = defaultExpandWidth
                    holder.itemView.layoutParams = mLp
                    isExpanding = true
                    motionLayout.transitionToEnd()
                } else if (it.type == Payload.WIDTH) {//直接设置为展开的宽度和完成状态

                    // Jumps to the finished state without animating, and `isExpanding` stays
                    // unchanged.
                    val mLp = holder.itemView.layoutParams
                    mLp.width = defaultExpandWidth
                    holder.itemView.layoutParams = mLp

                    motionLayout?.progress = 1f
                }
            }
        }
    }

    /**
     * Clears and refills the list passed to the constructor in place; `expandIndex` and
     * `selectedIndex` are kept.
     */
    fun setData(dataList: List<ReadingTreeListBean.ColumnList>) {
        mDataList.clear()
        mDataList.addAll(dataList)
        notifyDataSetChanged()
    }

    /**
     * Clears every flag and then sets one, so only one item stays expanded. An out-of-range
     * position throws after the flags are cleared. With `update` false the caller must notify, as
     * `startExpand` does.
     */
    fun expandItem(position: Int, update: Boolean = false) {
        for (itemIx in 0 until itemCount) {
            mDataList[itemIx].expand = false
        }
        mDataList[position].expand = true

        expandIndex = position
        if (update) {
            notifyDataSetChanged()
        }

    }

    /**
     * Ignored while animating or for the expanded item; otherwise it sends "unSelect" to the
     * previous index and "selected" to the new one.
     */
    fun selectedAnim(position: Int) {
        if (isExpanding || expandIndex == position) {//不生效条件
            return
        }
        //选中状态使用Payload触发
        if (selectedIndex >= 0) notifyItemChanged(selectedIndex, "unSelect")
        selectedIndex = position
        Log.e("RvAdapter", "selectedAnim.selected ")
        notifyItemChanged(position, "selected")
    }

    class RvViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Widens only when the measured width is below the target and never narrows.
     */
    private fun checkWidthForExpand(itemView: View, layoutParams: ViewGroup.LayoutParams) {
        if (itemView.measuredWidth < itemViewExpandWidth) {
            layoutParams.width = itemViewExpandWidth
            itemView.layoutParams = layoutParams
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    fun isExpanding(): Boolean {
        return isExpanding
    }

    /**
     * A fresh listener is created for each sound played.
     */
    private fun playAudioOnce(audioId: Int) {
        val audioListener: AudioPlayerListen = SimpleAudioListener()
        AudioPlayerManager.getInstance().playRaw(context, audioId, audioListener)
    }

    /**
     * Runs on the main looper, sends "unSelect" to every item, then reports the current expand
     * state to the listener.
     */
    private fun unSelectView() {
        Handler(Looper.getMainLooper()).post {
            var itemPos = 0
            while (itemPos < itemCount) {
                notifyItemChanged(itemPos, "unSelect")
                itemPos++
            }
            listener?.onExpandFinish(expandIndex, mDataList.size)
        }
    }

    /**
     * Acts only when some item is expanded and no expand animation is running.
     */
    fun onTouchUp() {
        /**
         *  在响应外部的手势之前，需要判断当前是否正在进行动画
         */
        if (expandIndex >= 0 && !isExpanding) {
            unSelectView()//收起所有
        }
    }

    fun setLayoutManager(layoutManager: LinearLayoutManager) {
        this.layoutManager = layoutManager
    }

    /**
     * Within this adapter only `onExpandFinish` is called, from transition completion and from
     * `unSelectView`.
     */
    interface OnItemClickListener {
        fun onItemClickedBefore(position: Int, itemMWidth: Int)
        fun onItemClickedAfter(position: Int, itemMWidth: Int)
        fun onExpandFinish(expandIndex: Int, size: Int)
    }

    fun getItem(position: Int): ReadingTreeListBean.ColumnList {
        return mDataList[position]
    }

    /**
     * true 滑动
     * false 立即移动
     */
    fun startExpand(position: Int, isSmooth: Boolean = true) {
        // Re-expanding the already expanded position always jumps rather than animates, whatever
        // `isSmooth` says.
        var smoothMove = isSmooth
        //目标与当前展开位置一致,非平滑移动
        smoothMove = if (position == expandIndex) false else smoothMove
        // Scrolling first gives the target a chance to be laid out; `findViewByPosition` returns
        // null for a view not attached yet, and the back panel is then left untouched here.
        scrollToPosition(position)
        val itemView = layoutManager?.findViewByPosition(position)
        val cardContainer = itemView?.findViewById<ConstraintLayout>(R.id.back_card_root)

        if (cardContainer != null) {
            cardContainer.visibility = View.VISIBLE
        }

        // Updates flags without notifying, so the single payload notification below drives the
        // visible change.
        expandItem(position, false)

        if (smoothMove) {
            notifyItemChanged(position, Payload(Payload.EXPAND))
        } else {
            notifyItemChanged(position, Payload(Payload.WIDTH))
        }
    }

    /**
     * 利用 metrics.widthPixels 屏幕宽度 ，计算item偏移量，使展开的item居中
     */
    fun scrollToPosition(position: Int) {
        // Integer maths: with 1080 px width and 940 px expanded width, 540 - 470 + 20 = 90 px from
        // the left edge.
        val offset = metrics.widthPixels / 2 - defaultExpandWidth / 2 + 20
        layoutManager?.scrollToPositionWithOffset(position, offset)
    }

    /**
     * `type` selects EXPAND (animate) or WIDTH (jump); `param` defaults to -1 and is not read
     * here.
     */
    data class Payload(var type: Int, var param: Int = -1) {
        companion object {
            const val WIDTH = 2
            const val EXPAND = 1
        }
    }

    /**
     * Scroll-mode constants; `scrollType` is fixed to SCROLL_TO_CENTER.
     */
    companion object {
        const val SCROLL_TO_LEFT = 1
        const val SCROLL_TO_CENTER = 2
        const val SCROLL_FROM_STRATEGY = 3
    }
}
