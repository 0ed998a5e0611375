/*
 * Shows a horizontal row of course filter tabs and a drop-down popup holding one option list per
 * tab. setData builds the tab entities and registers an option view in the popup for each tab,
 * keyed by its tabKey. Tapping a tab toggles its clicked flag, refreshes the adapter and then
 * either shows that tab's option list or dismisses the popup. Picking an option stores it on the
 * matching tab, closes the popup and forwards the choice to onFilterSelectedListener. The tab list
 * in data is the shared state that all listeners update before reassigning it to the adapter.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.center.view.coursefilter

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evrirex.lib.frameutils.screen.XesDensityUtils
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.adpater.FilterViewTabAdapter
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity.FilterTabEntity
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity.FilterTabItemBean
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity.FilterViewOptionEntity
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.entity.FilterViewTabEntity
import com.evrirex.parentsmeeting.modules.studycenter.v3.center.util.getStudyCenterV3BuryHelper
import com.evrirex.ui.widget.ux.DropDownPopup

class CourseFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    /**
     * Raw tabs from the last setData call, kept so buryOptionsShow can read each tab's option
     * list.
     */
    private var filters: List<FilterTabEntity>? = null
    internal var data: List<FilterViewTabEntity>? = null
        private set

    private val tabAdapter: FilterViewTabAdapter by lazy {
        FilterViewTabAdapter()
    }

    private val itemClickListener: FilterViewTabAdapter.OnItemClickListener by lazy {
        object : FilterViewTabAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, entity: FilterViewTabEntity?) {
                onTabClickedListener?.onTabClicked()

                // Toggle the clicked tab and reset every other tab
                data?.forEach {
                    // Only the tapped tab can end up clicked, and a second tap on it clears it:
                    // with A clicked, tapping A leaves A and B false, and tapping B sets B true
                    // and A false.
                    it.clicked = it.id == entity?.id && !it.clicked
                }
                tabAdapter.data = data
                if (entity != null && !entity.clicked) {
                    // The key passed to showChild must match the tabKey the option view was added
                    // under in setData.
                    dropDownPopup.setOnDismissListener(onDismissListener)
                    dropDownPopup.showChild(entity.id)
                    buryOptionsShow(entity.id)
                } else {
                    // The dismiss listener is detached before this dismiss, so onDismissStart does
                    // not reset the clicked flags that were just set.
                    dropDownPopup.setOnDismissListener(null)
                    dropDownPopup.dismiss()
                }
            }
        }
    }

    internal val dropDownPopup: DropDownPopup by lazy {
        DropDownPopup(this)
    }

    internal val onDismissListener: DropDownPopup.OnDropDownPopupDismissListener by lazy {
        object : DropDownPopup.OnDropDownPopupDismissListener {
            override fun onDismissStart() {
                // Clears every clicked flag so no tab stays marked once the popup starts closing.
                data?.forEach {
                    it.clicked = false
                }
                tabAdapter.data = data
            }

            override fun onDismissEnd() {
            }

        }
    }

    private val onOptionSelectedListener: CourseFilterOptionView.OnItemSelectedListener by lazy {
        object : CourseFilterOptionView.OnItemSelectedListener {
            override fun onItemSelected(key: String?, entity: FilterViewOptionEntity?) {
                // Every tab whose id equals the option view's key gets the chosen option as its
                // selectedItem.
                data?.forEach {
                    if (it.id == key) {
                        it.selectedItem = FilterTabItemBean(entity?.id, entity?.name)
                    }
                }
                tabAdapter.data = data
                dropDownPopup.dismiss()

                onFilterSelectedListener?.onItemSelected(key, entity)
            }

        }
    }

    init {
        tabAdapter.onItemClickListener = itemClickListener
        this.adapter = tabAdapter
        this.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        this.itemAnimator = null
        this.addItemDecoration(ItemSpace())
        this.overScrollMode = OVER_SCROLL_NEVER
    }

    /**
     * Reports the options of the tab keyed by tabKey as comma-joined ids and names, e.g. ids 0 and
     * 3 become "0,3"; a tab with a null list passes null for both.
     */
    internal fun buryOptionsShow(tabKey: String?) {
        filters?.forEach {
            if (it.tabKey == tabKey) {
                val oIds = it.list?.map { it?.id }?.joinToString(",")
                val oNames = it.list?.map { it?.name }?.joinToString(",")
                context?.getStudyCenterV3BuryHelper()?.showCourseFilter("2", oIds, oNames)
            }
        }
    }

    /**
     * Sends one report per tab, passing that tab's buryId and tabName.
     */
    private fun buryTabShow() {
        data?.forEach {
            context?.getStudyCenterV3BuryHelper()?.showCourseFilter("1", it.buryId, it.tabName)
        }
    }

    fun setData(filters: List<FilterTabEntity>?) {
        // Closes and empties the popup first, so option views from an earlier tab set are not left
        // in it.
        dropDownPopup.dismiss()
        dropDownPopup.removeChildren()
        this.filters = filters
        this.data = filters?.map {
            FilterViewTabEntity(it.tabKey, it.tab, it.tabName).apply {
                val defaultList = it.list
                if (defaultList != null && defaultList.isNotEmpty()) {
                    // The first option of each tab becomes its defaultItem; tabs with a null or
                    // empty list get none.
                    defaultItem = defaultList[0]
                }
            }
        }
        tabAdapter.data = data
        buryTabShow()
        filters?.forEach {
            dropDownPopup.addChild(CourseFilterOptionView(context).apply {
                this.setData(it.tabKey, it.list?.map {
                    // Only the option whose id is the string "0" starts out selected.
                    FilterViewOptionEntity(it?.id, it?.name, it?.id == "0")
                }?.toMutableList())
                this.onItemSelectedListener = onOptionSelectedListener
            }, it.tabKey)
        }
    }

    fun dismissFilters() {
        dropDownPopup.dismiss()
    }

    var onFilterSelectedListener: CourseFilterOptionView.OnItemSelectedListener? = null

    var onTabClickedListener: OnTabClickedListener? = null

    class ItemSpace : ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: State) {
            super.getItemOffsets(outRect, view, parent, state)
            val position = parent.getChildAdapterPosition(view)
            // Every item except the first gets a 16dp left offset, so space appears only between
            // tabs.
            if (position != 0) {
                outRect.left = XesDensityUtils.dp2px(16f)
            }
        }
    }

    interface OnTabClickedListener {

        fun onTabClicked()
    }
}
