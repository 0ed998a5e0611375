/*
 * Shows a lesson's sections as a row of tabs, each drawn by a DisneySectionSelectedButton, and
 * tracks which sections may be opened. setSectionList must be called first. It builds the tabs,
 * works out unlockIndex from the beans' viewStatus, selects the bean marked isLastSelected, and
 * only then attaches the selection listener. After that, user taps and the four public section
 * calls all share currentPosition and unlockIndex. Taps beyond unlockIndex are sent back to the
 * current tab and reported through layoutListener. A progress line under the tabs widens as
 * unlockIndex grows and never shrinks.
 */
package com.garrora.publish.monkeybook.disney.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.allViews
import com.google.android.material.tabs.TabLayout
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.framework.utils.ToastUtils
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.disney.listenser.DisneySetionTopLayoutListener
import com.garrora.publish.monkeybook.disney.tool.DisneyGetSectionImageTool
import com.garrora.publish.monkeybook.main.bean.DisneySectionShowBean

/**
 *
 * 迪士尼教材第几章导航
 * <p>
 *
 */
class DisneySectionSelectedLayoutView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : androidx.constraintlayout.widget.ConstraintLayout(context, attrs) {

    companion object {
        const val TAG = "DisneySectionSelectedLayoutView"
    }

    /**
     * Highest tab index the user may switch to; tabs above it are treated as locked.
     */
    private var unlockIndex: Int = 0
    private var firstPosition: Int = 0
    private var currentPosition: Int = 0
    /**
     * Largest width given so far to the progress line; resetProgressLineWidth only ever increases
     * it.
     */
    private var progerssWidth: Int = 0
    private var tabLayout: TabLayout? = null
    private var progressLine: View? = null
    private var disneySectionList: MutableList<DisneySectionShowBean> = mutableListOf()
    /**
     * Told when a tap switches section or lands on a locked one; while it is null, taps still
     * restyle the tabs but nobody is notified.
     */
    var layoutListener: DisneySetionTopLayoutListener? =null

    override fun onFinishInflate() {
        super.onFinishInflate()
        tabLayout = findViewById(R.id.vp_tab_layout)

        progressLine = findViewById(R.id.vp_tab_progerss_line)
    }

    fun setSectionList(sectionArray: MutableList<DisneySectionShowBean>) {
        disneySectionList = sectionArray
        createTab()
        addTabClickListener()
    }

    /**
     *
     *跳转到下一个环节
     */
    fun nextSection() {
        BookLogger.e(TAG, "自动切换下一个环节，当前位置：" + currentPosition)
        // Does nothing on the last tab. Unlocking happens before select() so the listener's
        // position > unlockIndex check passes; the listener then moves currentPosition through
        // updateSelectTabItem.
        if (currentPosition < disneySectionList.size - 1) {
            if (currentPosition == unlockIndex) {
                unlockIndex += 1
                resetProgressLineWidth()
            }
            tabLayout?.getTabAt(currentPosition + 1)?.select()
        }
    }

    /**
     *
     * 切换到指定环节，如果未解锁会自动解锁
     */
    fun changeToSection(position: Int) {
        // Raising unlockIndex first lets the selection pass the listener's lock check. select()
        // then runs the listener, so onSectionSelected fires just as for a tap and the old tab is
        // marked COMPLETED.
        if (position < disneySectionList.size) {
            if (position > unlockIndex) {
                unlockIndex = position
                resetProgressLineWidth()
            }
            tabLayout?.getTabAt(position)?.select()
            currentPosition = position
        }
    }

    /**
     *
     * 更新指定环节为选中样式，不会解锁
     */
    fun setSelectedSection(position: Int) {
        // Only restyles the buttons: the TabLayout's own selection and unlockIndex stay unchanged,
        // but updateSelectTabItem still moves currentPosition to position.
        if (position < disneySectionList.size) {
            tabLayout?.getTabAt(position)?.let {
                updateSelectTabItem(it, position)
            }
        }
    }

    /**
     *
     *设置默认的位置
     */
    fun setDefaultSection(position: Int) {
        // Unlike changeToSection, this sets every button's look directly and never calls select(),
        // so no listener callback fires.
        if (position < disneySectionList.size) {
            if (position > unlockIndex) {
                unlockIndex = position
                resetProgressLineWidth()
            }
            currentPosition = position
            var index = 0
            // allViews walks the tree depth-first. index counts only DisneySectionSelectedButton
            // views, so it relies on them appearing in tab order. Tabs after unlockIndex,
            // other than position, become LOCKED.
            tabLayout?.allViews?.forEach { it ->
                (it as? DisneySectionSelectedButton)?.let {
                    if (index == position) {
                        //当前位置
                        it.setState(DisneySectionSelectedState.SELECTED)
                    } else if (index <= unlockIndex) {
                        it.setState(DisneySectionSelectedState.COMPLETED)
                    } else {
                        it.setState(DisneySectionSelectedState.LOCKED)
                    }
                    index++
                }
            }
            resetProgressLineWidth()
        }
    }


