package com.evrirex.parentsmeeting.module.play.ui.cont;

import com.evrirex.parentsmeeting.module.play.entity.ControlBottomTab;

/**
 * 点在控制条弹窗的空白处（弹窗外）时的回调，bottomTab 为弹窗所属的页签。
 */
public interface OnEmptyClick {
    void click(ControlBottomTab bottomTab);
}
