package com.evrirex.parentsmeeting.modules.chinesepreview.mvp.view.activity;

import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.AudioPlayerManager;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.presenter.BasePresenter;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.view.ChiPreviewContainer;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.view.page.BaseTopicPage;
import com.evrirex.ui.widget.unity.UnityControlerPreview;

/**
 * Base of the preview screens that show one topic page at a time: it binds the page frames and the
 * Unity character once the layout is set, keeps the page on screen, and passes the screen's pause
 * and resume on to it.
 */
public abstract class BaseTopicActivity<V, P extends BasePresenter<V>> extends BaseActivity<P> implements BaseTopicPage.TopicController {

    protected ChiPreviewContainer topicContainer;

    protected UnityControlerPreview mUnityControlerPreview;

    protected BaseTopicPage currentTopicPage;

    /**
     * 绑定题目页面使用的布局容器
     */
    protected abstract ChiPreviewContainer bindTopicContainer();

    /**
     * 绑定 Unity 人物
     */
    protected abstract UnityControlerPreview bindUnityController();

    @Override
    protected void initView() {
        topicContainer = bindTopicContainer();
        mUnityControlerPreview = bindUnityController();
    }

    /**
     * Makes the page the current one and shows it.
     */
    protected void attachTopic(BaseTopicPage topicPage) {
        currentTopicPage = topicPage;
        if (topicPage != null) {
            topicPage.onShow();
        }
    }

    /**
     * Destroys the page, which takes its views out of the frames. currentTopicPage is left as it
     * is; the next attachTopic replaces it.
     */
    protected void detachTopic(BaseTopicPage topicPage) {
        if (topicPage != null) {
            topicPage.onDestroy();
        }
    }

    /**
     * Leaving a step stops the sound it was playing; the subclass then moves to the next step.
     */
    @Override
    public void next() {
        AudioPlayerManager.get(mContext).stop();
    }

    /**
     * Leaving a step stops the sound it was playing; the subclass then moves to the step before.
     */
    @Override
    public void last() {
        AudioPlayerManager.get(mContext).stop();
    }

    protected void dispatchResume() {
        if (currentTopicPage != null) {
            currentTopicPage.onResume();
        }
    }

    protected void dispatchPause() {
        if (currentTopicPage != null) {
            currentTopicPage.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        dispatchResume();
    }

    @Override
    protected void onPause() {
        dispatchPause();
        super.onPause();
    }
}
