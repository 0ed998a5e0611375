package com.evrirex.parentsmeeting.modules.livevideo.intelligent_recognition;

/**
 * Contract of the intelligent evaluation (read-aloud) screen: the presenter its pagers hold.
 */
public interface IntelligentRecognitionContract {
    interface IIntelligentRecognitionPresenter {
    }
}
