/*
 * Shows a titled header with an icon above a ViewSwitcher that cycles through the entity's list
 * every three seconds. Construction inflates the layout, sets up the animations and card factory,
 * binds the first item and posts itself on AppMainHandler. Each run() fills the hidden card,
 * advances the index with wraparound and reposts itself.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.item

import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewSwitcher

import com.evrirex.common.business.JumpBll
import com.evrirex.lib.frameutils.screen.XesDensityUtils
import com.evrirex.lib.framework.utils.AppMainHandler
import com.evrirex.lib.imageloader.ImageLoader
import com.evrirex.parentsmeeting.modules.contentcenter.R
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.SectionBuryHelper
import com.evrirex.parentsmeeting.modules.contentcenter.search.entity.HotCommunityEntity

class HotCommunityLoopView(private val mContext : Context, private val entity : HotCommunityEntity) : FrameLayout(mContext), Runnable {

    private var tvTitle : TextView? = null
    private var ivIcon : ImageView? = null
    private var textSwitch : ViewSwitcher? = null
    private var index : Int = 0
    private var view : View? = null

    init {
        initViews()
        initEvents()
    }

    fun initViews() {
        view = LayoutInflater.from(mContext).inflate(R.layout.layout_hot_search_community, this, true)
        tvTitle = view?.findViewById(R.id.tv_search_community_title)
        ivIcon = view?.findViewById(R.id.iv_search_community_icon)
        textSwitch = view?.findViewById(R.id.ts_search_community_content)

        tvTitle?.text = entity.title
        ImageLoader.with(mContext).load(entity.icon).into(ivIcon)
        // Each transition lasts 500 ms, and cards travel 20 dp converted to pixels.
        initAnimation(500, XesDensityUtils.dp2px(20f))
        textSwitch?.setFactory {
            return@setFactory SearchCommunityItemCard(mContext)
        }
        // The factory must be set before nextView is read; list[0] needs at least one item in the
        // list.
        val nextView = textSwitch!!.nextView as SearchCommunityItemCard
        nextView.setData(entity.list[0].title, entity.list[0].icon)
        textSwitch?.showNext()
        // Starts the rotation loop that run() continues.
        AppMainHandler.postDelayed(this, 3000)
        SectionBuryHelper.show(entity)
    }

    /**
     * Enter cards fade in while sliding from translateHeight below to their place. Exit cards fade
     * out while sliding to translateHeight above, so with 20 dp they rise 20 dp and vanish.
     */
    fun initAnimation(animDuration : Long, translateHeight : Int) {
        val animationSetIn = AnimationSet(true)
        val animationSetOut = AnimationSet(true)

        val aAlpha = AlphaAnimation(0.0f, 1.0f)
        val aTranslateAnimation = TranslateAnimation(Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, translateHeight.toFloat(), Animation.ABSOLUTE, 0f)

        animationSetIn.addAnimation(aAlpha)
        animationSetIn.addAnimation(aTranslateAnimation)
        animationSetIn.duration = animDuration
        val bAlpha = AlphaAnimation(1.0f, 0.0f)
        val bTranslateAnimation = TranslateAnimation(Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, -translateHeight.toFloat())

        animationSetOut.addAnimation(bAlpha)
        animationSetOut.addAnimation(bTranslateAnimation)
        animationSetOut.duration = animDuration

        textSwitch?.setInAnimation(animationSetIn)
        textSwitch?.setOutAnimation(animationSetOut)

    }

    /**
     * The listener sits on the inflated root, which is this frame, so a tap anywhere opens
     * entity.jump and then reports the click to SectionBuryHelper.
     */
    fun initEvents() {
        view?.setOnClickListener {
            JumpBll.getInstance(mContext).startMoudle(Uri.parse(entity.jump))
            SectionBuryHelper.click(entity)
        }
    }

    override fun run() {
        if (textSwitch != null) {
            Log.e("dev-1", "run: ===")
            // Data always goes into the hidden card before showNext swaps it in, so the visible
            // card never changes mid-animation.
            val card = textSwitch!!.nextView as SearchCommunityItemCard
            card.setData(entity.list[index].title, entity.list[index].icon)
            // Prefix increment then modulo wraps the index: with three items it moves 0 to 1, 1 to
            // 2, then 2 back to 0.
            index = ++index % entity.list.size
            textSwitch?.showNext()
            // Each run reposts itself, so the loop goes on as long as textSwitch is set.
            AppMainHandler.postDelayed(this, 3000)
        }
    }
}
