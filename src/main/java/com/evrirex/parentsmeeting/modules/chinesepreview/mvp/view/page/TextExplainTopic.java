/*
 * Shows a sequence of text explanations, one topic resource at a time. show(index) sets the
 * resource's text and plays its audio, and the audio completion callback moves to the next index.
 * After the last resource, endStudy is called. Audio follows the page lifecycle: it pauses on
 * onPause, resumes on onResume and is released on onDestroy.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.mvp.view.page;

import android.content.Context;
import android.view.View;

import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.AudioPlayerManager;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.PlayerCallback;
import com.evrirex.parentsmeeting.modules.chinesepreview.R;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.TopicContent;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.TopicResource;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.view.ChiPreviewContainer;
import com.evrirex.parentsmeeting.widget.FangZhengCuYuanTextView;
import com.evrirex.ui.widget.unity.UnityControlerPreview;

public class TextExplainTopic extends BaseTopicPage {
    private FangZhengCuYuanTextView textView;

    public TextExplainTopic(Context context, ChiPreviewContainer viewContainer, TopicContent dataInfo, UnityControlerPreview unityController, TopicController topicController) {
        super(context, viewContainer, dataInfo, unityController, topicController);
    }

    @Override
    View initView() {
        View view = mViewContainer.inflateComponent(mViewContainer.getFlMainContent(), R.layout.page_text_explain_topic);
        textView = view.findViewById(R.id.page_text_explain_topic_text);
        return view;
    }

    @Override
    public void onShow() {
        super.onShow();
        // Starts at the first resource and starts the talking animation at the same time, so the
        // character talks while the audio plays.
        show(0);
        mUnityController.playAction("onTheMouth", true);
    }

    private void show(final int index) {
        // An index past the last resource ends the study, which also covers an empty resource list
        // on the first call.
        if (index > mDataInfo.getTopicResource().size() - 1) {
            endStudy();
            return;
        }

        // The page view is added to the main content area on every call, including each later
        // index.
        mViewContainer.addComponent(mViewContainer.getFlMainContent(), mView);
        // "test" is shown only when the resource list is null or shorter than index.
        String text = "test";
        if (mDataInfo.getTopicResource() != null && mDataInfo.getTopicResource().size() > index) {
            text = mDataInfo.getTopicResource().get(index).getText();
        }

        textView.setText(text);
        LoggerFactory.getLogger(TAG).i("play audio:" + mDataInfo.getTopicResource().get(index).getAudioUrl());
        mAudioPlayerManager.start(mDataInfo.getTopicResource().get(index).getAudioUrl(), new PlayerCallback() {
            @Override
            public void onCompletion(Object dataSource, AudioPlayerManager player) {
                // Advancing happens only when the audio completes, so a clip that never completes
                // leaves the page on its current text.
                if (index < mDataInfo.getTopicResource().size() - 1) {
                    show(index + 1);
                } else {
                    endStudy();
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        mAudioPlayerManager.pause();
    }

    @Override
    public void onResume() {
        super.onResume();

        mAudioPlayerManager.resume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mAudioPlayerManager.release();
    }
}
