/*
 * Declares the view-side controls of a list player: showing and hiding the control overlay and its
 * top and bottom bars, toggling pager scrolling and seeking, managing the auto-hide task, adding
 * menus, and adding, showing and hiding custom views looked up by their class. Implementations
 * report custom view visibility changes through onVisibleChange.
 */
package com.garrora.bixin_base_player.listplayer.inter

import android.view.View

import com.garrora.bixin_base_player.listplayer.inter.menu.IXXJListPlayerMenu
import com.garrora.bixin_base_player.listplayer.view.XXJListPlayerBaseView

/**
 * 播放器view的控制类，用于控制播放器以及UI交互
 */
interface IXXJListPlayerUiControl {
    // 在播放控制组件上显示播放控制控件
    fun showPlayControl()

    // 在播放控制组件上隐藏播放控制控件
    fun hidePlayControl()

    fun showTopView()

    fun hideTopView()

    fun showBottomView()

    fun hideBottomView()

    fun removeTopInControl()

    fun removeBottomInControl()

    fun resetTopBottomInControl()

    // 设置 ViewPager 是否禁止滚动,（外层竖滑冲突时使用）
    fun setViewPagerEnableScroll(enable: Boolean)

    // 设置滚动条是否允许滑动
    fun setEnableSeek(enable: Boolean)

    // 根据ViewStatus开始判断什么时候开始隐藏任务
    fun startHideTask()

    // 清除小黑屁隐藏任务
    fun clearHideTask()

    // 一直清除小黑屁隐藏任务，除非你手动关闭
    fun alwaysClearHideTask()

    // 开启小黑屁隐藏任务
    fun resumeClearHideTask()
    
    /**
     * Each menu in the list supplies its own button view through returnMenuButtonView.
     */
    fun addTopRightMenu(menuList: List<IXXJListPlayerMenu>)

    /**
     * Same as addTopRightMenu, but for the top center area.
     */
    fun addTopCenterMenu(menuList: List<IXXJListPlayerMenu>)

    // --------------------------------------------------- 自定义view相关 ------------------------------------------------------------------------

    fun <T : XXJListPlayerBaseView> getBaseView(clazz: Class<T>): View?

    /**
     * 添加自定义view，需继承于xxjplayerview基类，目前可实现guideview
     */
    fun addCustomView(customView: XXJListPlayerBaseView)

    /**
     * 移除自定义view
     */
    fun removeCustomInControl(clazz: Class<XXJListPlayerBaseView>)

    //在自定义组件中隐藏其他组件
    fun addCustomInControl(clazz: Class<XXJListPlayerBaseView>)

    /**
     * 显示自定义view
     */
    fun showCustomView(clazz: Class<out XXJListPlayerBaseView?>)


    /**
     * 隐藏自定义view
     */
    fun hideCustomView(clazz: Class<out XXJListPlayerBaseView?>)


    /**
     * 在自定义view显示和隐藏时的回调
     */
    fun onVisibleChange(clazz: Class<*>, status: Int)
}
