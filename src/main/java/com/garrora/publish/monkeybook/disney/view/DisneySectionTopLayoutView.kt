/*
 * Shows a row of section tabs in a TabLayout, each drawn by a DisneySectionTopButton whose state
 * follows the section's viewStatus and isLastSelected. setSectionList clears all state, and then
 * createTab works out how far the learner has reached, marks earlier sections as done, and adds
 * one custom tab view per item. Selection changes come from taps, nextSection, changeToSection or
 * setDefaultSection. Every path ends in updateSelectTabItem, which keeps currentPosition and
 * curSelectedBtn in step. tabLayout is only found in onFinishInflate, so tabs are built only after
 * inflation.
 */
package com.garrora.publish.monkeybook.disney.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.tabs.TabLayout
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ToastUtils
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.disney.listenser.DisneySetionTopLayoutListener
import com.garrora.publish.monkeybook.main.bean.DisneySectionShowBean
import com.garrora.publish.monkeybook.track.DisneyTrackUtil

class DisneySectionTopLayoutView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    companion object {
        const val TAG = "DisneySectionTopLayoutView"
    }

    /**
     * Every use is null-safe, so calls made before inflation leave the tabs untouched.
     */
    private var tabLayout: TabLayout? = null

    private var disneySectionList: MutableList<DisneySectionShowBean> = mutableListOf()

    /**
     * Button currently shown as SELECTED, which updateSelectTabItem sets back to UNLOCKED before
     * selecting another.
     */
    var curSelectedBtn: DisneySectionTopButton? = null
    // 当前位置
    private var currentPosition = 0

    /**
     * Receives onSectionSelected for real switches, onLogSectionSelected on every selection update
     * and onSectionLock for taps on locked tabs.
     */
    var layoutListener: DisneySetionTopLayoutListener? = null
    // 解锁位置
    var unlockIndex = 0
    // 上次点击时间
    private var lastClickTime = 0L

    override fun onFinishInflate() {
        super.onFinishInflate()
        tabLayout = findViewById(R.id.vp_tab_layout)
        // 添加点击事件
        addTabClickListener()
    }

    /**
     * Resetting unlockIndex to 0 matters because createTab only ever raises it from its current
     * value.
     */
    fun clearAllData() {
        disneySectionList.clear()
        tabLayout?.removeAllTabs()
        curSelectedBtn = null
        currentPosition = 0
        unlockIndex = 0
    }

    /**
     * The list is kept by reference, and createTab may change its items' viewStatus and
     * isLastSelected.
     */
    fun setSectionList(sectionArray: MutableList<DisneySectionShowBean>) {
        clearAllData()
        this.disneySectionList = sectionArray
        createTab()
    }

    /**
     * 自动切换下一个环节，更新tab item
     */
    fun nextSection() {
        BookLogger.e(TAG,"自动切换下一个环节，当前位置：$currentPosition")
        // With 5 sections and currentPosition 4, nothing happens.
        if (currentPosition < disneySectionList.size - 1) {
            tabLayout?.getTabAt((currentPosition + 1))?.let { // 切换下一个tab选中
                changeFragmentAndUpdateTabItem(it, currentPosition + 1)
            }
        }
    }

    /**
     * 切换到指定环节
     */
    fun changeToSection(position:Int) {
        // Unlike setDefaultSection, this only updates the tab look and onLogSectionSelected, with
        // no onSectionSelected call; getTabAt returns null for a negative index.
        if (position >= disneySectionList.size || position == currentPosition){
            return
        }
        tabLayout?.getTabAt(position)?.let {
            updateSelectTabItem(it, position)
        }
    }

    /**
     * 重新开始
     */
    fun restartSection() {
        BookLogger.e(TAG,"重新播放")
        // If position 0 is already current, this does nothing.
        setDefaultSection(0)
    }

    fun setDefaultSection(position: Int) {
        BookLogger.e(TAG,"设置默认选中：position = $position,currentPosition = $currentPosition")
        if (position >= disneySectionList.size || position == currentPosition){
            return
        }

        tabLayout?.getTabAt(position)?.let {
            changeFragmentAndUpdateTabItem(it, position)
        }
    }

    // 创建section tab
    private fun createTab() {
        BookLogger.e(TAG,"创建顶部section Tab")
        // Walks backward so the highest item with viewStatus 2, viewStatus 3 or isLastSelected
        // sets unlockIndex, and every item below it becomes 3. For example [3,3,2,1,1] gives
        // unlockIndex 2 and [3,3,2,1,1].
        var i = disneySectionList.size - 1
        while (i > -1) {
            val showItem = disneySectionList[i]
            if (showItem.viewStatus == 2 || showItem.viewStatus == 3 || showItem.isLastSelected) {
                if (i > unlockIndex) {
                    unlockIndex = i
                    BookLogger.e(TAG, "createTab -- unlockIndex = i = $i  item:$showItem")
                }
            }

            // Because the loop runs downward, unlockIndex is already final when lower items are
            // reached.
            if (i < unlockIndex) {
                showItem.viewStatus = 3
            }
            i--
        }

        // Needs a non-empty list.
        val firstItem = disneySectionList[0]
        // 第一个环节解锁
        if (unlockIndex == 0 && firstItem.viewStatus == 1) {
            // Nothing has been reached yet, so the first section becomes in progress and is
            // selected.
            firstItem.viewStatus = 2
            firstItem.isLastSelected = true
        }

        // 当前解锁的上一个items已经学习完毕，解锁下一个解锁items
        val curUnlockItem = disneySectionList[unlockIndex]
        // For example [3,3,3,1] leaves unlockIndex 2 after the loop. Item 2 is finished, so
        // unlockIndex becomes 3 and item 3 becomes 2.
        if (curUnlockItem.viewStatus == 3 && unlockIndex + 1 < disneySectionList.size) {
            unlockIndex += 1
            disneySectionList[unlockIndex].viewStatus = 2
            BookLogger.e(
                TAG,
                "createTab -- showItem.viewStatus == 3 && unlockIndex + 1 < disneySectionList.size, unlockIndex:$unlockIndex"
            )
        }

        var index = 0
        disneySectionList.forEach {
            tabLayout?.newTab()?.let { tab ->
                tabLayout?.addTab(tab)
                getTabView(it, index).let { view ->
                    tab.customView = view
                    // If several items have isLastSelected, the last one in the list wins.
                    if (it.isLastSelected) {
                        BookLogger.e(TAG,"找到第一个选中的position：$index")
                        curSelectedBtn = view
                        currentPosition = index
                    }
                }

            }

            index++
        }

        // No item had isLastSelected, so the first tab is selected without notifying the listener.
        if (curSelectedBtn == null && !disneySectionList.isEmpty()){
            BookLogger.e(TAG,"没有任何选中 默认选中第一天")
            tabLayout?.getTabAt(0)?.customView?.let {
                if (it is DisneySectionTopButton){
                    BookLogger.e(TAG,"设置默认选中：currentPosition = 0")
                    curSelectedBtn = it
                    currentPosition = 0
                    curSelectedBtn?.setState(DisneySectionTopSelectedState.SELECTED)
                }
            }
        }
    }

    private fun addTabClickListener() {
        this.tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                BookLogger.e(TAG,"手动点击顶部按钮，index = ${tab.position}")
                // 避免短时间多次点击
                val currentTime = System.currentTimeMillis()
                // Taps within 1200 ms of the last accepted tap are dropped. lastClickTime is
                // updated before the same-position check, so tapping the current tab also restarts
                // the window.
                if (currentTime - lastClickTime < 1200L) {
                    BookLogger.e(TAG,"操作过快，请稍后，index = ${tab.position}")
                    return
                }
                lastClickTime = currentTime

                val position = tab.position
                if (position == currentPosition) {
                    BookLogger.e(TAG,"当前位置：$currentPosition 跟点击位置一样")
                    return
                }

                val btn = tabLayout?.getTabAt(position)?.customView
                (btn as? DisneySectionTopButton)?.getState()?.let {
                    when (it) {
                        DisneySectionTopSelectedState.LOCKED -> {
                            ToastUtils.show("顺序学习后才可以随意切换环节哦！")
                            BookLogger.e(TAG,"暂未解锁不能切换，当前位置：$currentPosition")
                            layoutListener?.onSectionLock(position)
                        }

                        else -> {
                            BookLogger.e(TAG,"成功切换顶部按钮，position = ${tab.position}")
                            changeFragmentAndUpdateTabItem(tab, position)
                        }
                    }
                    // Tracking runs for locked and unlocked taps alike. Any exception is caught so
                    // that tracking cannot break the tap handling.
                    try {
                        disneySectionList[position].let {
                            val state = when (it.viewStatus) {
                                2 -> "学习中"
                                3 -> "已完成"
                                else -> "未学习"
                            }

                            DisneyTrackUtil.clickDisneyPartSection(it.title, state)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            // Reselecting goes through the same handler, which stops at the debounce or
            // same-position check.
            override fun onTabReselected(tab: TabLayout.Tab) {
                BookLogger.e(TAG,"onTabReselected，index = ${tab.position}")
                onTabSelected(tab)
            }
        })
    }

    /**
     * The listener is told before the tab visuals change.
     */
    private fun changeFragmentAndUpdateTabItem(tab: TabLayout.Tab, position: Int) {
        BookLogger.e(TAG,"成功切换顶部按钮，并跳转视频，position = ${tab.position}")
        layoutListener?.onSectionSelected(position)
        updateSelectTabItem(tab, position)
    }

    /**
     * Sets the previous button to UNLOCKED even if it was SELECTED only through createTab.
     */
    private fun updateSelectTabItem(tab: TabLayout.Tab, position: Int) {
        BookLogger.e(TAG,"更新选中的tab，position = $position,currentPosition = $currentPosition")
        currentPosition = position

        curSelectedBtn?.setState(DisneySectionTopSelectedState.UNLOCKED)
        (tab.customView as? DisneySectionTopButton)?.let {
            it.setState(DisneySectionTopSelectedState.SELECTED)
            curSelectedBtn = it
        }
        layoutListener?.onLogSectionSelected(position)
    }

    /**
     * 获取Tab
     */
    private fun getTabView(item: DisneySectionShowBean, position: Int): DisneySectionTopButton {

        val btn = DisneySectionTopButton(
            context, item.title, getEnglishNameWithChineseName(item.title)
        )

        // viewStatus 1 always gives LOCKED, even when isLastSelected is true.
        if (item.viewStatus != 1 && item.isLastSelected) {
            btn.setState(DisneySectionTopSelectedState.SELECTED)
        } else {
            if (item.viewStatus == 1) {
                btn.setState(DisneySectionTopSelectedState.LOCKED)
            } else {
                btn.setState(DisneySectionTopSelectedState.UNLOCKED)
            }
        }
        return btn
    }

    /**
     * Looks the title up in a fixed table, and any title not in it gets "Learn".
     */
    fun getEnglishNameWithChineseName(chineseName: String): String = when (chineseName) {
        "学" -> "Learn"
        "复" -> "Review"
        "用" -> "Apply"
        "练" -> "Practice"
        "说" -> "Speak"
        "唱" -> "Music"
        else -> "Learn"
    }

}