    /**
     *
     * 创建所有tab，用于切换布局
     */
    private fun createTab() {
        // Computed before the tabs are built so getTabView can pick each button's starting state
        // from it.
        unlockIndex = findUnlockIndex(disneySectionList)
        val itemWidth = ScreenUtil.dip2px(76f)
        val layoutWidth =
            disneySectionList.size * itemWidth
        // If several beans are isLastSelected, the last one wins; if none is, firstPosition keeps
        // its previous value, which is 0 on a fresh view.
        disneySectionList.forEachIndexed { index, topTag ->
            tabLayout?.newTab()?.let {
                tabLayout?.addTab(it)
                it.customView = getTabView(topTag, index)
            }
            if (topTag.isLastSelected) {
                BookLogger.e(TAG, "找到第一个选中的position：" + index)
                firstPosition = index
                currentPosition = index
            }
        }
        (tabLayout?.getTabAt(firstPosition)?.customView as? DisneySectionSelectedButton)?.setState(
            DisneySectionSelectedState.SELECTED
        )
        // Runs before the listener is attached, so the widget's selection matches firstPosition silently.
        tabLayout?.getTabAt(firstPosition)?.select()
        resetProgressLineWidth()
    }

    /**
     *
     * 添加tab切换监听
     */
    private fun addTabClickListener() {
        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                BookLogger.e(TAG, "手动点击顶部按钮，index = " + tab.position)
                val position = tab.position
                // Also reached when the locked branch re-selects currentPosition, so that
                // bounce-back only logs.
                if (position == currentPosition) {
                    BookLogger.e(TAG, "当前位置：" + currentPosition + " 跟点击位置一样")
                } else if (position > unlockIndex) {
                    ToastUtils.show("顺序学习后才可以随意切换环节哦！")
                    BookLogger.e(TAG, "暂未解锁不能切换，当前位置：" + currentPosition)
                    // Move the widget's selection back to the current tab.
                    tabLayout?.getTabAt(currentPosition)?.select()
                    layoutListener?.onSectionLock(position)
                } else {
                    BookLogger.e(TAG, "成功切换顶部按钮，position = " + tab.position)
                    // The listener is told before the buttons are restyled and before
                    // currentPosition moves.
                    layoutListener?.onSectionSelected(position)
                    updateSelectTabItem(tab, position)
                    resetProgressLineWidth()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    /**
     *
     *修改当前选中的 item view
     */
    private fun updateSelectTabItem(tab: TabLayout.Tab, position: Int) {
        BookLogger.e(TAG, "更新选中的tab，position = " + position + ",currentPosition = " + currentPosition)
        val view = tab.customView as? DisneySectionSelectedButton
        view?.let {
            it.setState(DisneySectionSelectedState.SELECTED)
            //需要重新设置一下
            tab.customView = it
            // Skipped when the tab is already current, so that tab isn't turned back to COMPLETED.
            if (currentPosition != position) {
                (tabLayout?.getTabAt(currentPosition)?.customView as? DisneySectionSelectedButton)?.setState(
                    DisneySectionSelectedState.COMPLETED
                )
                currentPosition = position
            }
        }
    }

    /**
     *
     *修改解锁进度条的宽度
     */
    private fun resetProgressLineWidth() {
        // With unlockIndex 2 this is dip2px(38) + 2 × dip2px(76) − dip2px(20); 76 is the tab width
        // used in createTab, so each unlocked tab adds one tab's width. Only a larger width is
        // applied.
        var initialWidth = ScreenUtil.dip2px(38f) + unlockIndex * ScreenUtil.dip2px(76f) - ScreenUtil.dip2px(20f)
        if (initialWidth > progerssWidth) {
            progerssWidth = initialWidth
            BookLogger.e(TAG, "解锁进度条宽度：" + progerssWidth + " unlockIndex = " + unlockIndex)
            val params = progressLine?.layoutParams as LayoutParams
            params.width = progerssWidth
            progressLine?.layoutParams = params
            progressLine?.requestLayout()
        }
    }

    private fun getTabView(own: DisneySectionShowBean, index: Int): View {
        var getSectionImageTool = DisneyGetSectionImageTool()
        val selectedImageName = getSectionImageTool.getSelectedImageName(own.title)
        val lockImageName = getSectionImageTool.getLockImageName(own.title)
        val completionImageName = getSectionImageTool.getCompletionImageName(own.title)
        val view = DisneySectionSelectedButton(context, lockImageName, selectedImageName, completionImageName)
        view.setSectionName(own.title)
        // isLastSelected outranks the unlock rule. Otherwise tabs up to unlockIndex start
        // COMPLETED: with unlockIndex 2, tabs 0 to 2 are COMPLETED and tab 3 is LOCKED.
        if (own.isLastSelected) {
            //默认选中
            view.setState(DisneySectionSelectedState.SELECTED)
        } else if (index <= unlockIndex) {
            view.setState(DisneySectionSelectedState.COMPLETED)
        } else {
            view.setState(DisneySectionSelectedState.LOCKED)
        }
        return view
    }

    /**
     * Returns the index of the first bean whose viewStatus is 1 or 2, so statuses [3, 3, 1, 0]
     * give 2. If none matches, it returns the last index, unlocking every tab, which is -1 for an
     * empty list.
     */
    fun findUnlockIndex(disneySectionList: MutableList<DisneySectionShowBean>): Int {
        disneySectionList.forEachIndexed { index, disneySectionShowBean ->
            when (disneySectionShowBean.viewStatus) {
                1,2->{
                    return index
                }
            }
        }
        return disneySectionList.size -1

    }


}
