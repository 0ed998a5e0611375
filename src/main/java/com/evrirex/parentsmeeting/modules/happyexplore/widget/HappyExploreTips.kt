/*
 * A one-step guide overlay that inflates the shared guide layout and shows one of three images
 * chosen by type 1, 2 or 3. A single tap on the click area calls GuideClick.areaClick and then
 * hides the overlay. It has no step counter, unlike the two-step variant.
 */
package com.evrirex.parentsmeeting.modules.happyexplore.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.evrirex.parentsmeeting.modules.happyexplore.R

class HappyExploreTips(private val mContext: Context,
                       private val guideClick: GuideClick, private val type: Int) : FrameLayout(mContext) {

    private var parentView: View? = null
    private var clickArea: View? = null
    private var ivGuide: View? = null // 指引新功能
    private var ivContent: ImageView? = null // 文案1
    init {
        initViews()
        initEvents()
    }

    private fun initViews() {
        parentView = LayoutInflater.from(mContext).inflate(R.layout.layout_happy_explore_guide_new, this,true)
        clickArea = parentView?.findViewById(R.id.happy_explore_guide_clickarea)
        ivGuide = parentView?.findViewById(R.id.guide_iv)
        // 设置引导内容
        if (type == 1) {
            ivGuide?.setBackgroundResource(R.drawable.happy_explore_guide_new_one)
        } else if (type == 2) {
            ivGuide?.setBackgroundResource(R.drawable.happy_explore_guide_new_two)
        } else if (type == 3) {
            ivGuide?.setBackgroundResource(R.drawable.happy_explore_guide_new)
        }
    }

    private fun initEvents() {
        clickArea?.setOnClickListener {
            guideClick.areaClick()
            visibility = View.GONE
        }
        // The empty listener makes the root clickable, so taps outside the click area do not fall
        // through to views underneath.
        parentView?.setOnClickListener{

        }
    }

}
