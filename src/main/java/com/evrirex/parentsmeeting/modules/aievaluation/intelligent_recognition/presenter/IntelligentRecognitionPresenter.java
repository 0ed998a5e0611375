package com.evrirex.parentsmeeting.modules.aievaluation.intelligent_recognition.presenter;

import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.FragmentActivity;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.aievaluation.intelligent_recognition.config.EvaluationHttpConfig;
import com.evrirex.parentsmeeting.modules.aievaluation.intelligent_recognition.entity.IEResult;
import com.evrirex.parentsmeeting.modules.aievaluation.intelligent_recognition.entity.IntelligentEvaluationTop3Entity;
import com.evrirex.parentsmeeting.modules.aievaluation.intelligent_recognition.viewmodel.IntelligentRecognitionViewModel;
import com.evrirex.parentsmeeting.modules.livevideo.entity.IntelligentRecognitionRecord;
import com.evrirex.parentsmeeting.modules.livevideo.intelligent_recognition.IntelligentRecognitionContract;
import com.google.gson.Gson;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * The requests of the read-aloud screen: the record's material (the text to read, "answer", and
 * each word's audio, "audio": {word: url}) and the score's submission, answered with the class's
 * top three ("students"). The answers go to the screen's view model.
 */
public class IntelligentRecognitionPresenter implements IntelligentRecognitionContract.IIntelligentRecognitionPresenter {
    private final IntelligentRecognitionViewModel mViewModel;
    private final BaseHttpBusiness mHttpManager;

    public IntelligentRecognitionPresenter(FragmentActivity activity) {
        mViewModel = ViewModelProviders.of(activity).get(IntelligentRecognitionViewModel.class);
        mHttpManager = new BaseHttpBusiness(activity);
    }

    private HttpRequestParams recordParams() {
        IntelligentRecognitionRecord record = mViewModel.getRecordData();
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("liveId", record.getLiveId());
        params.addBodyParam("materialId", record.getMaterialId());
        params.addBodyParam("isPlayBack", record.getIsPlayBack());
        return params;
    }

    /** Asks for the material; onFailure runs when there is none. */
    public void getMaterial(final Runnable onFailure) {
        mHttpManager.sendPost(EvaluationHttpConfig.URL_GET_MATERIAL, recordParams(), new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                JSONObject data = (JSONObject) responseEntity.getJsonObject();
                IEResult result = new IEResult();
                result.setAnswer(data.optString("answer"));
                JSONObject audio = data.optJSONObject("audio");
                if (audio != null) {
                    for (Iterator<String> words = audio.keys(); words.hasNext(); ) {
                        String word = words.next();
                        result.getAudioHashMap().put(word, audio.optString(word));
                    }
                }
                mViewModel.getIeResultData().setValue(result);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                onFailure.run();
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                onFailure.run();
            }
        });
    }

    /** Sends the student's score; the class's top three come back. */
    public void submitScore(int score) {
        HttpRequestParams params = recordParams();
        params.addBodyParam("score", String.valueOf(score));
        mHttpManager.sendPost(EvaluationHttpConfig.URL_SUBMIT_SCORE, params, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                Object data = responseEntity.getJsonObject();
                mViewModel.getIsTop3DataSuccess().setValue(new Gson().fromJson(String.valueOf(data),
                        IntelligentEvaluationTop3Entity.class));
            }
        });
    }
}
