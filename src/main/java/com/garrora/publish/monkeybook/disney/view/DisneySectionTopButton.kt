/*
 * Draws one top navigation button: it inflates its layout, shows the title and English name passed
 * in at construction, and restyles itself from a DisneySectionTopSelectedState. Construction runs
 * init, which must find the views before its first setState(LOCKED), because updateUI writes to
 * them. setState stores the state and redraws at once; getState returns what was last set.
 */
package com.garrora.publish.monkeybook.disney.view

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.garrora.publish.monkeybook.R

/**
 *
 *顶部课程导航按钮View
 */
class DisneySectionTopButton(
    context: Context?,
    private var titleName: String?,
    private var englishName: String?
) : ConstraintLayout(context!!) {

    private var ivSectionBg: ImageView?=null
    private var currentState: DisneySectionTopSelectedState? = null
    private var tvName: TextView? =null
    private var tvEnName: TextView? =null
    init {
        init()
    }
    private fun init() {
        inflate(context, R.layout.mk_disney_classroom_section_btn_layout, this)
        ivSectionBg =findViewById(R.id.iv_section_bg)
        tvName = findViewById(R.id.tv_name)
        tvEnName = findViewById(R.id.tv_en_name)
        tvName?.text=titleName
        tvEnName?.text=englishName
        setState(DisneySectionTopSelectedState.LOCKED)
    }

    fun setState(state: DisneySectionTopSelectedState) {
        currentState = state
        updateUI()
    }

    fun getState(): DisneySectionTopSelectedState? {
        return currentState
    }

    /**
     * SELECTED and UNLOCKED use the same text color and differ only in whether the background
     * image shows; LOCKED hides it and uses the other color. The else branch covers a null state,
     * which setState never stores.
     */
    private fun updateUI() {
        when (currentState) {
            DisneySectionTopSelectedState.SELECTED -> {
                ivSectionBg?.visibility= View.VISIBLE
                tvName!!.setTextColor(ContextCompat.getColor(context, R.color.mk_color_FFB968))
                tvEnName!!.setTextColor(ContextCompat.getColor(context, R.color.mk_color_FFB968))
            }
            DisneySectionTopSelectedState.LOCKED -> {
                ivSectionBg?.visibility= View.GONE
                tvName!!.setTextColor(ContextCompat.getColor(context, R.color.mk_color_7E5222))
                tvEnName!!.setTextColor(ContextCompat.getColor(context, R.color.mk_color_7E5222))
            }
            DisneySectionTopSelectedState.UNLOCKED -> {
                ivSectionBg?.visibility= View.GONE
                tvName!!.setTextColor(ContextCompat.getColor(context, R.color.mk_color_FFB968))
                tvEnName!!.setTextColor(ContextCompat.getColor(context, R.color.mk_color_FFB968))
            }
            else -> {

            }
        }
    }
}
