/*
 * Shows the options of one filter, named by key, as a grid. setData stores the key and list and
 * hands the list to the adapter. A tap marks the tapped option selected across the stored list,
 * hands the same list back to the adapter so it redraws, then reports the key and tapped entity to
 * onItemSelectedListener. Column count comes from the shared UI strategy instance, and cell
 * spacing is fixed in dp.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.center.view.coursefilter

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evrirex.lib.frameutils.screen.XesDensityUtils
import com.evrirex.parentsmeeting.modules.studycenter.R
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.adpater.CourseFilterOptionAdapter
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity.FilterViewOptionEntity
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.util.IStudyCenterUIStrategy
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.util.StudyCenterUIStrategyFactory
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.view.GridSpacingItemDecoration

class CourseFilterOptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    interface OnItemSelectedListener {
        fun onItemSelected(key: String?, entity: FilterViewOptionEntity?)
    }

    /**
     * This is the caller's list, not a copy, so selection changes made on tap also appear in the
     * caller's entities.
     */
    internal var options: MutableList<FilterViewOptionEntity>? = null
    internal var key: String? = null
    var onItemSelectedListener: OnItemSelectedListener? = null

    internal val _adapter: CourseFilterOptionAdapter by lazy {
        val adapter = CourseFilterOptionAdapter()
        adapter.onItemClickListener = object : CourseFilterOptionAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, entity: FilterViewOptionEntity?) {
                options?.forEach {
                    // Selection is by id: with ids a, b, c, tapping b gives false, true, false. A
                    // null entity selects every option whose id is null.
                    it.selected = (it.id == entity?.id)
                }
                // Reassigning data lets the adapter redraw the new selection flags; with
                // itemAnimator null, no change animation runs.
                _adapter.data = options
                onItemSelectedListener?.onItemSelected(key, entity)
            }
        }
        adapter
    }

    private val uiStrategy: IStudyCenterUIStrategy by lazy {
        StudyCenterUIStrategyFactory.instance
    }

    init {
        setBackgroundResource(R.drawable.bg_shape_white_bottom_corner_16)
        overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        itemAnimator = null
        adapter = _adapter
        // The span count is read for both the layout manager and the decoration so the spacing
        // matches the columns.
        layoutManager = GridLayoutManager(context, uiStrategy.filterSpanCount())
        addItemDecoration(GridSpacingItemDecoration(
            uiStrategy.filterSpanCount(),
            XesDensityUtils.dp2px(12f), XesDensityUtils.dp2px(12f), XesDensityUtils.dp2px(12f),
            XesDensityUtils.dp2px(16f)))
    }

    /**
     * Selection is left as the entities carry it, and the listener is not called here.
     */
    fun setData(key: String?, options: MutableList<FilterViewOptionEntity>?) {
        this.options = options
        this.key = key
        _adapter.data = options
    }
}
