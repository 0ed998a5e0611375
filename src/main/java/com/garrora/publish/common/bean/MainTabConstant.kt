/*
 * Keeps the four main tab positions and one theme mode per position, shared by every caller
 * through this singleton. resetTabTheme stores a mode and reports whether it changed.
 * obtainTabTheme reads the mode back, giving TabTheme.BLACK for mode 1 and DEFAULT for any other
 * value. All modes start at 0, so every tab is DEFAULT until resetTabTheme sets a mode of 1.
 */
package com.garrora.publish.common.bean

/**
 * 主tab 常量
 * @see TabTheme
 */
object MainTabConstant {
    const val TAB_POSITION_HOME:Int = 0//学习tab
    const val TAB_POSITION_DISCOVER:Int = 1//发现tab
    const val TAB_POSITION_MY:Int = 3//我的
    const val TAB_POSITION_SHELF:Int = 2
    const val TOTAL_COUNT:Int = 4
    /**
     * Shares the value 2 with TAB_POSITION_SHELF.
     */
    const val TAB_DYNAMICS_POS:Int = 2
    private var tabThemeHome = 0
    private var tabThemeDiscover = 0
    private var tabThemeShelf = 0
    private var tabThemeMy = 0
    const val IS_SUPPORT_DYNAMICS_TAB:Boolean = true

    /**
     * Returns false for an unknown position or an unchanged mode, e.g. calling resetTabTheme(1, 1)
     * twice from the start gives true, then false.
     */
    fun resetTabTheme(fixType:Int,themeMode:Int): Boolean {
        when(fixType){
            TAB_POSITION_HOME -> {
                if(tabThemeHome == themeMode) return false
                tabThemeHome = themeMode
            }
            TAB_POSITION_DISCOVER ->
            {
                if(tabThemeDiscover == themeMode) return false
                tabThemeDiscover = themeMode
            }
            TAB_POSITION_SHELF ->
            {
                if(tabThemeShelf == themeMode) return false
                tabThemeShelf = themeMode
            }
            TAB_POSITION_MY ->
            {
                if(tabThemeMy == themeMode) return false
                tabThemeMy = themeMode
            }
            else -> return false

        }
        return true
    }

    /**
     * 各tab 目前主题，主题模式为1时使用黑色主题
     */
    fun obtainTabTheme(position: Int = TAB_POSITION_HOME) : TabTheme {
        // Unknown positions fall back to the home tab's mode.
        val curTheme = when(position){
            TAB_POSITION_HOME ->  tabThemeHome
            TAB_POSITION_DISCOVER ->  tabThemeDiscover
            TAB_POSITION_SHELF ->  tabThemeShelf
            TAB_POSITION_MY ->  tabThemeMy
            else -> tabThemeHome
        }
        return if(curTheme == 1) TabTheme.BLACK else TabTheme.DEFAULT
    }


}
