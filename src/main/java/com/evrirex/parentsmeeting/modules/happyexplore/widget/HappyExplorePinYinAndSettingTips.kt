/*
 * A two-step guide overlay that inflates the shared guide layout into itself and shows a first
 * image chosen by type 1 or 2. The first tap on the click area moves that area and swaps in a
 * second image. The second tap calls GuideClick.areaClick and hides the overlay. index records
 * which step is showing.
 */
package com.evrirex.parentsmeeting.modules.happyexplore.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.evrirex.lib.frameutils.screen.XesDensityUtils
import com.evrirex.parentsmeeting.modules.happyexplore.R

class HappyExplorePinYinAndSettingTips(private val mContext: Context,
                                       private val guideClick: GuideClick, private val type: Int) : FrameLayout(mContext) {

    /**
     * 0 while the first image shows. After the first tap it becomes 1 and never changes, so every
     * later tap takes the closing branch.
     */
    private var index = 0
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
            ivGuide?.setBackgroundResource(R.drawable.happy_explore_guide_new)
        } else if (type == 2) {
            ivGuide?.setBackgroundResource(R.drawable.happy_explore_guide_pinyin)
        }
    }

    private fun initEvents() {
        clickArea?.setOnClickListener {
            if (index == 0) {
                if (type == 1) {
                    // The cast requires the click area's parent to be a ConstraintLayout. The new
                    // right and bottom margins (20dp and 40dp here) move the tap target to fit the
                    // second image.
                    var lp = clickArea?.layoutParams as ConstraintLayout.LayoutParams
                    lp.setMargins(0, 0, XesDensityUtils.dp2px(20f), XesDensityUtils.dp2px(40f))
                    clickArea?.layoutParams = lp
                    ivGuide?.setBackgroundResource(R.drawable.happy_explore_guide_new_setting)
                } else if (type == 2) {
                    var lp = clickArea?.layoutParams as ConstraintLayout.LayoutParams
                    lp.setMargins(0, 0, XesDensityUtils.dp2px(20f), XesDensityUtils.dp2px(30f))
                    clickArea?.layoutParams = lp
                    ivGuide?.setBackgroundResource(R.drawable.happy_explore_guide_pinyin_setting)
                }
                index++
            } else {
                // The callback runs before the view is hidden, so it sees the overlay still
                // visible.
                guideClick.areaClick()
                visibility = View.GONE
            }
        }
        // The empty listener makes the root clickable. Taps outside the click area are then
        // consumed instead of reaching views beneath the overlay.
        parentView?.setOnClickListener{

        }
    }

}
