package com.evrirex.parentsmeeting.module.play.ui.widget;

/**
 * 视频画面大小变化的回调：新的显示宽度与画面离边的间距。
 */
public interface OnVideoChange {
    void onChange(int width, int gap);
}
