/*
 * Shows several resource tabs in a ViewPager2, with one fragment page per item and a tab strip
 * above it. loadData creates a CommonResourceFragment for each item, hands it the item's 904
 * payload and a scroll callback, and then installs the pager adapter over these fragments. The tab
 * strip is only filled, linked and shown when there are at least two items. Its background
 * switches between two colours depending on whether the visible page has scrolled more than 10dp,
 * both while scrolling and when the selected page changes. Each page selection also reports the
 * item to SectionBuryHelper.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.secondact.commonsecond.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.evrirex.lib.frameutils.screen.XesDensityUtils
import com.evrirex.parentsmeeting.modules.contentcenter.R
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.SectionBuryHelper
import com.evrirex.parentsmeeting.modules.contentcenter.secondact.commonsecond.adapter.Common904PagerAdapter
import com.evrirex.parentsmeeting.modules.contentcenter.secondact.commonsecond.data.CommonSecondSourceItemData
import com.evrirex.parentsmeeting.modules.contentcenter.secondact.commonsecond.data.CommonSource904Data

class CommonSourceTemplate904View : CommonSourceTemplateBaseView {
    private var view: View? = null
    private var tabName: CommonResourceFilterView? = null
    private var viewpager: ViewPager2? = null
    private var adapter: Common904PagerAdapter? = null
    private var viewList : ArrayList<CommonResourceFragment>?=null

    constructor(context: Context) : super(context) {
        initViews()
    }


    fun initViews() {
        view = LayoutInflater.from(context).inflate(R.layout.common_second_904_card, this, true)
        tabName = findViewById(R.id.tab_name)
        tabName!!.tab.setTabLeftMargin(0)
        tabName!!.tab.setTabRightMargin(24)
        // The context must be an Activity here, or the cast and the non-null assertion throw.
        tabName?.setmActivity((context as Activity?)!!)
        tabName?.recommendWay?.visibility = GONE
        tabName?.ivIcon?.visibility = GONE
        viewpager = findViewById(R.id.viewpager)
        viewList = ArrayList()

    }

    override fun loadData(data: ArrayList<CommonSecondSourceItemData>) {

        initViewpager(data)
        initEvent()
    }

    fun initViewpager(data: ArrayList<CommonSecondSourceItemData>) {
        // With no items, the method returns before any adapter or page callback is set up.
        if (data.size <= 0) {
            return
        }
        val tab = ArrayList<String>()
        for (i in data) {
            val fragment = CommonResourceFragment()
            fragment.setScroll(object : ScrollCallback {
                override fun scroll(dy: Int) {
                    // Totals up to 10dp keep the "#F7F7F8" background. Anything further turns the
                    // strip white, and scrolling back up restores the first colour.
                    if (dy <= XesDensityUtils.dp2px(10f)) {
                        tabName?.setBackgroundColor(Color.parseColor("#F7F7F8"))
                    } else {
                        tabName?.setBackgroundColor(Color.parseColor("#FFFFFF"))
                    }
                }
            })
            // Every item's itemMsg must be a CommonSource904Data, or this cast throws.
            fragment.setData((i.itemMsg) as CommonSource904Data)
            tab.add((i.itemMsg as CommonSource904Data).tabName)
            viewList?.add(fragment)
        }
        adapter = Common904PagerAdapter(context as FragmentActivity, viewList!!)
        // Swiping is turned off, so the user cannot change pages by dragging the pager.
        viewpager?.setUserInputEnabled(false)
        viewpager?.adapter = adapter
        if (data.size > 1) {
            tabName?.setTitleList(tab)
            tabName?.setPagerSlidingTabStrip(viewpager!!)
            tabName?.visibility = VISIBLE
        }

        viewpager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Positions line up with data because one fragment was added per item, in item
                // order.
                val fragment = viewList!![position]
                if(fragment.scrollDis  <= XesDensityUtils.dp2px(10f)){
                    tabName?.setBackgroundColor(Color.parseColor("#F7F7F8"))
                }else{
                    tabName?.setBackgroundColor(Color.parseColor("#FFFFFF"))
                }
                SectionBuryHelper.show(data[position])

            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }
        })

    }

    fun initEvent(){
        tabName?.setFilterCallBack(object : CommonResourceFilterView.FilterCallBack {
            override fun onFilterItemClick(sort: String?) {
            }

            override fun onFilterSec() {
            }

            override fun onSwitchTab(prePos: Int, curPos: Int) {
            }

        })
    }

}
