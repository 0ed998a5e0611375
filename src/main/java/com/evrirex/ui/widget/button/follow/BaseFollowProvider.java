/*
 * Connects a follow view to whatever performs the follow request. A view registers itself, and the
 * subclass's updateFollowStatus sends the request. The subclass then calls onUpdateSuccess or
 * onUpdateFail to end the view's loading state and redraw it. Only one view is held, and a later
 * register replaces it.
 */
package com.evrirex.ui.widget.button.follow;

public abstract class BaseFollowProvider {
    protected IFollowView followView;

    /**
     * 注册控件
     */
    public void register(IFollowView view){
        this.followView = view;
    }

    /**
     * 反注册控件
     */
    public void unregister() {
        followView = null;
    }

    /**
     * 更新成功
     */
    protected void onUpdateSuccess() {
        // The status is flipped before changeStyle so that the redraw shows the new state.
        if (followView != null) {
            followView.stopLoading();
            followView.reverseFollowStatus();
            followView.changeStyle();
        }
    }

    /**
     * 更新失败
     */
    protected void onUpdateFail() {
        // On failure the status is kept; changeStyle still runs to replace the loading background
        // with the unchanged state's style.
        if (followView != null) {
            followView.stopLoading();
            followView.changeStyle();
        }
    }

    /**
     * 更新关注状态
     */
    public abstract void updateFollowStatus(String creatorId ,String followStatus, String channel);

    /**
     * 取消关注统计
     */
    public abstract void buryUnFollow(String creatorId);

    /**
     * 检测登录
     */
    public abstract boolean checkLogin();
}
