/*
 * Base for question pagers of the "Self" event type. It keeps the common defaults and adds a
 * request-time field, a saveAnswerState that stores the answered state under interactId, and empty
 * hooks. The constructor asks the subclass for its view sizes right after the common setup.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.basequestion.pager;

import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.plugin.BaseLivePluginDriver;
import com.evrirex.parentsmeeting.modules.livevideo.business.courseware.question_cache.AnswerStateEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.question.QuestionManager;

import org.json.JSONObject;

/**
 * @desc Self 类型题目的基类
 */
public abstract class QuestionAnswerSelfBasePager extends QuestionAnswerCommonBasePager {

    // 题目下发请求时间
    protected long requestTime;

    public QuestionAnswerSelfBasePager(BaseLivePluginDriver baseLivePluginDriver, ILiveRoomProvider liveRoomProvider, String initModuleJsonStr) {
        super(baseLivePluginDriver, liveRoomProvider, initModuleJsonStr);
        // This abstract call runs before the subclass's own field initializers.
        setViewConfigSizeEntity();
    }

    /**
     * Unlike the courseware variant, this sets no test type. The record is keyed by the inherited
     * interactId, which submitSuccess uses to mark it as submitted.
     */
    public void saveAnswerState(String submitURL, JSONObject jsonObject) {
        AnswerStateEntity answerStateEntity = new AnswerStateEntity();
        answerStateEntity.setInterectionId(interactId);
        answerStateEntity.setEventType("Self");
        answerStateEntity.setIsAnswer(1);
        answerStateEntity.setAnswerData(jsonObject.toString());
        answerStateEntity.setSubmitUrl(submitURL);
        QuestionManager.getInstance().saveAnswerState(answerStateEntity);
    }



    @Override
    public void onDestroy() {
        // Delegates to a hook that is empty here.
        unRegisterEventBus();
    }

    public void unRegisterEventBus() {

    }

    public void snoResultLog(){

    }
}
