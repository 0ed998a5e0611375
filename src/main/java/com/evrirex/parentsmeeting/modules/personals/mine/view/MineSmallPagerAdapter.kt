/*
 * Feeds a ViewPager with one text page per SonPageCardEntity, cycling the list so that more than
 * one item scrolls without end. setDataList swaps the list, sets mChildCount to the new count and
 * notifies the pager. getItemPosition then answers POSITION_NONE while that counter lasts, so
 * pages already built are dropped and rebuilt from the new list. Each page shows the item's
 * subtitle with its highlight word colored. A click opens the item's link and sends the card's
 * click event.
 */
package com.evrirex.parentsmeeting.modules.personals.mine.view

import android.app.Activity
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.synevex.bury.xrsbury.XrsBury
import com.evrirex.lib.xesrouter.route.StartPath
import com.evrirex.parentsmeeting.modules.personals.R
import com.evrirex.parentsmeeting.modules.personals.mine.entity.SonPageCardEntity
import com.evrirex.parentsmeeting.modules.personals.mine.entity.TileCardEntity

class MineSmallPagerAdapter(private val mContext: Context?, private val entity: TileCardEntity) : PagerAdapter() {

    private val mInflater: LayoutInflater? = LayoutInflater.from(mContext)
    private var list: ArrayList<SonPageCardEntity>? = null


    fun setDataList(list: ArrayList<SonPageCardEntity>?) {
        this.list = list
        // count already reflects the new list here, so with more than one item this is
        // Int.MAX_VALUE.
        mChildCount = count
        notifyDataSetChanged()
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Inflated without a parent; addView below attaches it to the pager.
        val view: View? = mInflater?.inflate(R.layout.mine_small_card_viewpage_item, null)

        val tvTitle = view?.findViewById<TextView>(R.id.tv_mine_small_card_viewpage_item)
        list?.let {
            if (it.size > 0) {
                // The pager position runs far past the list size, and the modulo brings it back
                // into range.
                val index = position % it.size
                if (!TextUtils.isEmpty(it[index]?.hightLightWord) && !TextUtils.isEmpty(it[index]?.subTitle)) {
                    val hightIndex = if (it[index]?.hightLightWord != null && it[index]?.subTitle != null) {
                        it[index]?.subTitle!!.indexOf(it[index]?.hightLightWord!!)
                    } else {
                        null
                    }

                    val hightEndIndex = hightIndex?.plus(it[index]?.hightLightWord!!.length)

                    val spannableString = SpannableString(it[index]?.subTitle)
                    // indexOf gives -1 when the word is missing: word "ab" gives end 1, the range
                    // 0..1 does not hold -1, and no span is set. A word found at 4 with length 2
                    // colors characters 4 and 5.
                    if ((0..hightEndIndex!!).contains(hightIndex!!)) {
                        spannableString.setSpan(mContext?.resources?.getColor(R.color.COLOR_F93834)?.let { color -> ForegroundColorSpan(color) }, hightIndex, hightEndIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                    tvTitle?.text = spannableString
                } else {
                    tvTitle?.text = it[index]?.subTitle
                }
                val jumpUrl = it[index]?.jumpUrl
                view?.setOnClickListener {
                    // the link is taken when the page is built, so it matches the title shown;
                    // the cast needs an Activity context.
                    StartPath.start(mContext as Activity, jumpUrl)
                    XrsBury.click(entity.clickBury)
                }
            }
        }

        container.addView(view)
        return view!!
    }

    private var mChildCount = 0
    /**
     * Each call uses up one unit of the counter set in setDataList.
     */
    override fun getItemPosition(`object`: Any): Int {
        if (mChildCount > 0) {
            mChildCount--
            return POSITION_NONE
        }
        return super.getItemPosition(`object`)
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The object is the view returned by instantiateItem, as isViewFromObject assumes.
        container.removeView((`object` as View))
    }

    override fun getCount(): Int {
        val size: Int? = list?.size
        size?.run {
            // A single item gives one static page. More items report Int.MAX_VALUE so the pager
            // scrolls without end, and position % size maps back: size 3, position 7 gives item 1.
            // A null or empty list gives 0 pages.
            return if (this <= 1) this else Int.MAX_VALUE
        } ?: return 0
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }
}
