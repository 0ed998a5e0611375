/*
 * Compound header that inflates its own layout and passes navigation data to the
 * HeaderNavigationView inside it.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.center.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.evrirex.parentsmeeting.modules.studycenter.R
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity.TopEntryEntity

class HeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    /**
     * The view is looked up on first use, after init has inflated the layout. A layout without
     * this id gives null, so setNavigationData then does nothing.
     */
    private val headerNavigationView: HeaderNavigationView? by lazy { findViewById(R.id.navigation) }

    init {
        // 加载布局
        inflate(context, R.layout.view_v3_header, this)
    }

    /**
     * 设置导航数据
     * @param data 导航实体列表
     */
    fun setNavigationData(data: List<TopEntryEntity>?) {
        headerNavigationView?.setNavigationData(data)
    }

}
