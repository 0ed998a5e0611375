/*
 * A QuestionH5Topic subclass whose only member is a constructor that passes every argument to the
 * parent, so it behaves the same as QuestionH5Topic.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.mvp.view.page;

import android.content.Context;

import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.TopicContent;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.view.ChiPreviewContainer;
import com.evrirex.ui.widget.unity.UnityControlerPreview;

public class QuestionH5TopicSpeak extends QuestionH5Topic {

    public QuestionH5TopicSpeak(Context context, ChiPreviewContainer viewContainer, TopicContent dataInfo, UnityControlerPreview mUnityController, TopicController mTopicController) {
        super(context, viewContainer, dataInfo, mUnityController, mTopicController);
    }

}
