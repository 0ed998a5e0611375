package com.evrirex.parentsmeeting.modules.contentcenter.community.callback;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * 详情界面回调接口
 *
 */
public interface DetailCallback {
    int getScreenHeight();
    /**
     * 定位
     * @return  localtionY
     */
    int getLocationOnScreenCorrected();
    /**
     * 设置状态栏颜色
     * @param isLight  isLight
     */
    void setStateBarLight(boolean isLight);

    /**
     * 获取ViewPager 最小高度
     * @return  MinRotationViewPagerHeight
     */
    int getMinRotationViewPagerHeight();

    int getDetailTitleViewHeight();

    void refreshErrorHeight();

    /**
     * 设置ViewPager 顶部占位部分
     * @param height  height
     */
    void setTitleCanScrollHeight(int height);

    /**
     * 获取评论输入区高度
     * @return   CommentEditViewHeight
     */
    int getCommentEditViewHeight();

    /**
     * 设置整体滚动高度
     * @param height  height
     */
    void setAllScrollY(int height);

    /**
     * 设置顶部空白高度
     * @param height
     */
    void setBlankHeight(int height);

    /**
     * 滚动到指定位置
     * @param mPosition
     */
    void scrollLayoutScrollY(int mPosition);

    /**
     * 移动到顶部
     */
    void scrollLayoutScrollToTop();

    /**
     * 是否需要修改内边距
     * @return  boolean
     */
    boolean needImmersive();

    /**
     * Counterpart of playVideoOnCloseDetail, called when the detail view opens.
     */
    void pauseVideoOnShowDetail();

    void playVideoOnCloseDetail();

    /**
     * Paired with endScreenLoading.
     */
    void beginScreenLoading();

    void endScreenLoading();

    void hideAllLoadingView();

    void playVideo();

    /**
     * Forwards a touch to the scroll view's intercept step; by Android's convention, true means
     * the event is taken from the children.
     */
    boolean interceptTouchEventToScrollView(MotionEvent ev);

    /**
     * 评论滚动到顶部，恢复视频状态
     * @return  VideoScrollToTop
     */
    boolean videoScrollToTop();

    /**
     * Forwards a touch to the scroll view's own handling; true means it was consumed.
     */
    boolean onTouchEventToScrollView(MotionEvent ev);

    void finishActivity();

    /**
     * 主点评作品审查命中无效处理，页面逻辑上提示并关闭界面
     */
    void onWorkValid();

    /**
     * 获取最后一个可见元素
     * @return   position
     */
    int getLastVisiblePosition();

    /**
     * 显示作品无效提示框
     */
    void showValidDialog();

    /**
     * 取消评论，恢复评论固定填空
     */
    void commentFillBlank();

    /**
     * 评论滚动高度
     * @return  CommentScrollY
     */
    int getCommentScrollY();

    /**
     * 获取转屏ViewPager 高度
     * @return  RotationViewPagerHeight
     */
    int  getRotationViewPagerHeight();

    /**
     * 点赞lottie 动画
     * @param likeIcon
     * @param i
     * @param eventType
     * @param isComment1
     */
    void playLikeLottie(ImageView likeIcon, int i, int eventType, boolean isComment1);

    /**
     * 获取指定postion 的view
     * @param lastVisiblePostion
     * @return  viewByPosition
     */
    View getViewByPosition(int lastVisiblePostion);
}
