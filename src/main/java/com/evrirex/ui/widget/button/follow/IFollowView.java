package com.evrirex.ui.widget.button.follow;

import android.content.Context;

/**
 * 关注控件：由 BaseFollowProvider 发请求，结果回到控件上
 */
public interface IFollowView {

    Context getContext();

    void setFollowClickListener(FollowClickListener followClickListener);

    void registerFollowProvider(BaseFollowProvider provider);

    void unregisterFollowProvider();

    /** 请求结束，停止加载动画 */
    void stopLoading();

    /** 请求成功，关注状态取反 */
    void reverseFollowStatus();

    /** 按当前关注状态刷新样式 */
    void changeStyle();

    /** 当前是否已关注 */
    boolean getFollowSate();
}
