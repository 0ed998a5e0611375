/*
 * Builds the topic page that matches a content item's question type. A lazily created singleton,
 * held by a nested holder class, hands out the factory, and createTopic maps each question-type
 * string to a BaseTopicPage subclass. Types with no match fall back to an image explanation page.
 * Every created page gets the shared LocalResMap before it is returned.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.mvp.view.page;

import android.content.Context;

import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.TopicContent;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.view.ChiPreviewContainer;
import com.evrirex.parentsmeeting.modules.chinesepreview.utils.LocalResMap;
import com.evrirex.ui.widget.unity.UnityControlerPreview;

/**
 * 生产题型
 */
public class TopicFactory {

    /**
     * The instance is created when Holder is first loaded, which the JVM does once and
     * thread-safely on the first newInstance call.
     */
    static class Holder {
        static final TopicFactory INSTANCE = new TopicFactory();
    }

    //讲解
    public static final int ExplainTextTopic = 201;
    public static final int ExplainImageTopic = 202;
    public static final int ExplainVideoTopic = 203;

    //答题
    public static final int QuestionBlankTopic = 101;
    public static final int QuestionOptionTopic = 102;
    public static final int QuestionRecitalTopic = 103;
    public static final int QuestionWritingTopic = 104;

    /**
     * Despite its name, each call returns the same shared instance.
     */
    public static TopicFactory newInstance() {
        return Holder.INSTANCE;
    }

    public BaseTopicPage createTopic(Context mContext, ChiPreviewContainer mViewContainer, TopicContent mDataInfo, UnityControlerPreview mUnityController, BaseTopicPage.TopicController mTopicController, LocalResMap localResMap) {
        BaseTopicPage topicPage;
        // The switch runs on the question type string; a null type throws NullPointerException, as
        // Java's switch on strings does.
        switch (mDataInfo.getQuestionType()) {
            case "7":
                //选择题
                topicPage = new QuestionOptionTopic(mContext, mViewContainer, mDataInfo, mUnityController, mTopicController);
                break;
            case "8":
                //背诵
                topicPage = new QuestionRecitalTopic(mContext, mViewContainer, mDataInfo, mUnityController, mTopicController);
                break;
            // An empty question type selects the fill-in-the-blank page.
            case "":
                // 填空
                topicPage = new QuestionBlankTopic(mContext, mViewContainer, mDataInfo, mUnityController, mTopicController);
                break;
            // Type "9" is the character-writing page (QuestionWritingTopic); type "15" further
            // down creates a different page, QuestionH5TopicWrite.
            case "9":
                //汉字书写
                topicPage = new QuestionWritingTopic(mContext, mViewContainer, mDataInfo, mUnityController, mTopicController);
                break;
            case "6":
                //文字讲解
                topicPage = new TextExplainTopic(mContext, mViewContainer, mDataInfo, mUnityController, mTopicController);
                break;
            case "5":
                //图片讲解
                topicPage = new ImageExplainTopic(mContext, mViewContainer, mDataInfo, mUnityController, mTopicController);
                break;
            case "4":
                //视频讲解
                topicPage = new VideoExplainTopic(mContext, mViewContainer, mDataInfo, mUnityController, mTopicController);
                break;
            case "10":
                //H5
                topicPage = new QuestionH5Topic(mContext, mViewContainer, mDataInfo, mUnityController, mTopicController);
                break;
            case "14":
                //读
                topicPage = new QuestionH5TopicRead(mContext, mViewContainer, mDataInfo, mUnityController, mTopicController);
                break;
            case "13":
                //说
                topicPage = new QuestionH5TopicSpeak(mContext, mViewContainer, mDataInfo, mUnityController, mTopicController);
                break;
            case "12":
                //听
                topicPage = new QuestionH5TopicHear(mContext, mViewContainer, mDataInfo, mUnityController, mTopicController);
                break;
            case "15":
                //写
                topicPage = new QuestionH5TopicWrite(mContext, mViewContainer, mDataInfo, mUnityController, mTopicController);
                break;
            // Any unmatched type, such as a new server value, quietly becomes an image explanation
            // page rather than failing.
            default:
                topicPage = new ImageExplainTopic(mContext, mViewContainer, mDataInfo, mUnityController, mTopicController);
                break;
        }
        // The resource map is set after construction, so page constructors cannot use it.
        // QuestionWritingTopic first reads it in onShow for its fallback clip.
        topicPage.setLocalResMap(localResMap);
        return topicPage;
    }
}
