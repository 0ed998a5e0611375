/*
 * Binds word beans into swipeable rows showing the word, its phonetic and its interpretation, with
 * a remember button revealed behind the front view. Taps on the front view and on the remember
 * button are reported by bound position through two lambda callbacks, which can be assigned
 * directly or through the setter methods. After each bind, a delayed task copies the front view's
 * measured height onto the remember button so that both sides of the swipe line up. The last row
 * gets a 10dp bottom margin.
 */
package com.garrora.publish.monkeybook.dictionary.adapter

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView

import com.garrora.publish.common.adapter.BaseRecycleViewAdapter
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.dictionary.bean.WordBean
import com.garrora.publish.widget.swipereveallayout.SwipeRevealLayout
import com.garrora.publish.widget.swipereveallayout.ViewBinderHelper

class WordBankAdapter : BaseRecycleViewAdapter() {

    var binderHelper: ViewBinderHelper = ViewBinderHelper()

    val TAG = "WordBankAdapter"

    /**
     * Both callbacks receive the position captured when the row was bound, not a position looked
     * up at click time.
     */
    var rememberClickListener: ((Int) -> Unit)? = null
    var itemClickListener: ((Int) -> Unit)? = null

    override fun getItemLayout(viewType: Int): Int = R.layout.activity_word_bank_item

    override fun onBindData(position: Int, viewHolder: BaseRecycleViewAdapter.ItemViewHolder) {
        val swipeLayout: SwipeRevealLayout? = viewHolder.findViewById(R.id.swipe_layout)
        // The row's position string is its key in the helper, so the key follows the position
        // rather than the item.
        binderHelper.bind(swipeLayout, "" + position);

        val layoutParams: ViewGroup.MarginLayoutParams =
            viewHolder.convertView?.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.bottomMargin = if (position == itemCount - 1) ScreenUtil.dip2px(10f) else 0
        viewHolder.convertView?.layoutParams = layoutParams

        val bean = getItem(position) as WordBean
        val itemWord = viewHolder.findViewById<TextView>(R.id.item_word)
        val itemWord2 = viewHolder.findViewById<TextView>(R.id.item_word2)
        val itemDetail = viewHolder.findViewById<TextView>(R.id.item_word_detail)
        val tvRemember = viewHolder.findViewById<TextView>(R.id.tv_remember)

        val frontLayout = viewHolder.findViewById<View>(R.id.front_layout)
        val deleteLayout = viewHolder.findViewById<View>(R.id.delete_layout)

        itemWord.text = bean.word
        itemWord2.text = bean.phonetic
        itemDetail.text = bean.interpretation;

        // The swipe closes with animation before the remember callback fires.
        viewHolder.findViewById<TextView>(R.id.tv_remember).setOnClickListener {
            if (swipeLayout != null) {
                swipeLayout!!.close(true)
            }
            rememberClickListener?.invoke(position)
        }

        frontLayout.setOnClickListener {
            itemClickListener?.invoke(position)
        }
        //前景布局加载后同步tvRemember高度的监听，当前未注册
        val update = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                BookLogger.e(TAG, "height = " + frontLayout.height)
                val lp1 = tvRemember.layoutParams
                lp1.height = frontLayout.height //获取frontView的高度
                tvRemember.layoutParams = lp1
                // Unregistering on the first call makes the height sync run only once per
                // registration.
                frontLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }

        //处理上拉item不设置新高度
        frontLayout.postDelayed({
            // Height is still 0 if the front view has not been measured within the 20ms delay; in
            // that case tvRemember keeps its current height.
            if (frontLayout.height > 0) {
                val lp1 = tvRemember.layoutParams
                lp1.height = frontLayout.height //获取frontView的高度
                tvRemember.layoutParams = lp1
            }
        }, 20)
    }

    /**
     * This is the same as assigning rememberClickListener directly.
     */
    fun setOnRememberClickListener(listener: (Int) -> Unit) {
        this.rememberClickListener = listener
    }

    fun setOnItemClickListener(listener: (Int) -> Unit) {
        this.itemClickListener = listener
    }

}
