/*
 * Contract between a Cocos interaction and its host, covering load and readiness signals, the skip
 * flow and answer-commit results. SkipCocosFrom records whether finishing came from the courseware
 * or a button.
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.cocosinteraction;

import com.evrirex.parentsmeeting.modules.liverecord.entity.CommitAnswerResultBean;

public interface ICocosInteraction {

    enum SkipCocosFrom{
        COCOS,
        BUTTON
    }

    void onCocosLoadStart();

    void onCocosLoadSuccess();

    void onGameReady();

    boolean isGameReady();

    void onInteractionShowSkipButton();

    void onEventFinish(SkipCocosFrom skipFrom);

    void onCommitAnswerResult(CommitAnswerResultBean commitAnswerResultBean);

    boolean isCocosReady();



}
