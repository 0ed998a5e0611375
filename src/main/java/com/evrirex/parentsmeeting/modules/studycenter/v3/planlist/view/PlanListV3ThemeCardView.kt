/*
 * A horizontal card that inflates its own layout and shows a title and a description. Both text
 * views are looked up once at construction, and callers fill them through setEnterEntity.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

import com.evrirex.parentsmeeting.modules.studycenter.R

class PlanListV3ThemeCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private val tvTitle: TextView
    private val tvThemeDesc: TextView

    init {
        // Inflating with this as root attaches the layout's views directly to this card.
        inflate(context, R.layout.view_study_center_v3_theme_card, this)
        orientation = HORIZONTAL
        tvTitle = findViewById(R.id.tv_title)
        tvThemeDesc = findViewById(R.id.theme_desc)
    }

    fun setEnterEntity(title: String, desc: String) {
        tvTitle.text = title
        tvThemeDesc.text = desc
    }

}
