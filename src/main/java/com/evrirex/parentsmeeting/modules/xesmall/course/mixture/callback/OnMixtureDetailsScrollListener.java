package com.evrirex.parentsmeeting.modules.xesmall.course.mixture.callback;

/**
 * des: 混合模版滚动到固定某个的监听
 */
public interface OnMixtureDetailsScrollListener {
    /**
     * 滚动到某一个控制器的位置
     *
     * @param position 对应标题位置
     */
    void onScrollToTemplate(int position);


    /**
     * Receives computeVerticalScrollOffset on every scroll, before any onScrollToTemplate call.
     */
    void onScrolled(int scrollVerticalSize);
}
