/*
 * Topic page with no view of its own: initView returns null, so getView gives null and the base
 * removeView in onDestroy catches the resulting exception. It relies entirely on base behaviour,
 * where onShow builds the bottom bar only for step type "3".
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.mvp.view.page;

import android.content.Context;
import android.view.View;

import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.TopicContent;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.view.ChiPreviewContainer;
import com.evrirex.ui.widget.unity.UnityControlerPreview;

public class QuestionBlankTopic extends BaseTopicPage {

    public QuestionBlankTopic(Context context, ChiPreviewContainer viewContainer, TopicContent dataInfo, UnityControlerPreview unityController, TopicController topicController) {
        super(context, viewContainer, dataInfo, unityController, topicController);
    }

    @Override
    View initView() {
        return null;
    }
}
