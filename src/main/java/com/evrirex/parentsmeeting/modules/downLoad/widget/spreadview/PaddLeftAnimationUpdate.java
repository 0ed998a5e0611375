package com.evrirex.parentsmeeting.modules.downLoad.widget.spreadview;

import android.view.View;

/**
 * 以左内边距做展开动画：给出每一行中做动画的 View、某一进度下的左内边距，以及其他控件随进度的变化
 */
public interface PaddLeftAnimationUpdate extends AnimationUpdateIter {
    View getAnimatorView(View child);

    int getLeftPadding(float fraction);

    void onOtherViewAnimationUpdate(View child, float fraction);
}
