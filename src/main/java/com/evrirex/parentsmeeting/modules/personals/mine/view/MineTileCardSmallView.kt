/*
 * Shows a small tile card with a title, a static or animated icon and an auto-advancing ViewPager
 * of sub-cards. setData fills the views, builds the pager adapter and page indicator, and starts a
 * Timer that moves the pager forward every three seconds. The timer is paused while the user drags
 * the pager and restarted once scrolling goes idle. Tapping the icon opens the jump URL of the
 * sub-card currently shown and reports a click event; setData also reports a show event each time
 * it is called.
 */
package com.evrirex.parentsmeeting.modules.personals.mine.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.synevex.bury.xrsbury.XrsBury
import com.evrirex.lib.framework.utils.AppMainHandler
import com.evrirex.lib.imageloader.ImageLoader
import com.evrirex.lib.xesrouter.route.StartPath
import com.evrirex.parentsmeeting.modules.personals.R
import com.evrirex.parentsmeeting.modules.personals.mine.entity.SonPageCardEntity
import com.evrirex.parentsmeeting.modules.personals.mine.entity.TileCardEntity
import com.evrirex.parentsmeeting.modules.personals.widget.RoundRectIndicatorView
import java.util.Timer
import java.util.TimerTask

class MineTileCardSmallView @JvmOverloads constructor(
    context : Context,
    attrs : AttributeSet? = null,
    defStyleAttr : Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val mContext = context
    private var view: View? = null

    /**
     * Public so callers can reach the pager; resumeViewPager and the timer task read it through
     * this field.
     */
    var viewpage: ViewPager? = null

    private var tvTitle: TextView? = null
    private var tvSubTile: TextView? = null
    private var icon: ImageView? = null
    private var lottieView: LottieAnimationView? = null

    private var mTimer: Timer? = null
    /**
     * Held with mTimer so pauseViewPager can cancel both and no stale task keeps advancing pages.
     */
    private var mTimerTask: ClassTimerTask? = null
    private var index: RoundRectIndicatorView? = null
    /**
     * Set in setData and read later by the page listener and the icon click handler, so both use
     * the most recent entity's sub-cards.
     */
    private var list: ArrayList<SonPageCardEntity>? = null
    private var clickBury: String? = null
    private var showBury: String? = null

    init {
        initViews()
        initEvents()
    }

    private fun initViews() {
        view = LayoutInflater.from(mContext).inflate(R.layout.layout_mine_tile_small_view, this, true)
        tvTitle = view?.findViewById(R.id.iv_mine_tile_small_title)
        tvSubTile = view?.findViewById(R.id.iv_mine_tile_small_sub_title)
        icon = view?.findViewById(R.id.iv_mine_tile_small_icon)
        lottieView = view?.findViewById(R.id.lottie_mine_tile_small_icon)
        viewpage = view?.findViewById(R.id.iv_mine_small_viewpager)
        index = view?.findViewById(R.id.indicator_view)
    }

    fun setData(entity: TileCardEntity) {
        this.clickBury = entity.clickBury
        this.showBury = entity.showBury
        XrsBury.show(showBury)
        tvTitle?.text = entity.title
        // iconMode 0 selects a static image; any other value loads a Lottie animation from the
        // same icon URL.
        if(entity.iconMode == 0){
            icon?.visibility = View.VISIBLE
            lottieView?.visibility = View.INVISIBLE
            ImageLoader.with(mContext).load(entity.icon).rectRoundCorner(16).into(icon)
        } else {
            lottieView?.visibility = View.VISIBLE
            icon?.visibility = View.INVISIBLE
            LottieCompositionFactory.fromUrl(mContext, entity.icon)
                .addListener {
                    lottieView?.setComposition(it)
                    lottieView?.playAnimation()
                }
                .addFailureListener {
                    icon?.visibility = View.VISIBLE
                    lottieView?.visibility = View.INVISIBLE
                }

        }
        //添加指示器
        list = entity.list
        list?.let {
            // An empty or null list leaves the indicator as it was; a single card sets the count
            // to 0 and two or more cards get one indicator each.
            if (it.size > 0) {
                if (it.size < 2) index?.setIndicatorCount(0) else index?.setIndicatorCount(
                    it.size
                )
            }
        }

        //轮播
        val adapter = MineSmallPagerAdapter(mContext,entity)
        adapter.setDataList(list)
        viewpage?.adapter = adapter
        viewpage?.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                list?.let {
                    if (it.size > 0) {
                        // The modulo keeps the indicator within the card count even if the page
                        // position runs past it, e.g. position 4 with 3 cards selects indicator 1.
                        index?.setCurrentIndicator(position % it.size)
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                // Any drag or settle pauses auto-advance, so the timer does not jump pages while
                // the user is swiping.
                if (state != ViewPager.SCROLL_STATE_IDLE) {
                    pauseViewPager()
                } else {
                    resumeViewPager()
                }
            }
        })

        viewpage?.setCurrentItem(0)
        resumeViewPager()
    }

    fun resumeViewPager() {
        // Cancelling first keeps at most one timer running, even when this is called repeatedly
        // from setData and the scroll listener.
        pauseViewPager()
        val viewpage = this.viewpage ?: return
        val adapter = viewpage.adapter ?: return
        val childCount = adapter.count
        // With fewer than two pages there is nothing to rotate, so no timer is started.
        if (childCount < 2) {
            return
        }
        mTimer = Timer()
        mTimerTask = ClassTimerTask()
        // First advance after 3000 ms, then every 3000 ms.
        mTimer?.schedule(mTimerTask, 3000, 3000)
    }

    fun pauseViewPager() {
        if (null != mTimer) {
            mTimer?.cancel()
            mTimer = null
        }
        if (null != mTimerTask) {
            mTimerTask?.cancel()
            mTimerTask = null
        }
    }

    private fun initEvents() {
        icon?.setOnClickListener {
            val currentItem = viewpage?.currentItem
            if (currentItem != null) {
                list?.let {
                    if(it.size >0){
                        var index = currentItem
                        // Maps a pager position past the list end back into range, e.g. item 5
                        // with 3 cards opens card 2.
                        if(currentItem >= it.size){
                            index = currentItem.rem(it.size)
                        }
                        // The cast requires this view to be created with an Activity context.
                        StartPath.start(mContext as Activity, it[index]?.jumpUrl)
                    }
                }
            }

            // Reported on every tap, even when no sub-card could be opened.
            XrsBury.click(clickBury)
        }
    }


    inner class ClassTimerTask : TimerTask() {
        override fun run() {
            // TimerTask.run executes on the Timer's background thread, so the page change is
            // posted to the main thread, where Android views must be updated.
            AppMainHandler.post {
                val vp = viewpage ?: return@post
                val adapter = vp.adapter ?: return@post
                val childCount = adapter.count
                var currentItem = vp.currentItem
                currentItem++
                if (currentItem == childCount) {
                    currentItem = 0
                }
                vp.currentItem = currentItem
            }
        }
    }

}
