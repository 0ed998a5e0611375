/*
 * Names the layout slots passed with each component to the view container's addComponent, which
 * places the view it inflates.
 */
package com.evrirex.parentsmeeting.modules.chinesepaterner.pager;

/**
 * 视图布局标志
 */
public enum ViewLayoutFlag {

    /**
     * 白板大
     */
    FLAG_BOARD_LARGE,
    /**
     * 白板左
     */
    FLAG_BOARD_LEFT,
    /**
     * 白板右
     */
    FLAG_BOARD_RIGHT,
    /**
     * 底部
     */
    FLAG_BOTTOM,
    /**
     * 全屏
     */
    FLAG_FULLSCREEN,
    /**
     * 声音波
     */
    FLAG_SOUNDWAVE,
    ;
}
