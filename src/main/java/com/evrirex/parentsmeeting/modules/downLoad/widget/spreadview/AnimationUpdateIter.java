package com.evrirex.parentsmeeting.modules.downLoad.widget.spreadview;

/**
 * 展开/收起动画的每一帧回调
 */
public interface AnimationUpdateIter {
    /**
     * @param fraction 动画进度 0~1（收起时由 SpreadView 反向给出）
     */
    void onAnimationUpdate(float fraction);

    /**
     * @return true 展开（正向），false 收起（反向）
     */
    boolean isPositiveOrNegative();
}
