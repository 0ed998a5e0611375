package com.evrirex.parentsmeeting.modules.aievaluation.intelligent_recognition.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.evrirex.parentsmeeting.modules.aievaluation.intelligent_recognition.entity.IEResult;
import com.evrirex.parentsmeeting.modules.aievaluation.intelligent_recognition.entity.IntelligentEvaluationTop3Entity;
import com.evrirex.parentsmeeting.modules.livevideo.entity.IntelligentRecognitionRecord;

/**
 * State of one intelligent evaluation screen, shared by its pagers: the record it runs on, the
 * evaluation material, whether the reading has finished, the top-3 result, whether the top-3 page
 * is showing, and whether the screen is on.
 */
public class IntelligentRecognitionViewModel extends ViewModel {
    /** Screen on (true) or off; the unity frame stops its actions while off. */
    public final MutableLiveData<Boolean> screenOn = new MutableLiveData<>();
    private final MutableLiveData<IEResult> ieResultData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> isSpeechFinish = new MutableLiveData<>();
    private final MutableLiveData<IntelligentEvaluationTop3Entity> isTop3DataSuccess = new MutableLiveData<>();
    private final MutableLiveData<Boolean> isExist = new MutableLiveData<>();
    private IntelligentRecognitionRecord recordData;

    public MutableLiveData<IEResult> getIeResultData() {
        return ieResultData;
    }

    public MutableLiveData<Boolean> getIsSpeechFinish() {
        return isSpeechFinish;
    }

    public MutableLiveData<IntelligentEvaluationTop3Entity> getIsTop3DataSuccess() {
        return isTop3DataSuccess;
    }

    public MutableLiveData<Boolean> getIsExist() {
        return isExist;
    }

    public IntelligentRecognitionRecord getRecordData() {
        return recordData;
    }

    public void setRecordData(IntelligentRecognitionRecord recordData) {
        this.recordData = recordData;
    }
}
